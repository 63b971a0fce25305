/*
 * Full-screen activity that presents a forced update: onCreate parses an InitBean from the "json"
 * intent extra, fills the title, reminder, reward heading and button text from it, and lays out up
 * to three reward rows from its reward config. The help icon and the update button each open a URL
 * read from that same bean at tap time, and back presses do nothing.
 */
package com.lg.starboom.login.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lg.starboom.R;
import com.lg.starboom.bean.InitBean;
import com.lg.starboom.bean.InitBean.UpdateCofigRw;
import com.lg.starboom.config.LogUtils;

import java.util.List;

public class UpdateDialog extends Activity {
    private TextView title_tx,title_tx_content,content_tx_titile,  content_tx1,content_tx2,content_tx3;
    private ImageView content_image1,content_image2,content_image3,help;
    private Button up_bt ;
    private InitBean initBean;

    /**
     * Puts the decor view into sticky immersive full screen with the navigation bar hidden, and
     * paints it #80808080, an ARGB colour whose 0x80 alpha gives a roughly half-transparent grey
     * behind the layout.
     */
    public void hideNavigationBar() {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        //设置透明效果
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        getWindow().getDecorView().setBackgroundColor(Color.parseColor("#80808080"));

    }

    /**
     * The empty body replaces Activity's default, which would finish the activity, so the back key
     * leaves this screen open.
     */
    public  void onBackPressed(){

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_layout);
        hideNavigationBar();
        // Parsed before the text setters and updateTx, which read initBean at once; the click
        // listeners read it only when tapped.
        initBean = JSON.parseObject(getIntent().getStringExtra("json"), InitBean.class);

        title_tx = findViewById(R.id.title_up);
        title_tx_content =findViewById(R.id.title_contet);
        content_tx_titile = findViewById(R.id.title_cont_tl);
        content_image1 = findViewById(R.id.ima_up_1);
        content_image2 = findViewById(R.id.ima_up_2);
        content_image3 = findViewById(R.id.ima_up_3);
        content_tx1 = findViewById(R.id.txup_1);
        content_tx2 = findViewById(R.id.txup_2);
        content_tx3 = findViewById(R.id.txup_3);
        help = findViewById(R.id.updae_up);
        up_bt = findViewById(R.id.up_bt);

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(initBean.getForcedUpdateCsJumpUrl());
            }
        });

        up_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(initBean.getForcedUpdateStoreJumpUrl());
            }
        });


        setText(title_tx, initBean.getForcedUpdateTitle());
        setText(title_tx_content ,initBean.getForcedUpdateRemindText());
        setText(content_tx_titile,initBean.getForcedUpdateRewardTitle());
        up_bt.setText(initBean.getForcedUpdateButtonText());

        updateTx();

        // Writes the window's own systemUiVisibility attribute with a narrower flag set, hidden
        // navigation plus immersive, on top of the decor view flags from hideNavigationBar.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(attributes);

    }

    public void openUrl(String url){
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

    }

    /**
     * Fills one reward slot. The image is loaded centre-cropped, with the update icon as
     * placeholder while loading, and made visible only for a non-empty url. The text is always
     * set, but its label is made visible only when the text is non-empty. Nothing here hides a
     * view, so an empty field leaves that view as the layout gave it.
     */
    public void setImage(String url,String text,ImageView imageView,TextView textView){
        if (!url.isEmpty()){
            Glide.with(this)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.mipmap.update_icon)
                    .into(imageView);
            imageView.setVisibility(View.VISIBLE);
        }

        textView.setText(text);
        if (!text.isEmpty()){
            textView.setVisibility(View.VISIBLE);
        }

    }


    public void setText(TextView tx,String str){
        tx.setText(str);
    }


    /**
     * Reads the reward config as a JSON array of UpdateCofigRw and sends entries 0, 1 and 2 to the
     * first, second and third slot; later entries match no case and are dropped. For four entries,
     * slots one to three are filled and the fourth is ignored; for one entry, only the first slot
     * is touched.
     */
    public void updateTx(){
        String str = initBean.getForcedUpdateRewardConfig();
        LogUtils.Log("原"+str);
        List<UpdateCofigRw> list = JSON.parseArray(str,UpdateCofigRw.class);
        for (int i = 0; i <list.size() ; i++) {
          switch (i){
              case 0  :
                  setImage(list.get(i).getIcon(),list.get(i).getText(),content_image1,content_tx1);
                  break;
              case 1  :
                  setImage(list.get(i).getIcon(),list.get(i).getText(),content_image2,content_tx2);
                  break;
              case 2  :
                  setImage(list.get(i).getIcon(),list.get(i).getText(),content_image3,content_tx3);

                  break;
          }
        }

    }


}

/*
 * Shows a blocked account's ID with a tip and offers three actions: copy the ID, quit the app, or
 * sign out and return to LoginDialog. The constructors only choose which tip replaces the layout's
 * default text. initView applies that tip after registering this dialog as the click listener of
 * all three controls.
 */
package com.lg.starboom.login.dialog;

import android.app.FragmentManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lg.starboom.R;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.login.LoginUtils;

public class BannedDialog extends BaseDialog {

    private TextView f_id,f_gameout,f_numout,dele_tx;
    private String uid;
    /**
     * If both dele and banned are true, the banned tip wins because initView sets it second.
     */
    private boolean dele=false,banned=false;

    public BannedDialog(FragmentManager fragmentManager,String uid) {
        super(fragmentManager);
        this.uid=uid;
    }

    public BannedDialog(FragmentManager fragmentManager,String uid,boolean dele) {
        super(fragmentManager);
        this.uid=uid;
        this.dele=dele;
    }

    public BannedDialog(FragmentManager fragmentManager,String uid,boolean dele,boolean banned) {
        super(fragmentManager);
        this.uid=uid;
        this.dele=dele;
        this.banned=banned;
    }

    /**
     * Does nothing for null or empty text. setText stores the trimmed text, then setPrimaryClip
     * replaces that clip with the untrimmed text, so the clipboard ends up holding the text
     * exactly as given.
     */
    public static void copy(String text) {
        if (!TextUtils.isEmpty(text)) {
            ClipboardManager clipboard = (ClipboardManager) GameConfig.getInstance().getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text.trim());
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }

    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.banned_layout, container,false);
    }

    @Override
    protected void initView() {
        f_id = mView.findViewById(R.id.f_id);
        f_gameout = mView.findViewById(R.id.f_gameout);
        f_numout = mView.findViewById(R.id.f_numout);
        dele_tx = mView.findViewById(R.id.dele_tx);


        f_id.setOnClickListener(this);
        f_gameout.setOnClickListener(this);
        f_numout.setOnClickListener(this);
        f_id.setText("ID: "+uid+" ");
        if(dele){
            dele_tx.setText(GameConfig.getInstance().getResourcesStr(R.string.dele_tips));
        }
        if(banned){
            dele_tx.setText(GameConfig.getInstance().getResourcesStr(R.string.bannd_tips));
        }


    }

    /**
     * Back is consumed by the base class and does nothing here, so the user must pick one of the
     * three actions.
     */
    @Override
    protected void onBlack() {

    }

    @Override
    protected void onBtClike(View v) {
        if(v.getId()==R.id.f_id){
            copy(uid);
            GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.copy_tips));
        }else if(v.getId()==R.id.f_gameout){
            LoginUtils.getInstance().firebaseSignOut();
            // Ends the whole process right after the sign-out call returns, without dismissing the
            // dialog first.
            System.exit(0);
        }else if(v.getId()==R.id.f_numout){
            // Same sign-out as the quit path, but the app stays open and LoginDialog takes this
            // dialog's place on the same manager.
            LoginUtils.getInstance().firebaseSignOut();
            dismiss();
            new LoginDialog(fragmentManager).show(fragmentManager, "login");
        }
    }


}

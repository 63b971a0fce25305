/*
 * Activity that works as a payment picker. It lists the payment methods of one country, lets the
 * user switch country from a drop-down, remembers the tapped method and submits the order.
 * onCreate reads the order JSON and a display amount from the intent, then initView builds the
 * list from the "play_list" JSON that PlayManger.getPlaylist caches in MMKV. Row taps fill
 * methodId and playWith, and the pay button copies playWith into the order and calls play. A
 * successful submit hands off to Google Play billing or to MyCardActivity with the returned pay
 * URL, then finishes this activity.
 */
package com.lg.starboom.play;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lg.starboom.R;
import com.lg.starboom.bean.PlayBean;
import com.lg.starboom.bean.PlayVersionListBean;
import com.lg.starboom.bean.SubmitPlayBean;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.config.MyCardActivity;
import com.lg.starboom.event.AppsflyerInit;
import com.lg.starboom.networke.HttpUtils;

import java.util.List;

public class PayDialog extends Activity implements View.OnClickListener {

    private Context mConte;
    //第一级支付层级
    private RecyclerView re_pay;

    /**
     * Index into the payment-method list whose rows the adapter is showing. It starts at 0 to
     * match the list initView loads, and it changes only when a picked country has a method list
     * at the same position.
     */
    private int adpteIndex = 0;

    private PayItemAdpter palyAdapter;
    private TextView play_bt, play_tvFooterTotalValue;
    /**
     * Method id of the last tapped row, sent by play with the order; a country change does not
     * clear it.
     */
    private int methodId;
    private ImageView ivBack, un_image;
    private PopupWindow popupWindow;
    private TextView un_tiitle;
    private PlayVersionListBean.CountryDisplayListBean countryDisplayListBean;
    private LinearLayout sele_code_lin;

    /**
     * Row background currently drawn as selected, so the next tap or country change can reset it;
     * null when nothing is highlighted.
     */
    private ConstraintLayout seleline;
    /**
     * Channel code of the tapped method. It starts empty and is set to null on a country change,
     * and either state blocks the pay button.
     */
    private String playWith = "";
    /**
     * Display amount from the intent, shown on every row and in the footer once a method is
     * picked.
     */
    private String reven = "";
    /**
     * True while the country drop-down is open; it picks the arrow icon and whether a selector tap
     * opens or closes the popup.
     */
    private boolean is_un_img = false;
    private PlayVersionListBean playVersionListBean;
    private SubmitPlayBean submitPlayBean;

    /**
     * Converts dp to pixels by screen density, truncating the result: 10 dp at density 2.75 gives
     * 27.
     */
    private int dp(int dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    private void initView() {
        re_pay = findViewById(R.id.pay_re);
        play_bt = findViewById(R.id.btnPayNow);
        ivBack = findViewById(R.id.ivBack);
        un_tiitle = findViewById(R.id.un_tiitle);
        un_image = findViewById(R.id.un_image);
        sele_code_lin = findViewById(R.id.sele_code_lin);
        play_tvFooterTotalValue = findViewById(R.id.tvFooterTotalValue);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PayDialog.this);
        re_pay.setLayoutManager(linearLayoutManager);
        // Parses the cached list stored under "play_list". The country list and the first method
        // list are both read at index 0 below, so neither may be empty.
        playVersionListBean = JSON.parseObject(MMKVUtils.getInstance().getDev("play_list"), PlayVersionListBean.class);

        // Inflating with mConte relies on onCreate setting it before calling initView.
        View view = LayoutInflater.from(mConte).inflate(R.layout.item_txt_paly, null);
        // Rows start with the first method list, matching adpteIndex 0 and the first country shown
        // in the title.
        palyAdapter = new PayItemAdpter(R.layout.activity_payment_details, playVersionListBean.getPaymentMethodList().get(0).getList(), reven);
        palyAdapter.setHeaderView(view);
        re_pay.setAdapter(palyAdapter);


        // Registers each row's root layout for child clicks; the listener below fires only for
        // views registered here.
        palyAdapter.addChildClickViewIds(R.id.constraintLayout);
        //设置滚动效果
        re_pay.setVerticalFadingEdgeEnabled(true);
        //设置item点击事件
        palyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (seleline != null)
                    seleline.setBackgroundResource(R.drawable.item_paly_no_shape);
                // The clicked view is the registered layout itself, and findViewById returns a
                // view when its own id matches, so cr is the tapped row.
                ConstraintLayout cr = view.findViewById(R.id.constraintLayout);
                cr.setBackgroundResource(R.drawable.item_paly_shape);
                seleline = cr;
                play_tvFooterTotalValue.setText(reven);
                // The bean is looked up through adpteIndex rather than the adapter's data, so
                // adpteIndex must always name the list currently shown.
                methodId = playVersionListBean.getPaymentMethodList().get(adpteIndex).getList().get(position).getMethodId();
                playWith = playVersionListBean.getPaymentMethodList().get(adpteIndex).getList().get(position).getChannelCode();
            }
        });

        play_bt.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        sele_code_lin.setOnClickListener(this);
        // The title shows the first country, which pairs with the method list at index 0.
        un_tiitle.setText(playVersionListBean.getCountryDisplayList().get(0).getCountryName());
    }

    /**
     * Builds a fresh country drop-down under anchorView each time it opens. Picking a country
     * updates the title, swaps the method list when one exists at the same position, resets the
     * arrow and closes the popup.
     */
    private void showPop(View anchorView, List<PlayVersionListBean.CountryDisplayListBean> list) {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_layout, null);
        RecyclerView recyclerView = popView.findViewById(R.id.pop_rey);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //触摸弹窗不会自动消失
        popupWindow.setOutsideTouchable(false);
        // The constructor made the window focusable and this turns focus off again. Because
        // outside touches are ignored too, the popup closes only through an item pick or another
        // tap on the selector.
        popupWindow.setFocusable(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);// 默认是垂直方向
        recyclerView.setLayoutManager(linearLayoutManager);
        PopAdpter popAdpter = new PopAdpter(R.layout.pop_item_layout, list);
        recyclerView.setAdapter(popAdpter);
        // 设置列表项点击事件
        popAdpter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                countryDisplayListBean = list.get(position);
                un_tiitle.setText(countryDisplayListBean.getCountryName());
                // The same position indexes both the country list and the payment-method list, so
                // the server must send the two lists in matching order.
                // If there is no method list at this position, the old methods and selection are
                // kept.
                if (playVersionListBean.getPaymentMethodList() != null)
                    if (playVersionListBean.getPaymentMethodList().size() > position) {
                        adpteIndex = position;
                        List<PlayVersionListBean.PaymentMethodListBean.ListBean> listPlay = playVersionListBean.getPaymentMethodList().get(position).getList();
                        palyAdapter.setNewInstance(listPlay);
                        if (seleline != null)
                            seleline.setBackgroundResource(R.drawable.item_paly_no_shape);
                        seleline = null;
                        // A null playWith makes the pay button show the "select" toast until a new
                        // row is tapped. methodId keeps its old value until then.
                        playWith = null;
                        play_tvFooterTotalValue.setText("");
                    }
                un_image.setImageResource(R.mipmap.dialog_down);
                is_un_img = false;
                popupWindow.dismiss();
            }
        });
        // Shows the list just below the country selector.
        popupWindow.showAsDropDown(anchorView);

    }


    /**
     * Sticky immersive flags hide the status and navigation bars, which reappear briefly on a
     * swipe and then hide again. The layout flags keep content from shifting when the bars toggle.
     * "#80808080" is ARGB, which gives gray at about half opacity.
     */
    public void hideNavigationBar() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  // 隐藏导航栏
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY); // 设置为沉浸式模式
        // 设置自定义的灰色背景
        getWindow().getDecorView().setBackgroundColor(Color.parseColor("#80808080"));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPayNow) {
            // The value is empty before any tap and null after a country change, and either means
            // no method is picked yet.
            if (playWith == null || playWith.isEmpty()) {
                Toast.makeText(mConte, "Please select a payment method", Toast.LENGTH_SHORT).show();
                return;
            }
            // The channel is written into the order parsed in onCreate, so play sends it and its
            // success branch reads it back.
            submitPlayBean.setPayWith(playWith);
            play();
        } else if (view.getId() == R.id.ivBack) {
            // Reports the cancel to the game with code 17 before closing.
            GameConfig.getInstance().getGameManagerInterface().onPlayFail(17, "取消支付");
            finish();


        } else if (view.getId() == R.id.sele_code_lin) {

            // Toggles the drop-down: when closed it opens with the up arrow, and when open it is
            // dismissed with the down arrow.
            if (!is_un_img) {
                un_image.setImageResource(R.mipmap.dialog_up);
                is_un_img = true;
                if (popupWindow != null)
                    popupWindow = null;
                showPop(sele_code_lin, playVersionListBean.getCountryDisplayList());
            } else {
                un_image.setImageResource(R.mipmap.dialog_down);
                is_un_img = false;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }

        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before hideNavigationBar and initView, which use the window decor
        // and findViewById.
        setContentView(R.layout.activity_payment);
        hideNavigationBar();
        mConte = PayDialog.this;
        Intent intent = getIntent();
        String json = intent.getStringExtra("json");
        // reven is read before initView because the adapter receives it at construction.
        reven = intent.getStringExtra("reven");
        // Order bean from the "json" extra; its payWith is filled in later from the picked method.
        submitPlayBean = JSON.parseObject(json, SubmitPlayBean.class);
        initView();
    }

    //调用接口并激活充值事件
    public void play() {
        // Submits the order with the chosen methodId. On failure the game gets code 17 with the
        // error and this activity stays open for another try; onCode only logs an event.
        HttpUtils.getInstance().submitPostId(submitPlayBean, methodId, new NetworkCallBack() {
            @Override
            public void onSuccess(String response) {
                PlayBean playBean = JSON.parseObject(response, PlayBean.class);
                AppsflyerInit.getInstance().sdkEvent("lg_play", "play_onSuccess", response);
                if (submitPlayBean.getPayWith().equals("googlepay")) {
                    GooglePlay.getInstance().googlePay(submitPlayBean.getItemCode(), playBean.getOrderSn(), submitPlayBean);
                } else {
                    Intent intent = new Intent(GameConfig.getInstance().getActivity(), MyCardActivity.class);
                    intent.putExtra("url", playBean.getPayUrl());
                    GameConfig.getInstance().getActivity().startActivity(intent);
                }
                finish();
            }

            @Override
            public void onFail(String Error) {
                GameConfig.getInstance().getGameManagerInterface().onPlayFail(17, Error);
                AppsflyerInit.getInstance().sdkEvent("lg_play", "play_error", Error);
            }

            @Override
            public void onCode(int code) {
                AppsflyerInit.getInstance().sdkEvent("lg_play", "onCode", code + "");
            }
        });

    }


}

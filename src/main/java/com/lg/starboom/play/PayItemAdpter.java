/*
 * Binds one payment-method bean to a row: an icon loaded by Glide, the method name, the title, a
 * "best value" badge and the price. The price is the same reven string on every row, passed in by
 * PayDialog. setReven affects only rows bound after the call; rows already bound keep the old text
 * until they are rebound.
 */
package com.lg.starboom.play;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lg.starboom.R;
import com.lg.starboom.bean.PlayVersionListBean;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;

import java.util.List;

public class PayItemAdpter extends BaseQuickAdapter<PlayVersionListBean.PaymentMethodListBean.ListBean, BaseViewHolder> {

    private String reven;

    public String getReven() {
        return reven;
    }

    public void setReven(String reven) {
        this.reven = reven;
    }

    public PayItemAdpter(int layoutResId, List<PlayVersionListBean.PaymentMethodListBean.ListBean> data,String reven) {
        super(layoutResId, data);
        this.reven=reven;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PlayVersionListBean.PaymentMethodListBean.ListBean listBean) {
        ImageView tvKakaoIcon=baseViewHolder.getView(R.id.tvKakaoIcon);
        ImageView tvBestValue=baseViewHolder.getView(R.id.tvBestValue);
        TextView fl_tx=baseViewHolder.getView(R.id.fl_tx);
        TextView tvKakaoName=baseViewHolder.getView(R.id.tvKakaoName);
        TextView tvKakaoPrice=baseViewHolder.getView(R.id.tvKakaoPrice);
        // Glide is tied to the game's activity, not to this adapter; the placeholder shows until
        // the icon URL loads.
        Glide.with(GameConfig.getInstance().getActivity()).load(listBean.getIconUrl()).fitCenter().placeholder(R.mipmap.update_icon).into(tvKakaoIcon);
        // isRecommend 1 shows the badge. Any other value hides it with INVISIBLE, so the row keeps
        // its layout space.
        if(listBean.getIsRecommend()==1){
            tvBestValue.setVisibility(View.VISIBLE);
        }else {
            tvBestValue.setVisibility(View.INVISIBLE);
        }

        tvKakaoName.setText(listBean.getMethodName());
        fl_tx.setText(listBean.getTitle());
        LogUtils.Log(getReven() +"金额");
        tvKakaoPrice.setText(getReven());
        // isRebate 1 colors the title green; any other value colors it gray.
        if(listBean.getIsRebate()==1){
            fl_tx.setTextColor(Color.parseColor("#00a663"));
        }else {
            fl_tx.setTextColor(Color.parseColor("#b5b5b5"));
        }
    }

}

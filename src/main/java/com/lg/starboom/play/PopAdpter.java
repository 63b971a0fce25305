/*
 * Binds each country bean's name into the pop_item text of a drop-down row. PayDialog.showPop uses
 * this adapter for the country list and handles the clicks.
 */
package com.lg.starboom.play;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lg.starboom.R;
import com.lg.starboom.bean.PlayVersionListBean;

import java.util.List;

public class PopAdpter extends BaseQuickAdapter<PlayVersionListBean.CountryDisplayListBean, BaseViewHolder> {

    /**
     * The list may be null, as its annotation allows, and is handed straight to the base adapter.
     */
    public PopAdpter(int layoutResId, @Nullable List<PlayVersionListBean.CountryDisplayListBean> list) {
        super(layoutResId, list);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PlayVersionListBean.CountryDisplayListBean countryDisplayListBean) {
        baseViewHolder.setText(R.id.pop_item,countryDisplayListBean.getCountryName());
    }
}

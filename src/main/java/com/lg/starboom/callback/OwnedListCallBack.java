/*
 * Result of the Samsung IAP owned-products query: the OwnedProductVo list, or the SDK's ErrorVo.
 */
package com.lg.starboom.callback;

import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;

import java.util.ArrayList;

public interface OwnedListCallBack {
    void successful(ArrayList<OwnedProductVo> list);

    void onError(ErrorVo errorVo);
}

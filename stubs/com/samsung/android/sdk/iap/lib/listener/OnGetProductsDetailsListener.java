// Stand-in for the Samsung IAP Helper library (com.samsung.android.sdk.iap.lib), written from how
// play/SamSungIap.java and play/SamsungPlay.java call it; see helper/IapHelper for the behaviour.
package com.samsung.android.sdk.iap.lib.listener;

import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;

import java.util.ArrayList;

public interface OnGetProductsDetailsListener {
    void onGetProducts(ErrorVo errorVo, ArrayList<ProductVo> productList);
}

// Stand-in for the Samsung IAP Helper library (com.samsung.android.sdk.iap.lib), written from how
// play/SamSungIap.java and play/SamsungPlay.java call it; see helper/IapHelper for the behaviour.
package com.samsung.android.sdk.iap.lib.listener;

import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;

import java.util.ArrayList;

public interface OnGetOwnedListListener {
    void onGetOwnedProducts(ErrorVo errorVo, ArrayList<OwnedProductVo> ownedList);
}

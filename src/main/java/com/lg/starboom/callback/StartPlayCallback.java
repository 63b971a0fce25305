/*
 * Samsung IAP purchase result: the PurchaseVo, or the SDK's ErrorVo with extra text.
 */
package com.lg.starboom.callback;

import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

public interface StartPlayCallback {
    void successful(PurchaseVo vo);

    void onError(ErrorVo errorVo, String msg);
}

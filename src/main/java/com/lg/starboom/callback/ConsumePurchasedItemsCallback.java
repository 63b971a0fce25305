/*
 * Result of consuming Samsung IAP items: the ConsumeVo list, or the SDK's ErrorVo.
 */
package com.lg.starboom.callback;

import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;

import java.util.ArrayList;

public interface ConsumePurchasedItemsCallback {
    void successful(ArrayList<ConsumeVo> list);

    void onError(ErrorVo errorVo);
}

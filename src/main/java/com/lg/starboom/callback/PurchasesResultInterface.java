/*
 * Google Play Billing purchase query result: the Purchase list, or an error message.
 */
package com.lg.starboom.callback;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesResultInterface {
    void onBillingSetupFinished(List<Purchase> list);

    void onError(String msg);
}

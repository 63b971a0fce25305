package com.lg.starboom.callback;

import com.android.billingclient.api.Purchase;

/**
 * Google Play Billing results: succ and expend carry a Purchase, fail a code and text.
 */
public interface PlayInterface {
    void succ(Purchase purchase);

    void fail(int code, String err);

    void expend(Purchase purchase);
}

/*
 * Google Play product query result: the ProductDetails list, or a code and message.
 */
package com.lg.starboom.callback;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public interface QuerySkuDetailsInterface {
    void fail(int code, String msg);

    void succ(List<ProductDetails> list);
}

// Stand-in for the Google Play Billing library 8 (com.android.billingclient:billing), written from how
// play/GoogleIap.java and play/GooglePlay.java call it.
// The connection always succeeds. Product details are built from the ids asked for ("inapp" or
// "subs"; any other type is a developer error). A billing flow answers USER_CANCELED unless a test
// has called setNextPurchasePaid(true); then it answers OK with one Purchase carrying the product,
// a new token and the obfuscated account id the flow was given. The purchases made are kept in
// memory (for the whole process, like the Play account) until consumed; a product still owned
// answers ITEM_ALREADY_OWNED. Every answer is posted to the main looper, as Play does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillingClient {

    /**
     * Holds only four response codes, while the library's BillingResponseCode also names others,
     * such as ERROR, BILLING_UNAVAILABLE and ITEM_UNAVAILABLE, which no call of this stub can
     * give.
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    // Codes the stand-in answers with that our code does not name.
    private static final int DEVELOPER_ERROR = 5;
    private static final int ITEM_NOT_OWNED = 8;

    private static final List<Purchase> OWNED = new ArrayList<>();
    private static boolean nextPurchasePaid;
    private static int orderCount;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Test hook: the next billing flow is paid (true) or cancelled by the user (false, the default). */
    public static void setNextPurchasePaid(boolean paid) {
        nextPurchasePaid = paid;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private PendingPurchasesParams pendingPurchasesParams;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            this.pendingPurchasesParams = params;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (pendingPurchasesParams == null || !pendingPurchasesParams.oneTimeProducts) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be enabled.");
            }
            return new BillingClient(context, listener);
        }
    }

    /**
     * Becomes ready at once and always reports OK, unlike the library, which binds to the Play
     * Store service and can answer an error or call onBillingServiceDisconnected; this stub never
     * calls it.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    /**
     * Returns details for every id asked for, unlike the library, which returns only products set
     * up for the app in Play Console.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        BillingResult result = check(null);
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            if (result.getResponseCode() == BillingResponseCode.OK) {
                result = check(product.productType);
            }
            list.add(new ProductDetails(product.productId, product.productType));
        }
        BillingResult answer = result;
        List<ProductDetails> found = answer.getResponseCode() == BillingResponseCode.OK ? list : new ArrayList<>();
        main.post(() -> responseListener.onProductDetailsResponse(answer, new QueryProductDetailsResult(found)));
    }

    /**
     * Shows no purchase screen: the outcome comes from the setNextPurchasePaid flag, which one
     * paid flow resets, and the launch result is returned before the purchase answer is posted.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (activity == null) {
            return result(DEVELOPER_ERROR, "An activity is required to launch the billing flow.");
        }
        ProductDetails details = params.productDetailsParamsList.get(0).productDetails;
        BillingResult launch = check(details.productType);
        if (launch.getResponseCode() != BillingResponseCode.OK) {
            return launch;
        }
        BillingResult answer;
        List<Purchase> purchases = null;
        if (owned(details.productId) != null) {
            answer = result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.");
        } else if (nextPurchasePaid) {
            nextPurchasePaid = false;
            orderCount++;
            Purchase purchase = new Purchase("GPA.0000-0000-0000-" + String.format("%05d", orderCount),
                    context.getPackageName(), details, UUID.randomUUID().toString(), params.obfuscatedAccountId);
            OWNED.add(purchase);
            purchases = new ArrayList<>();
            purchases.add(purchase);
            answer = result(BillingResponseCode.OK, "");
        } else {
            answer = result(BillingResponseCode.USER_CANCELED, "User canceled the purchase.");
        }
        List<Purchase> updated = purchases;
        main.post(() -> listener.onPurchasesUpdated(answer, updated));
        return launch;
    }

    /**
     * Checks only that some owned purchase has this token; nothing is stored as acknowledged.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        BillingResult answer = check(null);
        if (answer.getResponseCode() == BillingResponseCode.OK && byToken(params.purchaseToken) == null) {
            answer = result(ITEM_NOT_OWNED, "No purchase with this token.");
        }
        BillingResult result = answer;
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        BillingResult answer = check(null);
        if (answer.getResponseCode() == BillingResponseCode.OK) {
            Purchase purchase = byToken(params.purchaseToken);
            if (purchase == null) {
                answer = result(ITEM_NOT_OWNED, "No purchase with this token.");
            } else {
                OWNED.remove(purchase);
            }
        }
        BillingResult result = answer;
        main.post(() -> responseListener.onConsumeResponse(result, params.purchaseToken));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        BillingResult answer = check(params.productType);
        List<Purchase> list = new ArrayList<>();
        if (answer.getResponseCode() == BillingResponseCode.OK) {
            for (Purchase purchase : OWNED) {
                if (purchase.productType.equals(params.productType)) {
                    list.add(purchase);
                }
            }
        }
        main.post(() -> responseListener.onQueryPurchasesResponse(answer, list));
    }

    /** OK when connected and, if a type is given, the type is "inapp" or "subs". */
    private BillingResult check(String productType) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not ready; call startConnection first.");
        }
        if (productType != null && !productType.equals("inapp") && !productType.equals("subs")) {
            return result(DEVELOPER_ERROR, "Invalid product type: \"" + productType + "\"");
        }
        return result(BillingResponseCode.OK, "");
    }

    private static Purchase owned(String productId) {
        for (Purchase purchase : OWNED) {
            if (purchase.getProducts().contains(productId)) {
                return purchase;
            }
        }
        return null;
    }

    private static Purchase byToken(String token) {
        for (Purchase purchase : OWNED) {
            if (purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }
}

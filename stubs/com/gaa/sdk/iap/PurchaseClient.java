// Stand-in for the ONE store IAP SDK v21 (com.onestorecorp.sdk:sdk-iap, package com.gaa.sdk.iap),
// written from how play/OneStoreIap.java calls it.
// The connection always succeeds. The ONE store account starts signed out: purchases and queries
// answer RESULT_NEED_LOGIN until launchLoginFlowAsync has signed in (it always does here). A
// purchase flow answers RESULT_USER_CANCELED unless a test has called setNextPurchasePaid(true);
// then it answers one PurchaseData carrying the product id, a new order id and token and the
// developer payload the flow was given. Purchases are kept in memory (for the whole process) until
// consumed; buying a product still owned answers RESULT_ITEM_ALREADY_OWNED. A launch that cannot
// start (no activity, not connected, bad product type) is answered by launchPurchaseFlow's return
// value only. Other answers are posted to the main looper.
package com.gaa.sdk.iap;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PurchaseClient {

    public static final class ResponseCode {
        public static final int RESULT_ITEM_ALREADY_OWNED = 7;
        public static final int RESULT_NEED_LOGIN = 10;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    // Codes the stand-in answers with that our code does not name.
    private static final int RESULT_OK = 0;
    private static final int RESULT_USER_CANCELED = 1;
    private static final int RESULT_SERVICE_UNAVAILABLE = 2;
    private static final int RESULT_DEVELOPER_ERROR = 5;
    private static final int RESULT_ITEM_NOT_OWNED = 8;

    private static final List<PurchaseData> OWNED = new ArrayList<>();
    private static boolean signedIn;
    private static boolean nextPurchasePaid;
    private static int orderCount;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;

    private PurchaseClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Test hook: the next purchase flow is paid (true) or cancelled by the user (false, the default). */
    public static void setNextPurchasePaid(boolean paid) {
        nextPurchasePaid = paid;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public PurchaseClient build() {
            if (context == null || listener == null) {
                throw new IllegalArgumentException("a Context and a PurchasesUpdatedListener are required");
            }
            return new PurchaseClient(context, listener);
        }
    }

    public void startConnection(PurchaseClientStateListener stateListener) {
        connected = true;
        main.post(() -> stateListener.onSetupFinished(result(RESULT_OK, "")));
    }

    public void launchLoginFlowAsync(Activity activity, IapResultListener resultListener) {
        IapResult answer = connected ? result(RESULT_OK, "") : result(RESULT_SERVICE_UNAVAILABLE, "not connected");
        if (activity == null) {
            answer = result(RESULT_DEVELOPER_ERROR, "an activity is required");
        }
        if (answer.isSuccess()) {
            signedIn = true;
        }
        IapResult result = answer;
        main.post(() -> resultListener.onResponse(result));
    }

    public IapResult launchPurchaseFlow(Activity activity, PurchaseFlowParams params) {
        if (activity == null) {
            return result(RESULT_DEVELOPER_ERROR, "an activity is required");
        }
        IapResult launch = check(params.productType);
        if (!launch.isSuccess()) {
            return launch;
        }
        IapResult answer;
        List<PurchaseData> purchases = null;
        if (!signedIn) {
            answer = result(ResponseCode.RESULT_NEED_LOGIN, "login is required");
        } else if (owned(params.productId) != null) {
            answer = result(ResponseCode.RESULT_ITEM_ALREADY_OWNED, "the product is already owned");
        } else if (nextPurchasePaid) {
            nextPurchasePaid = false;
            orderCount++;
            PurchaseData purchase = new PurchaseData("ONESTORE" + String.format("%012d", orderCount),
                    context.getPackageName(), params, UUID.randomUUID().toString().replace("-", ""));
            OWNED.add(purchase);
            purchases = new ArrayList<>();
            purchases.add(purchase);
            answer = result(RESULT_OK, "");
        } else {
            answer = result(RESULT_USER_CANCELED, "the user cancelled the purchase");
        }
        IapResult result = answer;
        List<PurchaseData> updated = purchases;
        main.post(() -> listener.onPurchasesUpdated(result, updated));
        return launch;
    }

    public void queryPurchasesAsync(String productType, QueryPurchasesListener purchasesListener) {
        IapResult answer = check(productType);
        if (answer.isSuccess() && !signedIn) {
            answer = result(ResponseCode.RESULT_NEED_LOGIN, "login is required");
        }
        List<PurchaseData> list = new ArrayList<>();
        if (answer.isSuccess()) {
            for (PurchaseData purchase : OWNED) {
                if (purchase.productType.equals(productType)) {
                    list.add(purchase);
                }
            }
        }
        IapResult result = answer;
        main.post(() -> purchasesListener.onPurchasesResponse(result, list));
    }

    public void consumeAsync(ConsumeParams params, ConsumeListener consumeListener) {
        IapResult answer = check(null);
        if (answer.isSuccess() && !OWNED.remove(params.purchaseData)) {
            answer = result(RESULT_ITEM_NOT_OWNED, "the purchase is not owned");
        }
        IapResult result = answer;
        main.post(() -> consumeListener.onConsumeResponse(result, params.purchaseData));
    }

    /** Success when connected and, if a type is given, the type is "inapp" (no subscriptions are sold). */
    private IapResult check(String productType) {
        if (!connected) {
            return result(RESULT_SERVICE_UNAVAILABLE, "not connected; call startConnection first");
        }
        if (productType != null && !productType.equals(ProductType.INAPP)) {
            return result(RESULT_DEVELOPER_ERROR, "invalid product type: \"" + productType + "\"");
        }
        return result(RESULT_OK, "");
    }

    private static PurchaseData owned(String productId) {
        for (PurchaseData purchase : OWNED) {
            if (purchase.getProductId().equals(productId)) {
                return purchase;
            }
        }
        return null;
    }

    private static IapResult result(int code, String message) {
        return new IapResult(code, message);
    }
}

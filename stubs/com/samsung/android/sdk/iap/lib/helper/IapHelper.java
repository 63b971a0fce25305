// Stand-in for the Samsung IAP Helper library (com.samsung.android.sdk.iap.lib), written from how
// play/SamSungIap.java and play/SamsungPlay.java call it.
// A payment answers "cancelled" (error code 1) unless a test has called setNextPurchasePaid(true);
// then it answers error code 0 with a PurchaseVo carrying the item id, a new order and purchase id
// and the pass-through parameter it was given. Items bought stay owned (in memory) until consumed;
// buying an item still owned answers -1002, the code SamsungPlay reads as "already purchased".
// Product details are built from the ids asked for. Answers are posted to the main looper.
package com.samsung.android.sdk.iap.lib.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.sdk.iap.lib.constants.HelperDefine;
import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

import java.util.ArrayList;
import java.util.UUID;

public class IapHelper {
    private static final int CANCELED = 1;
    private static final int ALREADY_PURCHASED = -1002;
    private static final int COMMON_ERROR = -1000;

    private static IapHelper instance;
    private static final ArrayList<OwnedProductVo> OWNED = new ArrayList<>();
    private static boolean nextPurchasePaid;
    private static int orderCount;

    private final Handler main = new Handler(Looper.getMainLooper());
    private HelperDefine.OperationMode mode = HelperDefine.OperationMode.OPERATION_MODE_PRODUCTION;

    public static IapHelper getInstance(Context context) {
        if (instance == null) {
            instance = new IapHelper();
        }
        return instance;
    }

    /** Test hook: the next payment is paid (true) or cancelled by the user (false, the default). */
    public static void setNextPurchasePaid(boolean paid) {
        nextPurchasePaid = paid;
    }

    public void setOperationMode(HelperDefine.OperationMode mode) {
        this.mode = mode;
    }

    public boolean startPayment(String itemId, String passThroughParam, OnPaymentListener listener) {
        ErrorVo error;
        PurchaseVo purchase = null;
        if (itemId == null || itemId.isEmpty()) {
            error = new ErrorVo(COMMON_ERROR, "Item id is empty.");
        } else if (owned(itemId) != null) {
            error = new ErrorVo(ALREADY_PURCHASED, "You already own this item.");
        } else if (nextPurchasePaid) {
            nextPurchasePaid = false;
            orderCount++;
            String purchaseId = UUID.randomUUID().toString().replace("-", "");
            String prefix = mode == HelperDefine.OperationMode.OPERATION_MODE_TEST ? "TEST" : "S";
            purchase = new PurchaseVo(itemId, prefix + String.format("%08d", orderCount), purchaseId, passThroughParam);
            OWNED.add(new OwnedProductVo(itemId, purchaseId, passThroughParam));
            error = new ErrorVo(0, "");
        } else {
            error = new ErrorVo(CANCELED, "Payment is cancelled.");
        }
        PurchaseVo result = purchase;
        main.post(() -> listener.onPayment(error, result));
        return true;
    }

    /** productType "all" or "item" lists the items owned; the stand-in sells no subscriptions. */
    public boolean getOwnedList(String productType, OnGetOwnedListListener listener) {
        ArrayList<OwnedProductVo> list = new ArrayList<>();
        if ("all".equals(productType) || "item".equals(productType)) {
            list.addAll(OWNED);
        }
        main.post(() -> listener.onGetOwnedProducts(new ErrorVo(0, ""), list));
        return true;
    }

    /** purchaseIds: one or more purchase ids separated by ",". */
    public boolean consumePurchasedItems(String purchaseIds, OnConsumePurchasedItemsListener listener) {
        ArrayList<ConsumeVo> list = new ArrayList<>();
        for (String id : purchaseIds.split(",")) {
            OwnedProductVo vo = byPurchaseId(id.trim());
            if (vo != null) {
                OWNED.remove(vo);
                list.add(new ConsumeVo());
            }
        }
        ErrorVo error = list.isEmpty() ? new ErrorVo(COMMON_ERROR, "No owned item with purchase id " + purchaseIds)
                : new ErrorVo(0, "");
        main.post(() -> listener.onConsumePurchasedItems(error, list));
        return true;
    }

    /** itemIds: one or more item ids separated by ","; each gets a ProductVo. */
    public void getProductsDetails(String itemIds, OnGetProductsDetailsListener listener) {
        ArrayList<ProductVo> list = new ArrayList<>();
        for (String id : itemIds.split(",")) {
            if (!id.trim().isEmpty()) {
                list.add(new ProductVo(id.trim()));
            }
        }
        main.post(() -> listener.onGetProducts(new ErrorVo(0, ""), list));
    }

    private static OwnedProductVo owned(String itemId) {
        for (OwnedProductVo vo : OWNED) {
            if (vo.getItemId().equals(itemId)) {
                return vo;
            }
        }
        return null;
    }

    private static OwnedProductVo byPurchaseId(String purchaseId) {
        for (OwnedProductVo vo : OWNED) {
            if (vo.getPurchaseId().equals(purchaseId)) {
                return vo;
            }
        }
        return null;
    }
}

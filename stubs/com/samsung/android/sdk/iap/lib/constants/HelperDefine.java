// Stand-in for the Samsung IAP Helper library (com.samsung.android.sdk.iap.lib), written from how
// play/SamSungIap.java and play/SamsungPlay.java call it; see helper/IapHelper for the behaviour.
package com.samsung.android.sdk.iap.lib.constants;

public class HelperDefine {
    public enum OperationMode {
        OPERATION_MODE_TEST,
        OPERATION_MODE_PRODUCTION
    }
}

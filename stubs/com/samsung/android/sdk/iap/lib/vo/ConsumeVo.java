// Stand-in for the Samsung IAP Helper library (com.samsung.android.sdk.iap.lib), written from how
// play/SamSungIap.java and play/SamsungPlay.java call it; see helper/IapHelper for the behaviour.
package com.samsung.android.sdk.iap.lib.vo;

/** The result for one consumed purchase; our code only receives the list. */
public class ConsumeVo {
}

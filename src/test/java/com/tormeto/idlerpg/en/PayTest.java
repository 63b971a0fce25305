package com.tormeto.idlerpg.en;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.gaa.sdk.iap.PurchaseClient;
import com.ld.sdk.LDSdkManager;
import com.lg.starboom.R;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.play.AllPlayManger;
import com.qooapp.opensdk.QooAppOpenSDK;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Jobs 12-14: Pay through each store of sg_play_type (unpaid, then paid by the test), the restore of
 * undelivered purchases, the pay chooser screen and the web pay page.
 */
public class PayTest extends GameTest {
    /** The test runs a build of this store (its sg_play_type); without it, the build's "gp". */
    @Retention(RetentionPolicy.RUNTIME)
    @interface Store {
        String value();
    }

    @Rule
    public final TestRule store = (base, d) -> {
        Store s = d.getAnnotation(Store.class);
        if (s != null) {
            Build.strings.put(R.string.sg_play_type, s.value());
        }
        return base;
    };

    private int order;

    private String pay(String item) throws Exception {
        return play("call LoongCheer2Android Pay {\"GameOrderSn\":\"G" + ++order + "\",\"ItemCode\":\"" + item
                + "\",\"RoleId\":\"r1\",\"RoleName\":\"Hero\",\"ServerId\":\"s1\"}");
    }

    /** Logs in and pays twice: the store answers unpaid (the player cancels), then paid. */
    private void payUnpaidThenPaid(Runnable storePays) throws Exception {
        guestLogin();
        assertHas(pay("gem_60"), "_OnPayFail", "toast Payment failed");
        storePays.run();
        assertHas(pay("gem_330"), "_onPaySuccess", "toast Payment successful");
    }

    @Test
    public void payGooglePlay() throws Exception {
        payUnpaidThenPaid(() -> BillingClient.setNextPurchasePaid(true));
    }

    @Test
    @Store("sm")
    public void paySamsung() throws Exception {
        payUnpaidThenPaid(() -> IapHelper.setNextPurchasePaid(true));
    }

    @Test
    @Store("os")
    public void payOneStore() throws Exception {
        payUnpaidThenPaid(() -> PurchaseClient.setNextPurchasePaid(true));
    }

    @Test
    @Store("qoo")
    public void payQooApp() throws Exception {
        payUnpaidThenPaid(() -> QooAppOpenSDK.setNextPurchasePaid(true));
    }

    @Test
    @Store("ld")
    public void payLd() throws Exception {
        payUnpaidThenPaid(() -> LDSdkManager.setNextPurchasePaid(true));
    }

    @Test
    @Store("payermax")
    public void payWebPage() throws Exception {
        guestLogin();
        assertHas(pay("gem_60"), "started MyCardActivity {url=http://127.0.0.1:18080/pay/SB");
        assertHas(play("js {\"func\":\"payFail\"}", "js {\"func\":\"closeView\"}"), "_OnPayFail", "finished MyCardActivity");
        pay("gem_330");
        assertHas(play("js {\"func\":\"paySuccess\"}"), "_onPaySuccess");
    }

    /** pd: the day's first Pay shows the tip, then the chooser; the chooser's Google Play pays. */
    @Test
    @Store("pd")
    public void payThroughChooser() throws Exception {
        guestLogin();
        assertHas(pay("gem_60"), "dialog PlayTipsDialog");
        assertHas(play("click pd_tips_ok"), "dialog PlayDialog");
        assertHas(play("click pd_google"), "_OnPayFail");
        BillingClient.setNextPurchasePaid(true);
        String again = pay("gem_330");
        assertHas(again, "dialog PlayDialog");
        assertFalse(again.contains("PlayTipsDialog"));
        assertHas(play("click pd_google"), "_onPaySuccess");
        pay("gem_1090");
        assertHas(play("click p_black"), "_OnPayFail", "取消支付");
        pay("gem_2240");
        assertHas(play("click pd_mycard"), "started MyCardActivity");
    }

    /** A paid purchase the server refused once is posted again by the restore of the next Pay. */
    @Test
    public void restoreGooglePlay() throws Exception {
        guestLogin();
        game.server().refusePayCallbacks(1);
        BillingClient.setNextPurchasePaid(true);
        assertHas(pay("gem_60"), "_OnPayFail");
        assertHas(pay("gem_330"), "_onPaySuccess", "User canceled");
        assertFalse(pay("gem_1090").contains("_onPaySuccess"));
    }

    /** ONE store: the local record lost (a new install), the purchase ONE store still owns is posted. */
    @Test
    @Store("os")
    public void restoreOneStore() throws Exception {
        guestLogin();
        game.server().refusePayCallbacks(1);
        PurchaseClient.setNextPurchasePaid(true);
        assertHas(pay("gem_60"), "_OnPayFail");
        MMKVUtils.getInstance().removePlaySku("gem_60");
        assertHas(pay("gem_330"), "_onPaySuccess", "the user cancelled");
        assertFalse(pay("gem_1090").contains("_onPaySuccess"));
    }

    /** Samsung restores once a start (at its first restore: the login or the first Pay). */
    @Test
    @Store("sm")
    public void restoreSamsung() throws Exception {
        guestLogin();
        game.server().refusePayCallbacks(1);
        IapHelper.setNextPurchasePaid(true);
        assertHas(pay("gem_60"), "_OnPayFail");
        ReflectionHelpers.setStaticField(AllPlayManger.class, "allPlayManger", null); // the next start
        assertHas(pay("gem_330"), "_onPaySuccess", "Payment is cancelled");
    }

    /**
     * StarboomManger.play: with play_open on, items of play_list (all, if it lists none) go to the
     * chooser screen, the rest to the store; AllPlayManger sends an unknown store type to Google Play.
     * An order the server refuses fails the Pay.
     */
    @Test
    @Store("zz")
    public void payRouting() throws Exception {
        guestLogin();
        String list = "{\"ItemCodeList\":[%s],\"CountryDisplayList\":[{\"CountryName\":\"US\"}],\"PaymentMethodList\":[{\"List\":[]}]}";
        MMKVUtils.getInstance().setDev("play_open", "0");
        assertHas(pay("gem_60"), "User canceled");
        MMKVUtils.getInstance().setDev("play_open", "1");
        MMKVUtils.getInstance().setDev("play_list", String.format(list, "\"gem_330\""));
        assertHas(pay("gem_330"), "started PayDialog");
        String other = pay("gem_60");
        assertHas(other, "User canceled");
        assertFalse(other.contains("PayDialog"));
        MMKVUtils.getInstance().setDev("play_list", String.format(list, ""));
        assertHas(pay("gem_60"), "started PayDialog");
        MMKVUtils.getInstance().setDev("play_open", "0");
        assertHas(pay("no_such_item"), "_OnPayFail", "4004");
    }

    /** Job 13: while the server's pay config is on, Pay goes through the chooser screen PayDialog. */
    @Test
    public void payChooserScreen() throws Exception {
        guestLogin();
        // An order's answer stores the item's price: PayDialog shows it and the purchase event carries it.
        assertHas(pay("gem_60"), "User canceled");
        String enterGame = "call LoongCheer2Android SubmitGameActionEvent {\"Action\":\"EnterGame\",\"RoleId\":\"r1\",\"RoleLv\":\"10\",\"VipLv\":\"1\",\"ServerId\":\"s1\"}";
        play("server payConfig on", enterGame);
        assertHas(pay("gem_60"), "started PayDialog");
        assertHas(play("show"), "United States", "Google Play", "MyCard", "Razer Gold", "tvKakaoPrice: $0.99");
        assertHas(play("click btnPayNow"), "toast Please select a payment method");
        assertHas(play("click constraintLayout 1", "click btnPayNow"), "started MyCardActivity", "finished PayDialog");
        BillingClient.setNextPurchasePaid(true);
        pay("gem_60");
        ShadowLog.clear();
        assertHas(play("click constraintLayout", "click btnPayNow"), "_onPaySuccess", "finished PayDialog");
        assertHas(String.valueOf(ShadowLog.getLogsForTag("AppsFlyer")), "af_revenue=0.99");
        pay("gem_1090");
        assertHas(play("click ivBack"), "_OnPayFail", "finished PayDialog");
        play("server payConfig off", enterGame);
        String off = pay("gem_2240");
        assertHas(off, "User canceled");
        assertFalse(off.contains("PayDialog"));
    }

    /** PayDialog: a country without a method list of its own keeps the methods shown; a row of them pays. */
    @Test
    public void payChooserCountryWithoutMethods() throws Exception {
        guestLogin();
        MMKVUtils.getInstance().setDev("play_open", "1");
        MMKVUtils.getInstance().setDev("play_list", "{\"ItemCodeList\":[],\"CountryDisplayList\":[{\"CountryName\":\"US\"},{\"CountryName\":\"TW\"}],"
                + "\"PaymentMethodList\":[{\"List\":[{\"MethodId\":2,\"ChannelCode\":\"mycard\"}]}]}");
        assertHas(pay("gem_60"), "started PayDialog");
        play("click sele_code_lin");
        List<ActivityController<?>> started = ReflectionHelpers.getField(game, "started");
        PopupWindow pop = ReflectionHelpers.getField(started.get(0).get(), "popupWindow");
        ((RecyclerView) pop.getContentView().findViewById(R.id.pop_rey)).getChildAt(1).performClick();
        assertHas(play("click constraintLayout", "click btnPayNow"), "started MyCardActivity", "finished PayDialog");
    }

    /** Job 14: the web pay page loads the order's PayUrl; other links go to the system; closeView closes. */
    @Test
    @Store("xs")
    public void webPayPage() throws Exception {
        guestLogin();
        assertHas(pay("gem_60"), "started MyCardActivity");
        List<ActivityController<?>> started = ReflectionHelpers.getField(game, "started");
        WebView web = ReflectionHelpers.getField(started.get(0).get(), "webView");
        assertHas(play("show"), "web http://127.0.0.1:18080/pay/SB");
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://pay.example/step2"));
        assertTrue(client.shouldOverrideUrlLoading(web, "intent://pay#Intent;scheme=mycard;package=tw.mycard;end"));
        assertHas(play("js {\"func\":\"closeView\"}"), "act=android.intent.action.VIEW", "pkg=tw.mycard", "finished MyCardActivity");
    }
}

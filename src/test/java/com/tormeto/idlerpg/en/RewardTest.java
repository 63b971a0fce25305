package com.tormeto.idlerpg.en;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.lg.starboom.callback.PlayInterface;
import com.lg.starboom.play.GoogleIap;

import org.junit.Test;

public class RewardTest extends SdkTest {
    /**
     * Rewards: the Facebook reward page gives the like reward that OnQueryReward then finds; the
     * bind-e-mail page and OnBingEmail see no e-mail on a guest; the Google pre-registration
     * reward is given only once Google Play holds the pre-registration item.
     */
    @Test
    public void rewards() throws Exception {
        guestLogin();
        String query = CALL + "OnQueryReward {\"RoleId\":\"r1\",\"ServerId\":\"s1\",\"Type\":1}";
        assertHas(play(query), lua("_OnQueryReward", "{\"b\":false}"));
        assertHas(play(CALL + "OnShareDialog {\"Type\":1}", "show"), "dialog WebQueryDialog",
                "web http://127.0.0.1:18080/h5/fbReward?apiDomain=");
        assertHas(play("js {\"func\":\"toLike\",\"params\":{}}"), "startActivity Intent { act=android.intent.action.VIEW");
        play("js {\"func\":\"closeView\",\"params\":{}}");
        assertHas(play(query), lua("_OnQueryReward", "{\"b\":true}"));

        assertHas(play(CALL + "OnBingEmaliDialog {}", "show"), "dialog WebQueryDialog",
                "web http://127.0.0.1:18080/h5/bindEmail?isBind=0&apiDomain=");
        assertHas(play(CALL + "OnBingEmail {}"), lua("_OnBingEmail", "{\"email\":\"\"}"));

        assertHas(play(CALL + "OnRegistrationPlay {}"), lua("_OnRegistrationPlay", "{\"s\":\"false\"}"));
        BillingClient.setNextPurchasePaid(true);
        sdk(() -> GoogleIap.getInstance().googleInapp("pre_register_gift", "", new PlayInterface() {
            public void succ(Purchase purchase) {
            }

            public void fail(int code, String err) {
            }

            public void expend(Purchase purchase) {
            }
        }));
        assertHas(play(CALL + "OnRegistrationPlay {}"), lua("_OnRegistrationPlay", "{\"s\":\"true\"}"));
    }

    /** A reward page shown when the phone turns is made again, with its page and its reward. */
    @Test
    public void rewardPageAfterRotation() throws Exception {
        guestLogin();
        play(CALL + "OnShareDialog {\"RoleId\":\"r1\",\"Type\":1}");
        game.main().recreate();
        assertHas(play("show"), "dialog WebQueryDialog", "web http://127.0.0.1:18080/h5/fbReward?apiDomain=");
        play("js {\"func\":\"toLike\",\"params\":{}}");
        assertHas(play(CALL + "OnQueryReward {\"RoleId\":\"r1\",\"Type\":1}"), lua("_OnQueryReward", "{\"b\":true}"));
    }
}

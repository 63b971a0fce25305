package com.tormeto.idlerpg.en;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.lg.starboom.bean.QueryRewardsBean;
import com.lg.starboom.callback.PlayInterface;
import com.lg.starboom.play.GoogleIap;

import org.junit.Test;

public class RewardTest extends SdkTest {
    /**
     * Rewards: the Facebook reward page gives the like reward that onQueryReward then finds; the
     * bind-e-mail page and onBingEmail see no e-mail on a guest; the Google pre-registration
     * reward is given only once Google Play holds the pre-registration item.
     */
    @Test
    public void rewards() throws Exception {
        guestLogin();
        QueryRewardsBean like = new QueryRewardsBean();
        like.setType(1);
        assertHas(sdk(() -> sdk().onQueryReward(like)), "game onQueryReward [false]");
        assertHas(sdk(() -> sdk().onShareDialog(like)), "dialog WebQueryDialog");
        assertHas(play("show"), "web http://127.0.0.1:18080/h5/fbReward?apiDomain=");
        assertHas(play("js {\"func\":\"toLike\",\"params\":{}}"), "startActivity Intent { act=android.intent.action.VIEW");
        play("js {\"func\":\"closeView\",\"params\":{}}");
        assertHas(sdk(() -> sdk().onQueryReward(like)), "game onQueryReward [true]");

        assertHas(sdk(() -> sdk().onBingEmaliDialog(new QueryRewardsBean())), "dialog WebQueryDialog");
        assertHas(play("show"), "web http://127.0.0.1:18080/h5/bindEmail?isBind=0&apiDomain=");
        assertHas(sdk(() -> sdk().onBingEmail()), "game onBingEmail []");

        assertHas(sdk(() -> sdk().onRegistrationPlay(new QueryRewardsBean())), "game onRegistrationPlay [false]");
        BillingClient.setNextPurchasePaid(true);
        sdk(() -> GoogleIap.getInstance().googleInapp("pre_register_gift", "", new PlayInterface() {
            public void succ(Purchase purchase) {
            }

            public void fail(int code, String err) {
            }

            public void expend(Purchase purchase) {
            }
        }));
        assertHas(sdk(() -> sdk().onRegistrationPlay(new QueryRewardsBean())), "game onRegistrationPlay [true]");
    }
}

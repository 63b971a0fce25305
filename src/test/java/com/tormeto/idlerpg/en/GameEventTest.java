package com.tormeto.idlerpg.en;

import static org.junit.Assert.assertEquals;

import com.lg.starboom.config.MMKVUtils;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class GameEventTest extends SdkTest {
    /**
     * A game action goes to AppsFlyer, Firebase, Facebook and the game server; the game's own
     * events (with and without values) to AppsFlyer and Firebase; GetAppsflyerID answers the
     * install's id.
     */
    @Test
    public void gameEvents() throws Exception {
        guestLogin();
        assertHas(play("call LoongCheer2Android SubmitGameActionEvent {\"Action\":\"RoleLvUp\",\"RoleId\":\"r1\",\"RoleLv\":\"9\"}",
                        "call LoongCheer2Android event {\"event_name\":\"lg_gift\",\"event_params\":{\"gift\":3}}",
                        "call LoongCheer2Android GetAppsflyerID {}"),
                "= {\"id\":\"" + MMKVUtils.getInstance().getDev("af_id") + "\"}");
        sdk(() -> sdk().appsflyerEvent("lg_open"));
        for (String tag : new String[]{"AppsFlyer", "FirebaseAnalytics"}) {
            assertHas(log(tag), "logEvent RoleLvUp {Action=RoleLvUp, RoleId=r1, RoleLv=9", "UserId=100001",
                    "logEvent lg_gift {gift=3, time_lg=", "logEvent lg_open {map=Nul, time_lg=");
        }
        assertHas(log("AppEventsLogger"), "event RoleLvUp Bundle[");
        // The game server counted the action.
        assertHas(log("BOOM"), "Data={\"Action\":\"RoleLvUp\",\"Count\":1}");
    }

    /** A sign-in step event is sent once more after it went through, the first time only. */
    @Test
    public void signInStepIsResentOnce() throws Exception {
        Map<String, Object> step = new HashMap<>();
        step.put("step", "1");
        sdk(() -> sdk().appsflyerEvent("af_sign_in_x1", new HashMap<>(step)));
        sdk(() -> sdk().appsflyerEvent("af_sign_in_x1", new HashMap<>(step)));
        assertEquals(4, log("AppsFlyer").split("logEvent af_sign_in_x1 \\{step=1").length);
    }
}

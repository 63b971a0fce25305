/*
 * Drives the LoongCheer2Android calls through GameTest's script: GetLoginType before and after a
 * guest login, Logout and SwitchAccount resetting it to Nul, GetStoreType, GetTime against the
 * test's clock, and UserLocal with and without a stored iso.
 */
package com.tormeto.idlerpg.en;

import static org.junit.Assert.assertTrue;

import com.lg.starboom.config.MMKVUtils;

import org.junit.Test;

/** Job 11: logout, switch account, getLoginType, userLocal, getStoreType, getTime. */
public class AccountCallsTest extends GameTest {
    private static final String TYPE = "call LoongCheer2Android GetLoginType {}";

    @Test
    public void logoutSwitchAndQueries() throws Exception {
        assertHas(play(TYPE), "= {\"result\":\"Nul\"}");
        guestLogin();
        assertHas(play(TYPE), "= {\"result\":\"Guest\"}");
        assertHas(play("call LoongCheer2Android Logout {}", TYPE), "_OnLogout", "= {\"result\":\"Nul\"}");
        // The wait, a fresh Login and the guest choice log in again before SwitchAccount is tried.
        play("wait 2100", "call LoongCheer2Android Login {}", "click l_guest");
        String p = play("call LoongCheer2Android SwitchAccount {}", TYPE);
        assertHas(p, "_OnLogout", "dialog LoginDialog", "= {\"result\":\"Nul\"}");

        assertHas(play(CALL + "GetStoreType {}"), "= {\"result\":\"Google\"}");
        String time = play(CALL + "GetTime {}").replaceAll("(?s).*\"_OnGetTime\",\"param\":\\{\"time\":(\\d+).*", "$1");
        // The time is taken from the _OnGetTime answer and must be within one minute of the JVM
        // clock.
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(time)) < 60000);

        // UserLocal answers the country of the server's init, "US" when none is known.
        MMKVUtils.getInstance().setDev("iso", "KR");
        assertHas(play(CALL + "UserLocal {}"), lua("_OnUserLocal", "{\"country\":\"KR\"}"));
        MMKVUtils.getInstance().removeDev("iso");
        assertHas(play(CALL + "UserLocal {}"), lua("_OnUserLocal", "{\"country\":\"US\"}"));
    }
}

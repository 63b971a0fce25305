package com.tormeto.idlerpg.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lg.starboom.callback.GameManagerInterface;
import com.lg.starboom.callback.SerViceTimeCallBack;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.config.StarboomManger;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/** Job 11: logout, switch account, getLoginType, userLocal, getStoreType, getTime. */
public class AccountCallsTest extends GameTest {
    private static final String TYPE = "call LoongCheer2Android GetLoginType {}";

    @Test
    public void logoutSwitchAndQueries() throws Exception {
        assertHas(play(TYPE), "= {\"result\":\"Nul\"}");
        guestLogin();
        assertHas(play(TYPE), "= {\"result\":\"Guest\"}");
        assertHas(play("call LoongCheer2Android Logout {}", TYPE), "_OnLogout", "= {\"result\":\"Nul\"}");
        play("wait 2100", "call LoongCheer2Android Login {}", "click l_guest");
        String p = play("call LoongCheer2Android SwitchAccount {}", TYPE);
        assertHas(p, "_OnLogout", "dialog LoginDialog", "= {\"result\":\"Nul\"}");

        assertEquals("Google", StarboomManger.getInstance().getStoreType());
        long[] time = {0};
        StarboomManger.getInstance().getTime(new SerViceTimeCallBack() {
            public void succ(long t) {
                time[0] = t;
            }

            public void fail(int code, String msg) {
            }
        });
        play("wait 10");
        assertTrue(Math.abs(System.currentTimeMillis() - time[0]) < 60000);

        // userLocal answers the country of the server's init, "US" when none is known.
        String[] country = {null};
        GameManagerInterface lua = GameConfig.getInstance().getGameManagerInterface();
        ReflectionHelpers.setField(GameConfig.getInstance(), "gameManagerInterface", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GameManagerInterface.class}, (o, m, a) -> m.getName().equals("onUserLocal") ? country[0] = (String) a[0] : m.invoke(lua, a)));
        MMKVUtils.getInstance().setDev("iso", "KR");
        StarboomManger.getInstance().userLocal();
        assertEquals("KR", country[0]);
        MMKVUtils.getInstance().removedDev("iso");
        StarboomManger.getInstance().userLocal();
        assertEquals("US", country[0]);
    }
}

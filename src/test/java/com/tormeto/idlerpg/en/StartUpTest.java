package com.tormeto.idlerpg.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.lg.starboom.callback.GameManagerInterface;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.config.StarboomManger;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class StartUpTest extends SdkTest {
    /**
     * The game's start (initApplication, then initActivity through InitSDK) loads the config from
     * the game server, registers the install and starts ads after the GDPR answer; a login asked
     * for before initActivity is replayed by it; initActivityAd starts the ads again.
     */
    @Test
    public void startUp() throws Exception {
        MMKVUtils kv = MMKVUtils.getInstance();
        assertNotNull(GameConfig.getInstance().getConfigBean());
        assertEquals("1001", kv.getDev("AppId"));
        assertEquals("2001", kv.getDev("GameId"));
        assertFalse(kv.getDev("devID").equals("Nul"));
        assertEquals("US", kv.getDev("iso"));
        assertHas(log("AppsFlyer"), "start uid=" + kv.getDev("af_id"));
        assertHas(log("NNGLink"), "initModule lounge=idlerpg_en initialized=true");
        assertHas(log("BOOM"), "ad init consent true");

        GameManagerInterface listener = GameConfig.getInstance().getGameManagerInterface();
        ReflectionHelpers.setStaticField(StarboomManger.class, "starboomManger", null);
        assertFalse(sdk(() -> sdk().gameLogin()).contains("dialog"));
        assertHas(sdk(() -> sdk().initActivity(game.main().get(), listener)), "dialog TermsDialog");

        ShadowLog.clear();
        sdk(() -> sdk().initActivityAd(game.main().get(), listener));
        assertHas(log("BOOM"), "ad init consent true");
    }
}

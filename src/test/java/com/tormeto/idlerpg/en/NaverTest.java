package com.tormeto.idlerpg.en;

import static org.junit.Assert.assertTrue;

import com.lg.starboom.callback.NavergameCallback;
import com.lg.starboom.config.GameConfig;

import org.junit.Test;

public class NaverTest extends SdkTest {
    /** The lounge opens home, sorry and the config's boards; a board id "0" (none) opens nothing. */
    @Test
    public void lounge() throws Exception {
        NavergameCallback told = new NavergameCallback() {
            public void DidLoade() {
                System.out.println("lounge loaded");
            }

            public void DidUnloaded() {
                System.out.println("lounge unloaded");
            }

            public void onCallInGameMenuCode(String menuCode) {
                System.out.println("lounge menu " + menuCode);
            }
        };
        assertHas(sdk(() -> {
            sdk().setNGSDKlistener(told);
            sdk().startBanner(1);
        }), "lounge loaded");
        for (int board = 2; board <= 4; board++) {
            sdk().startBanner(board);
        }
        GameConfig.getInstance().getConfigBean().getNaverCfg().setNaverPostId("0");
        sdk().startBanner(3);
        assertTrue(log("NNGLink"), log("NNGLink").endsWith("open lounge idlerpg_en home\nopen lounge idlerpg_en sorry\n"
                + "open lounge idlerpg_en board 1002\nopen lounge idlerpg_en board 1001\n"));
    }
}

/*
 * Checks which lounge pages StartBanner opens for board types 1 to 4 by reading the tail of the
 * NNGLink log.
 */
package com.tormeto.idlerpg.en;

import static org.junit.Assert.assertTrue;

import com.lg.starboom.config.GameConfig;

import org.junit.Test;

public class NaverTest extends SdkTest {
    /** The lounge opens home, sorry and the config's boards; a board id "0" (none) opens nothing. */
    @Test
    public void lounge() throws Exception {
        assertHas(play(CALL + "SetNGSDKlistener {}", CALL + "StartBanner {\"BoardType\":1}"), lua("_OnNaverLoaded", "{}"));
        for (int board = 2; board <= 4; board++) {
            play(CALL + "StartBanner {\"BoardType\":" + board + "}");
        }
        // Post id "0" means no board, so the later type-3 call adds no line and the log still ends
        // with the four earlier opens.
        GameConfig.getInstance().getConfigBean().getNaverCfg().setNaverPostId("0");
        play(CALL + "StartBanner {\"BoardType\":3}");
        assertTrue(log("NNGLink"), log("NNGLink").endsWith("open lounge idlerpg_en home\nopen lounge idlerpg_en sorry\n"
                + "open lounge idlerpg_en board 1002\nopen lounge idlerpg_en board 1001\n"));
    }
}

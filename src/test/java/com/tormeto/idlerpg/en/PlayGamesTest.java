package com.tormeto.idlerpg.en;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.games.PlayGames;

import org.junit.Test;

public class PlayGamesTest extends SdkTest {
    /** At a login the achievements the game server holds reach the player's Play Games account. */
    @Test
    public void serverAchievementsReachPlayGames() throws Exception {
        play("server achievement ach_first_win 0", "server achievement ach_kills 40", "call LoongCheer2Android Login {}", "click t_check", "click t_yes", "click l_google",
                "result 9001 OK {\"id_token\":\"alice\"}", "call LoongCheer2Android Login {}");
        assertEquals("ach_first_win=unlocked,ach_kills=40", PlayGames.getAchievementsClient(game.main().get())
                .getAchievementsIntent().getResult().getStringExtra("achievements"));
        assertHas(log("AppsFlyer"), "logEvent lg_Achievements {id=ach_first_win", "logEvent lg_Achievements {id=ach_kills, index=40");
    }
}

/*
 * Checks the Play Games side of the SDK in three cases: achievements held by the game server after
 * a Google login, a snapshot save after logout, and a sign-in check whose services call fails.
 * Each test drives the game with scripted play steps or runs an SDK call inside sdk(...), which
 * captures the printed text and then waits for pending work. It then asserts on the recorded
 * callbacks, logs or captured text.
 */
package com.tormeto.idlerpg.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.lg.starboom.googleGame.SavedGames;
import com.lg.starboom.googleGame.SilentGameV2Login;
import com.lg.starboom.googleGame.callback.SaveSnapshotCallBacks;
import com.lg.starboom.googleGame.callback.SilentSignInCallback;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlayGamesTest extends SdkTest {
    /** At a login the achievements the game server holds reach the player's Play Games account. */
    @Test
    public void serverAchievementsReachPlayGames() throws Exception {
        // Two achievements are set on the game server before any login: one at 0, which the
        // assertion expects as unlocked, and one at 40, which it expects as a count of 40.
        play("server achievement ach_first_win 0", "server achievement ach_kills 40", "call LoongCheer2Android Login {}", "click t_check", "click t_yes", "click l_google",
                "result 9001 OK {\"id_token\":\"alice\"}", "call LoongCheer2Android Login {}");
        assertEquals("ach_first_win=unlocked,ach_kills=40", PlayGames.getAchievementsClient(game.main().get())
                .getAchievementsIntent().getResult().getStringExtra("achievements"));
        // AppsFlyer should log one lg_Achievements event for each achievement, the second carrying
        // index=40.
        assertHas(log("AppsFlyer"), "logEvent lg_Achievements {id=ach_first_win", "logEvent lg_Achievements {id=ach_kills, index=40");
    }

    /** A save once the player has logged out (no Play Games player: the open fails) reports the error. */
    @Test
    public void saveWithoutPlayerFails() throws Exception {
        play(CALL + "Login {}", "click t_check", "click t_yes", "click l_google", "result 9001 OK {\"id_token\":\"bob\"}", CALL + "Logout {}");
        List<String> got = new ArrayList<>();
        // writeSnapshot runs after Logout. The list records which callback fired, so the assertion
        // below needs exactly one error and no saved.
        sdk(() -> SavedGames.getInstance().writeSnapshot(new byte[]{1}, null, "lv 9", new SaveSnapshotCallBacks() {
            @Override public void successful(String fileName, String id) { got.add("saved"); }
            @Override public void onError(String msg) { got.add("error"); }
        }));
        assertEquals("[error]", got.toString());
    }

    /** A sign-in check that cannot reach the services reports the error, and the app goes on. */
    @Test
    public void failedSignInCheckReportsError() throws Exception {
        SilentGameV2Login login = SilentGameV2Login.getInstance();
        // Replaces the static gamesSignInClient field so that isAuthenticated yields an
        // already-failed Task holding an IOException, which makes the check fail without reaching
        // the services.
        ReflectionHelpers.setStaticField(SilentGameV2Login.class, "gamesSignInClient", new GamesSignInClient() {
            @Override public Task<AuthenticationResult> isAuthenticated() { return Tasks.forException(new IOException("offline")); }
        });
        List<String> got = new ArrayList<>();
        String p = sdk(() -> login.isGoogleSignIn(new SilentSignInCallback() {
            @Override public void successful(String msg) { got.add("in"); }
            @Override public void onError(String msg) { got.add("error"); }
            @Override public void onRefused(String msg) { got.add("refused"); }
        }));
        assertEquals("[error]", got.toString());
        // The printed text, captured by sdk(...) together with the wait, must hold no ERROR: the
        // failed Task ends only in onError.
        assertFalse(p.contains("ERROR"));
    }
}

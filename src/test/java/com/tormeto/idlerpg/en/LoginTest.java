package com.tormeto.idlerpg.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.firebase.auth.FirebaseAuth;
import com.lg.starboom.R;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.config.StarboomManger;
import com.lg.starboom.networke.HttpUtils;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import server.GameServer;

/** Job 7: gameLogin, and the rules it rests on. */
public class LoginTest extends GameTest {
    private static final String LOGIN = "call LoongCheer2Android Login {}";

    /** Terms, the chooser's Google log-in, then a second Login: the auto-login dialog counts down to a token login. */
    @Test
    public void googleThenAutoLogin() throws Exception {
        String p = play(LOGIN, "click t_check", "click t_yes", "click l_google", "result 9001 OK {\"id_token\":\"t2-alice\"}");
        assertHas(p, "dialog TermsDialog", "dialog LoginDialog", "for result 9001", "_OnLoginSuccess", "\"UserType\":\"Google\"");
        assertHas(play("wait 2100", LOGIN), "dialog ActivionDialog");
        p = play("wait 3200");
        assertHas(p, "_OnLoginSuccess", "\"UserType\":\"Google\"", "\"token\":\"" + MMKVUtils.getInstance().getDev("userToken") + "\"");
    }

    /** A cancelled Google sign-in fails and keeps the chooser; Facebook then logs in. */
    @Test
    public void cancelledGoogleThenFacebook() throws Exception {
        String p = play(LOGIN, "click t_check", "click t_yes", "click l_google", "result 9001 CANCELED");
        assertHas(p, "_OnLoginFail", "toast Login failed");
        p = play("click l_facebook", "result 64206 OK {\"access_token\":\"t2-fb-bob\"}");
        assertHas(p, "for result 64206", "_OnLoginSuccess", "\"UserType\":\"Facebook\"");
    }

    /**
     * The next Login of a Google player: with no saved login type but a Firebase session it resumes
     * without a dialog; switching account in the auto-login dialog stops its token login, and a
     * guest log-in then reaches the game.
     */
    @Test
    public void nextLoginResumesOrSwitches() throws Exception {
        play(LOGIN, "click t_check", "click t_yes", "click l_google", "result 9001 OK {\"id_token\":\"t2-gail\"}");
        MMKVUtils.getInstance().removeDev("loginType");
        String p = play("wait 2100", LOGIN);
        assertHas(p, "_OnLoginSuccess", "\"UserType\":\"Google\"");
        assertFalse(p.contains("dialog"));
        assertHas(play("wait 2100", LOGIN), "dialog ActivionDialog");
        p = play("click a_swfitch", "wait 3200");
        assertHas(p, "_OnLogout", "dialog LoginDialog");
        assertFalse(p.contains("_OnLoginSuccess"));
        assertHas(play("click l_guest"), "_OnLoginSuccess", "\"UserType\":\"Guest\"");
    }

    /** A guest account's password is its install's own: the shared one does not open it, the guest's next log-in does. */
    @Test
    public void guestPasswordOfTheInstall() throws Exception {
        guestLogin();
        String mail = MMKVUtils.getInstance().getDev("devID") + "@guest-mail.example";
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword(mail, "GUEST_PASSWORD_PLACEHOLDER").isSuccessful());
        assertHas(play("call LoongCheer2Android Logout {}", "wait 2100", LOGIN, "click l_guest"), "_OnLoginSuccess", "\"UserType\":\"Guest\"");
    }

    /** A silent-login build (sg_login_ui 1): the first Login logs in a guest right after the terms, without the chooser. */
    @Test
    public void silentGuestBuild() throws Exception {
        GameTest.Build.strings.put(R.string.sg_login_ui, "1");
        String p = play(LOGIN, "click t_check", "click t_yes");
        assertHas(p, "dialog TermsDialog", "_OnLoginSuccess", "\"UserType\":\"Guest\"");
        assertFalse(p.contains("dialog LoginDialog"));
    }

    /**
     * A Qoo build in CN (the server's country, from the init of the next start) logs in through
     * QooApp (gameLogin -> loginSuceess -> QooIap.qooLogin): a third-party login.
     */
    @Test
    public void qooCnBuild() throws Exception {
        GameTest.Build.strings.put(R.string.sg_play_type, "qoo");
        play("server country CN");
        HttpUtils.getInstance().sdkInit();
        assertHas(play("wait 0", LOGIN), "_OnLoginSuccess", "\"fid\":\"third_qoo_");
    }

    /** A Login within 2 s of the last is dropped; one asked for before initActivity is replayed by it. */
    @Test
    public void debounceAndDeferredLogin() throws Exception {
        assertHas(play(LOGIN), "dialog TermsDialog");
        assertFalse(play(LOGIN).contains("dialog"));
        assertHas(play("wait 2100", LOGIN), "dialog TermsDialog");
        ReflectionHelpers.setStaticField(StarboomManger.class, "starboomManger", null);
        StarboomManger.getInstance().gameLogin();
        assertFalse(play("wait 1200").contains("dialog"));
        StarboomManger.getInstance().initActivity(game.main().get(), GameConfig.getInstance().getGameManagerInterface());
        assertHas(play("wait 1200"), "dialog TermsDialog");
    }

    /**
     * Token login by the server's answer: 3010 deletion notice, 3011 and other ban notices; no
     * answer falls back to the Firebase token; 403 (a server that forgot the token) signs out.
     */
    @Test
    public void tokenLoginServerCodes() throws Exception {
        guestLogin();
        int uid = Integer.parseInt(MMKVUtils.getInstance().getDev("GameUid"));
        String[][] cases = {{"3010", "waiting to be deleted"}, {"3011", "banned for a while"}, {"4005", "has been banned."}};
        for (String[] c : cases) {
            assertHas(play("server ban " + uid + " " + c[0], "wait 2100", LOGIN, "wait 3200", "show"), "dialog BannedDialog", c[1], "ID: " + uid);
        }
        game.server().stop();
        String p = play("wait 2100", LOGIN, "wait 3200");
        assertHas(p, "toast Could not reach the server", "_OnLoginSuccess");
        assertFalse(p.contains("\"token\":\"\""));
        GameServer fresh = GameServer.start(GameServer.PORT);
        try {
            assertHas(play("wait 2100", LOGIN, "wait 3200"), "_OnLogout");
        } finally {
            fresh.stop();
        }
        assertEquals("Nul", StarboomManger.getInstance().getLoginType());
    }
}

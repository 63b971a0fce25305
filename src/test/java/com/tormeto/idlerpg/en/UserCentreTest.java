package com.tormeto.idlerpg.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lg.starboom.config.MMKVUtils;

import org.junit.Test;

/** Job 9: the user centre (gameUserInfo): the account, bind e-mail, delete, switch. */
public class UserCentreTest extends GameTest {
    private static final String USER_INFO = "call LoongCheer2Android GameUserInfo {}";

    /** From BingCodeDialog: the address, the mailed code and the password. */
    private String bind(String email) throws Exception {
        return play("type be_email " + email, "click be_next", "click b_code", "type b_code_et $CODE",
                "type b_pass secret1", "type b_pass_y secret1", "click b_code_yes");
    }

    /** A guest binds an e-mail with the mailed code, then deletes the account with another code. */
    @Test
    public void guestBindsEmailThenDeletesAccount() throws Exception {
        guestLogin();
        String p = play(USER_INFO, "show");
        assertHas(p, "dialog UserInfoDialog", "u_stats: Guest", "u_id: " + MMKVUtils.getInstance().getDev("GameUid"));
        // Opening it again within 2 s opens nothing.
        assertFalse(play(USER_INFO).contains("dialog"));
        p = play("click u_bing") + bind("gina@t2.example");
        assertHas(p, "dialog BingCodeDialog", "dialog BingDialog", "MAIL gina@t2.example", "toast E-mail bound");
        assertEquals("Email", MMKVUtils.getInstance().getDev("loginType"));
        p = play("wait 2100", USER_INFO, "show");
        assertHas(p, "dialog UserInfoDialog", "u_nume_type: gina@t2.example", "u_bing: Reset password");
        // With an e-mail bound, u_bing offers the reset mail to it; back returns to the centre.
        assertHas(play("click u_bing", "show", "click p_black"), "dialog SetPassDialog", "s_email: gina@t2.example", "dialog UserInfoDialog");
        p = play("click u_dele", "click d_dele", "click d_code_get", "type d_code $CODE", "click d_code_yes");
        assertHas(p, "dialog DeleDialog", "dialog DeleCodeDialog", "toast The account has been deleted", "_OnLogout", "dialog LoginDialog");
    }

    /** A Google account signs in again before binding; then switch account signs out to the chooser. */
    @Test
    public void googleAccountBindsAfterReLoginThenSwitches() throws Exception {
        play("call LoongCheer2Android Login {}", "click t_check", "click t_yes", "click l_google", "result 9001 OK {\"id_token\":\"t2-gus\"}");
        String p = play(USER_INFO, "click u_bing", "click r_relogin", "result 9001 OK {\"id_token\":\"t2-gus\"}");
        assertHas(p, "dialog ReLoginDialog", "for result 9001", "dialog BingCodeDialog");
        assertFalse(p.contains("_OnLogin"));
        assertHas(bind("gus@t2.example"), "toast E-mail bound");
        p = play("wait 2100", USER_INFO, "click u_swftch");
        assertHas(p, "_OnLogout", "dialog LoginDialog");
        // The bound address and password now log in to the same account.
        p = play("click l_email", "type c_email gus@t2.example", "type c_pass secret1", "click c_login");
        assertHas(p, "_OnLoginSuccess", "\"isBindEmail\":true", "\"uid\":\"100001\"");
    }

    /** A cancelled Google sign-in for the bind leaves the next Google log-in a log-in. */
    @Test
    public void cancelledGoogleBindThenGoogleLogin() throws Exception {
        play("call LoongCheer2Android Login {}", "click t_check", "click t_yes", "click l_google", "result 9001 OK {\"id_token\":\"t2-gay\"}");
        assertHas(play(USER_INFO, "click u_bing", "click r_relogin", "result 9001 CANCELED"), "toast Login failed");
        String p = play("click p_black", "click u_swftch", "click l_google", "result 9001 OK {\"id_token\":\"t2-gay\"}");
        assertHas(p, "_OnLoginSuccess", "\"UserType\":\"Google\"");
    }
}

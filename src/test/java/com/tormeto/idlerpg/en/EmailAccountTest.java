package com.tormeto.idlerpg.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lg.starboom.config.MMKVUtils;

import org.junit.Test;

/** Job 8: the e-mail account (register, log in, reset the password) and its refusals. */
public class EmailAccountTest extends GameTest {
    private static final String[] EMAIL_PAGE = {"call LoongCheer2Android Login {}", "click t_check", "click t_yes", "click l_email"};

    private String register(String email, String pass, String again) throws Exception {
        return play("click c_creat", "type cr_email " + email, "type cr_pass " + pass, "type cr_pass_y " + again, "click cr_creat");
    }

    @Test
    public void registerLogInAndResetPassword() throws Exception {
        assertHas(play(EMAIL_PAGE), "dialog EmailLoginDialog");
        String p = register("ann@t2.example", "secret1", "secret1");
        assertHas(p, "dialog CreatDialog", "_OnLoginSuccess", "\"UserType\":\"Email\"");
        assertHas(play("call LoongCheer2Android Logout {}"), "_OnLogout");
        // The next log-in page offers the address used last; the password is typed.
        p = play("wait 2100", "call LoongCheer2Android Login {}", "click l_email", "show");
        assertHas(p, "dialog LoginDialog", "c_email: ann@t2.example");
        assertHas(play("type c_pass secret1", "click c_login"), "_OnLoginSuccess", "\"UserType\":\"Email\"");
        // Forgot password (shown when remote config turns lg_setpass on): the reset mail goes to the address.
        p = play("remote lg_setpass true", "call LoongCheer2Android Logout {}", "wait 2100", "call LoongCheer2Android Login {}", "click l_email",
                "click c_setpass", "show", "click s_yes");
        assertHas(p, "dialog SetPassDialog", "s_email: ann@t2.example", "toast E-mail sent");
    }

    /** The password is kept on the phone only while "remember password" (ticked at first) is ticked at log-in. */
    @Test
    public void passwordKeptOnlyWhenRemembered() throws Exception {
        play(EMAIL_PAGE);
        register("kim@t2.example", "secret1", "secret1");
        assertEquals("Nul", MMKVUtils.getInstance().getDev("Passnum"));
        String[] again = {"call LoongCheer2Android Logout {}", "wait 2100", "call LoongCheer2Android Login {}", "click l_email"};
        play(again);
        play("type c_pass secret1", "click c_login");
        play(again);
        assertHas(play("show"), "c_pass: secret1");
        play("click c_numpass", "click c_login");
        assertEquals("Nul", MMKVUtils.getInstance().getDev("Passnum"));
    }

    /** A registered account has its address: Delete mails the code there and deletes the account. */
    @Test
    public void registerThenDelete() throws Exception {
        play(EMAIL_PAGE);
        assertHas(register("dee@t2.example", "secret1", "secret1"), "\"isBindEmail\":true");
        String p = play("call LoongCheer2Android GameUserInfo {}", "click u_dele", "click d_dele", "click d_code_get",
                "type d_code $CODE", "click d_code_yes");
        assertHas(p, "MAIL dee@t2.example", "toast The account has been deleted", "_OnLogout");
    }

    /** A taken address, unequal passwords, a wrong password, an unknown address for the reset mail. */
    @Test
    public void refusals() throws Exception {
        play(EMAIL_PAGE);
        register("bob@t2.example", "secret1", "secret1");
        play("call LoongCheer2Android Logout {}", "wait 2100", "call LoongCheer2Android Login {}", "click l_email");
        String p = register("bob@t2.example", "secret2", "secret3");
        assertHas(p, "toast The passwords do not match");
        p = play("type cr_pass_y secret2", "click cr_creat");
        assertHas(p, "toast This e-mail is already in use");
        assertFalse(p.contains("_OnLogin"));
        p = play("click p_black", "type c_email bob@t2.example", "type c_pass secret9", "click c_login");
        assertHas(p, "_OnLoginFail", "toast Wrong e-mail or password");
        p = play("remote lg_setpass true", "click p_black", "click l_email", "click c_setpass", "type s_email nobody@t2.example", "click s_yes");
        assertHas(p, "toast Could not send the e-mail");
    }
}

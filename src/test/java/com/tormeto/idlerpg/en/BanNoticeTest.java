/*
 * Bans the guest's id on the test server with each of three codes, logs in as guest again and
 * checks BannedDialog's text and id line for each code. Then the dialog's copy control must put
 * the id on the clipboard, and its switch control must log out to the login chooser.
 */
package com.tormeto.idlerpg.en;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.lg.starboom.config.MMKVUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 10: ban and pending-deletion notices from the server's login answer (BannedDialog). */
public class BanNoticeTest extends GameTest {
    @Test
    public void refusedLoginShowsNotice() throws Exception {
        guestLogin();
        String uid = MMKVUtils.getInstance().getDev("GameUid");
        String[][] cases = {{"4005", "has been banned."}, {"3011", "banned for a while"}, {"3010", "waiting to be deleted"}};
        for (String[] c : cases) {
            String p = play("server ban " + uid + " " + c[0], "call LoongCheer2Android SwitchAccount {}", "click l_guest", "show");
            assertHas(p, "_OnLoginFail", "dialog BannedDialog", c[1], "f_id: ID: " + uid);
        }
        // Copy the id; switch account goes back to the chooser.
        String p = play("click f_id", "click f_numout");
        assertHas(p, "toast ID copied", "_OnLogout", "dialog LoginDialog");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the clipboard back from the application's service and matches it against the
        // stored GameUid.
        assertEquals(uid, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}

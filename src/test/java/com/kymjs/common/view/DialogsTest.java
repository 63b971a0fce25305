/*
 * Drives Dialogs.buildAlert under Robolectric with a real activity and checks the title, message
 * and buttons of the shown AlertDialog in three forms: string resource ids with Cancel and OK,
 * plain text with OK, and id 0 with a null OK task. Each button is clicked through click, which
 * runs the main looper so the dismissal and the OK task take effect before the asserts.
 */
package com.kymjs.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    @Test
    public void alertHasTitleMessageCancelAndOk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Counts runs of the OK task: a Cancel click must leave it at 0, and the later OK click
        // raises it to 1.
        AtomicInteger ok = new AtomicInteger();

        AlertDialog byId = Dialogs.buildAlert(activity, android.R.string.dialog_alert_title, android.R.string.copy)
                .withCancelButton().withOkButton(ok::incrementAndGet).show();
        ShadowAlertDialog shadow = shadowOf(byId);
        assertEquals(activity.getText(android.R.string.dialog_alert_title), shadow.getTitle());
        assertEquals(activity.getText(android.R.string.copy), shadow.getMessage());
        assertTrue(shadow.isCancelable());
        assertEquals(activity.getText(android.R.string.cancel), byId.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        click(byId, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(byId.isShowing());
        assertEquals(0, ok.get());

        AlertDialog byText = Dialogs.buildAlert(activity, "Title", "Message").withOkButton(ok::incrementAndGet).show();
        assertEquals("Title", shadowOf(byText).getTitle().toString());
        assertEquals("Message", shadowOf(byText).getMessage().toString());
        click(byText, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, ok.get());
        assertFalse(byText.isShowing());

        // Id 0: no title and no message; OK without a task only closes.
        AlertDialog bare = Dialogs.buildAlert(activity, 0, 0).withOkButton(null).show();
        assertEquals("", shadowOf(bare).getTitle().toString());
        // String.valueOf lets a null message compare as "null", so the assert fails instead of
        // throwing.
        assertEquals("", String.valueOf(shadowOf(bare).getMessage()));
        click(bare, DialogInterface.BUTTON_POSITIVE);
        assertFalse(bare.isShowing());
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs the work posted by the click; without it, isShowing and the
        // counter could still show the state before the click.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

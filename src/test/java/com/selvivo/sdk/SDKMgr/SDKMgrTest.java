/*
 * Checks that SDKMgr loads SDKs by class name, logs under the tag SDKMgr each one that is unknown
 * or whose InitSDK throws, and goes on to load the rest. Afterwards a call to an unloaded name
 * answers "{}", and every activity callback reaches each loaded SDK once and in order, while the
 * failed Broken SDK gets none.
 */
package com.selvivo.sdk.SDKMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SDKMgrTest {
    /** An SDK whose start fails. */
    public static class Broken extends SDKBase {
        @Override
        public void InitSDK(String sdk_name, JSONObject sdk_config, Activity activity) throws Exception {
            // Throwing from InitSDK is the failure that SDKMgr must catch and log.
            throw new IllegalStateException("no key");
        }
        /**
         * If the failed SDK were kept, this entry would appear in the shared list and break the
         * final count.
         */
        @Override public void onPause() { SDKBaseTest.Probe.calls.add("Broken onPause"); }
    }

    /** A second SDK that loads. */
    public static class Other extends SDKBaseTest.Probe {
    }

    @Test
    public void unknownOrFailingSdkIsLoggedAndTheRestLoadAndGetEveryActivityCall() throws Exception {
        SDKBaseTest.Probe.calls.clear();
        // The activity is only built, not created, so all the lifecycle calls below come from the
        // test.
        SDKMgr mgr = new SDKMgr(Robolectric.buildActivity(Activity.class).get());
        mgr.InitSDK("NoSuchSdk", new JSONObject());
        mgr.InitSDK("MgrTest$Broken", new JSONObject());
        mgr.InitSDK("BaseTest$Probe", new JSONObject());
        mgr.InitSDK("MgrTest$Other", new JSONObject());
        List<String> errors = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKMgr")) {
            // Only errors are kept, so other log levels under the tag don't change the count of
            // two.
            if (item.type == Log.ERROR) errors.add(item.msg);
        }
        assertEquals(2, errors.size());
        assertTrue(errors.get(0), errors.get(0).startsWith("InitSDK Error: NoSuchSdk java.lang.ClassNotFoundException"));
        assertTrue(errors.get(1), errors.get(1).startsWith("InitSDK Error: MgrTest$Broken java.lang.IllegalStateException: no key"));
        // Not loaded: calls to them answer "{}".
        assertEquals("{}", mgr.CallSDK("NoSuchSdk", "One", "{\"a\":1}", 1));
        assertEquals("{}", mgr.CallSDK("MgrTest$Broken", "One", "{\"a\":1}", 1));
        assertEquals("{\"a\":1}", mgr.CallSDK("BaseTest$Probe", "One", "{\"a\":1}", 1));

        mgr.onActivityResult(5, Activity.RESULT_OK, new Intent());
        mgr.onBackPressed();
        mgr.onConfigurationChanged(new Configuration());
        mgr.onCreate(null);
        mgr.onDestroy();
        mgr.onLowMemory();
        mgr.onNewIntent(new Intent());
        mgr.onPause();
        mgr.onRequestPermissionsResult(1, new String[0], new int[0]);
        mgr.onRestart();
        mgr.onRestoreInstanceState(new Bundle());
        mgr.onResume();
        mgr.onSaveInstanceState(new Bundle());
        mgr.onStart();
        mgr.onStop();
        mgr.onTrimMemory(10);
        mgr.onWindowFocusChanged(true);
        List<String> events = List.of("onActivityResult 5", "onBackPressed", "onConfigurationChanged", "onCreate",
                "onDestroy", "onLowMemory", "onNewIntent", "onPause", "onRequestPermissionsResult", "onRestart",
                "onRestoreInstanceState", "onResume", "onSaveInstanceState", "onStart", "onStop", "onTrimMemory",
                "onWindowFocusChanged");
        for (String sdk : new String[]{"BaseTest$Probe", "MgrTest$Other"}) {
            List<String> got = new ArrayList<>();
            for (String call : SDKBaseTest.Probe.calls) {
                // Stripping the name and the space leaves the bare event; for example
                // "BaseTest$Probe onPause" gives "onPause".
                if (call.startsWith(sdk + " ")) got.add(call.substring(sdk.length() + 1));
            }
            assertEquals(sdk, events, got);
        }
        // Seventeen events for each of two SDKs make 34 entries; any extra entry would mean that
        // Broken or a duplicate got calls.
        assertEquals(2 * events.size(), SDKBaseTest.Probe.calls.size());
    }
}

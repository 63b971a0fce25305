/*
 * Tests SDKBase's reflective CallSDK dispatch and its JSON-to-collection helpers, with Probe as a
 * loaded SDK. CallSDK parses the argument text as JSON, calls the named method in its one- or
 * two-argument form and returns the result as text; in each failure tested it answers "{}" and
 * prints a Unity CatchError message to System.out. System.out is swapped for a buffer before each
 * test and restored after it, and unity() reads and clears that buffer, so each assert sees only
 * what the latest calls printed.
 */
package com.selvivo.sdk.SDKMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SDKBaseTest {
    /** An SDK as SDKMgr loads it (by the name "BaseTest$Probe"); it notes each activity call it gets. */
    public static class Probe extends SDKBase {
        /**
         * This list is static and is also read by SDKMgrTest and BridgeTest; each of them clears
         * it first, because it outlives any one test.
         */
        public static final List<String> calls = new ArrayList<>();

        /**
         * The sdk_name prefix lets a test with several loaded Probes tell which instance got a
         * call.
         */
        private void note(String call) { calls.add(sdk_name + " " + call); }
        public JSONObject One(JSONObject in) { return in; }
        /**
         * The two-argument form receives the guid given to CallSDK, so the test sees 7 come back.
         */
        public JSONObject Two(JSONObject in, int guid) throws JSONException { return new JSONObject().put("guid", guid); }
        public JSONObject Both(JSONObject in) throws JSONException { return new JSONObject().put("form", 1); }
        public JSONObject Both(JSONObject in, int guid) throws JSONException { return new JSONObject().put("form", 2); }
        /**
         * A null result is answered as "{}".
         */
        public JSONObject Nothing(JSONObject in) { return null; }
        public JSONObject Fails(JSONObject in) { throw new IllegalStateException("boom"); }
        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { note("onActivityResult " + requestCode); }
        @Override public void onBackPressed() { note("onBackPressed"); }
        @Override public void onConfigurationChanged(Configuration newConfig) { note("onConfigurationChanged"); }
        @Override public void onCreate(Bundle savedInstanceState) { note("onCreate"); }
        @Override public void onDestroy() { note("onDestroy"); }
        @Override public void onLowMemory() { note("onLowMemory"); }
        @Override public void onNewIntent(Intent intent) { note("onNewIntent"); }
        @Override public void onPause() { note("onPause"); }
        @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { note("onRequestPermissionsResult"); }
        @Override public void onRestart() { note("onRestart"); }
        @Override public void onRestoreInstanceState(Bundle savedInstanceState) { note("onRestoreInstanceState"); }
        @Override public void onResume() { note("onResume"); }
        @Override public void onSaveInstanceState(Bundle outState) { note("onSaveInstanceState"); }
        @Override public void onStart() { note("onStart"); }
        @Override public void onStop() { note("onStop"); }
        @Override public void onTrimMemory(int level) { note("onTrimMemory"); }
        @Override public void onWindowFocusChanged(boolean isFocused) { note("onWindowFocusChanged"); }
    }

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void catchUnity() {
        stdout = System.out;
        // With autoflush on, printed lines reach out without an explicit flush.
        System.setOut(new PrintStream(out, true));
        Probe.calls.clear();
    }

    @After
    public void releaseUnity() {
        // Restoring the stream keeps the output of later tests out of this buffer.
        System.setOut(stdout);
    }

    /** What Unity received since the last look. */
    String unity() {
        String s = out.toString();
        // The reset makes the next call return only newer output.
        out.reset();
        return s;
    }

    @Test
    public void callSdkDispatchesByMethodForm() throws Exception {
        Probe sdk = new Probe();
        sdk.InitSDK("Probe", new JSONObject(), null);
        assertEquals("{\"a\":1}", sdk.CallSDK("One", "{\"a\":1}", 7));
        assertEquals("{\"guid\":7}", sdk.CallSDK("Two", "{}", 7));
        // Both forms declared: the one-argument form wins.
        assertEquals("{\"form\":1}", sdk.CallSDK("Both", "{}", 7));
        assertEquals("{}", sdk.CallSDK("Nothing", "{}", 7));
        // Successful calls print nothing for Unity.
        assertEquals("", unity());
    }

    @Test
    public void callSdkFailuresAnswerEmptyAndReportCatchError() throws Exception {
        Probe sdk = new Probe();
        sdk.InitSDK("Probe", new JSONObject(), null);
        // An unknown method name fails inside reflection, and the reported type holds the method
        // name and the argument text.
        assertEquals("{}", sdk.CallSDK("Missing", "{}", 1));
        JSONObject err = catchError(unity());
        assertEquals("CallSDK Missing {}", err.getString("type"));
        assertTrue(err.getString("err").startsWith("java.lang.NoSuchMethodException"));

        // Text that is not JSON fails while it is parsed.
        assertEquals("{}", sdk.CallSDK("One", "not json", 1));
        err = catchError(unity());
        assertEquals("CallSDK One not json", err.getString("type"));
        assertTrue(err.getString("err").startsWith("org.json.JSONException"));

        // The target's own exception is reported, not reflection's wrapper.
        assertEquals("{}", sdk.CallSDK("Fails", "{}", 1));
        assertTrue(catchError(unity()).getString("err").startsWith("java.lang.IllegalStateException: boom"));
    }

    private static JSONObject catchError(String printed) throws JSONException {
        // Each failure is printed as this prefix followed by a JSON object with type and err.
        String prefix = "UnitySendMessage GameEntry CatchError ";
        assertTrue(printed, printed.startsWith(prefix));
        return new JSONObject(printed.substring(prefix.length()).trim());
    }

    @Test
    public void jsonBecomesListsAndMaps() throws Exception {
        JSONArray array = new JSONArray("[1,\"s\",null,[2],{\"k\":[3]}]");
        List<Object> list = SDKBase.JsonToArray(array);
        // Only the first four items are compared as a list because the fifth becomes a Map, which
        // is checked next; JSON null stays JSONObject.NULL, not Java null.
        assertEquals(Arrays.asList(1, "s", JSONObject.NULL, Arrays.asList(2)), list.subList(0, 4));
        assertEquals(Arrays.asList(3), ((Map<?, ?>) list.get(4)).get("k"));

        assertEquals(Arrays.asList("a", "b"), SDKBase.JsonToArrayString(new JSONArray("[\"a\",\"b\"]")));
        try {
            // A number among strings makes the call fail with ClassCastException.
            SDKBase.JsonToArrayString(new JSONArray("[\"a\",2]"));
            assertTrue("a number is no string", false);
        } catch (ClassCastException expected) {
        }

        // Non-string values become their text: the number 5 becomes "5", and a nested object
        // becomes its JSON.
        Map<String, String> strings = SDKBase.JsonToMapString(new JSONObject("{\"n\":5,\"o\":{\"p\":true}}"));
        assertEquals("5", strings.get("n"));
        assertEquals("{\"p\":true}", strings.get("o"));

        // Nested objects and arrays are converted all the way down, here to a Map inside a List
        // inside a Map.
        Map<String, Object> tree = SDKBase.JsonToMapTree(new JSONObject("{\"o\":{\"l\":[{\"x\":null}]}}"));
        Object x = ((Map<?, ?>) ((List<?>) ((Map<?, ?>) tree.get("o")).get("l")).get(0)).get("x");
        assertSame(JSONObject.NULL, x);
    }
}

package com.tormeto.idlerpg.en;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import server.GameServer;

/**
 * The start: runs the game under Robolectric against the game-server stand-in and plays Unity's part
 * and the user's hands from a file of lines (-Dscript=path, default src/start/example.txt):
 * <pre>
 * call &lt;sdk&gt; &lt;function&gt; &lt;json&gt;   SDKMgr.CallSDK, prints its answer
 * click &lt;view id name&gt; [n]         clicks the (n-th) view of that id in the top-most dialog or activity
 * type &lt;view id name&gt; &lt;text&gt;      sets the text of an EditText
 * back                             the back key, to the shown dialog or the activity
 * result &lt;requestCode&gt; &lt;resultCode&gt; [extras json]   onActivityResult of the main activity
 *                                  ("_data" in the extras sets the Intent's data Uri)
 * js &lt;json&gt;                        execMethod(json) of the shown WebView's "JsSDK" bridge
 * show                             prints the shown activity or dialog and its texts
 * wait &lt;ms&gt;                        lets that much time pass
 * server &lt;switch&gt; ...              sets a switch of the game server as its operators would: payConfig on|off,
 *                                  ban &lt;uid&gt; &lt;code&gt;, forcedUpdate &lt;version&gt;, openServicePopup on|off,
 *                                  achievement &lt;id&gt; &lt;steps&gt;, country &lt;ISO&gt;
 * remote &lt;key&gt; &lt;value&gt;             publishes a Remote Config value (its update listeners are told)
 * </pre>
 * "$CODE" in a line stands for the code of the last e-mail the game server sent. The server lines
 * before any other line are set before the game starts (its init sees them).
 * After each line it runs the main looper (its clock keeping pace with real time) until nothing is
 * due now and the network is quiet (a countdown goes on only through wait), and
 * prints each toast, each dialog shown and each activity started; the Unity stand-in prints each
 * UnitySendMessage itself.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private static final long QUIET_MS = 300;
    private static final long TIMEOUT_MS = 20000;

    private GameServer server;
    private ActivityController<UnityPlayerActivity> main;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private final Map<Dialog, Boolean> dialogsSeen = new IdentityHashMap<>();
    private int toastsSeen;
    private int guid;
    private long clockAt;
    private WebView webView;
    private String webSeen;

    @Test
    public void run() throws Exception {
        server = GameServer.start(GameServer.PORT);
        try {
            String script = System.getProperty("script", "src/start/example.txt");
            for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    line(line);
                }
            }
            launch();
        } finally {
            end();
        }
    }

    /** Starts the game server and the main activity (the game's start). */
    public void begin() throws Exception {
        server = GameServer.start(GameServer.PORT);
        launch();
    }

    /** Starts the main activity, once. */
    private void launch() throws InterruptedException {
        if (main == null) {
            clockAt = System.currentTimeMillis();
            main = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
            settle();
        }
    }

    /** Plays one line of a script and waits until all is quiet. */
    public void line(String line) throws Exception {
        if (!line.startsWith("server ")) {
            launch();
        }
        System.out.println("> " + line);
        if (line.contains("$CODE")) {
            line = line.replace("$CODE", String.valueOf(server.lastCode()));
        }
        try {
            step(line);
        } catch (Throwable e) {
            error(e);
        }
        if (main != null) {
            settle();
        }
    }

    public void end() {
        server.stop();
    }

    public GameServer server() {
        return server;
    }

    public ActivityController<UnityPlayerActivity> main() {
        return main;
    }

    private void step(String line) throws Exception {
        String[] w = line.split("\\s+", 4);
        switch (w[0]) {
            case "call": {
                String json = w.length > 3 ? w[3] : "{}";
                System.out.println("= " + main.get().getSDKMgr().CallSDK(w[1], w[2], json, ++guid));
                break;
            }
            case "click": {
                View v = findView(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
                if (v != null && !v.performClick()) {
                    System.out.println("(" + w[1] + " takes no click)");
                }
                break;
            }
            case "type": {
                View v = findView(w[1], 0);
                String text = line.split("\\s+", 3).length > 2 ? line.split("\\s+", 3)[2] : "";
                if (v instanceof TextView) {
                    ((TextView) v).setText(text);
                } else if (v != null) {
                    System.out.println("(" + w[1] + " is no text field)");
                }
                break;
            }
            case "back": {
                Dialog d = topDialog();
                if (d != null) {
                    boolean down = d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    boolean up = d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    if (!down && !up) {
                        d.onBackPressed();
                    }
                } else {
                    top().onBackPressed();
                }
                break;
            }
            case "result": {
                Intent data = new Intent();
                String[] r = line.split("\\s+", 4);
                if (r.length > 3) {
                    JSONObject extras = new JSONObject(r[3]);
                    for (Iterator<String> it = extras.keys(); it.hasNext(); ) {
                        String k = it.next();
                        Object v = extras.get(k);
                        if (k.equals("_data")) data.setData(Uri.parse(v.toString()));
                        else if (v instanceof Integer) data.putExtra(k, (int) (Integer) v);
                        else if (v instanceof Long) data.putExtra(k, (long) (Long) v);
                        else if (v instanceof Boolean) data.putExtra(k, (boolean) (Boolean) v);
                        else if (v instanceof Double) data.putExtra(k, (double) (Double) v);
                        else data.putExtra(k, v.toString());
                    }
                }
                int code = r[2].equalsIgnoreCase("OK") ? Activity.RESULT_OK
                        : r[2].equalsIgnoreCase("CANCELED") ? Activity.RESULT_CANCELED : Integer.parseInt(r[2]);
                main.get().onActivityResult(Integer.parseInt(r[1]), code, data);
                break;
            }
            case "js": {
                webView = null;
                for (View root : roots()) {
                    if (webView == null) {
                        webView = (WebView) first(root, WebView.class);
                    }
                }
                Object bridge = webView == null ? null : shadowOf(webView).getJavascriptInterface("JsSDK");
                if (bridge == null) {
                    System.out.println("(no WebView with a JsSDK bridge shown)");
                    break;
                }
                webSeen = webState();
                Method m = bridge.getClass().getMethod("execMethod", String.class);
                m.setAccessible(true);
                m.invoke(bridge, line.substring(2).trim());
                break;
            }
            case "show":
                show();
                break;
            case "wait": {
                long end = System.currentTimeMillis() + Long.parseLong(w[1]);
                while (System.currentTimeMillis() < end) {
                    advance();
                    Thread.sleep(5);
                }
                break;
            }
            case "server":
                switch (w[1]) {
                    case "payConfig": server.setPayConfigOn(w[2].equals("on")); break;
                    case "ban": server.ban(Integer.parseInt(w[2]), Integer.parseInt(w[3])); break;
                    case "forcedUpdate": server.setForcedUpdateVersion(Integer.parseInt(w[2])); break;
                    case "openServicePopup": server.setOpenServicePopup(w[2].equals("on")); break;
                    case "achievement": server.addAchievement(w[2], Integer.parseInt(w[3])); break;
                    case "country": server.setCountry(w[2]); break;
                    default: System.out.println("(unknown switch)");
                }
                break;
            case "remote":
                FirebaseRemoteConfig.getInstance().publish(w[1], w.length > 2 ? w[2] : "");
                break;
            default:
                System.out.println("(unknown line)");
        }
    }

    // ---- settling: main looper, started activities, toasts, network

    /** Runs the main looper (its clock keeping pace with real time) until all is quiet for QUIET_MS. */
    private void settle() throws InterruptedException {
        long start = System.currentTimeMillis();
        long quietSince = -1;
        while (true) {
            advance();
            // Printed as they come, so a dialog that opens and closes within one line shows too.
            report();
            // Busy: main-looper work due now, a request on the server or an HTTP call of the app
            // under way. Work due later (a countdown tick) is left to wait.
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || server.pending() > 0 || httpBusy();
            long now = System.currentTimeMillis();
            if (busy) {
                quietSince = -1;
            } else if (quietSince < 0) {
                quietSince = now;
            } else if (now - quietSince >= QUIET_MS) {
                break;
            }
            if (now - start > TIMEOUT_MS) {
                System.out.println("(still busy after " + TIMEOUT_MS / 1000 + " s)");
                break;
            }
            Thread.sleep(5);
        }
        report();
    }

    private void advance() {
        long now = System.currentTimeMillis();
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - clockAt)));
        } catch (Throwable e) {
            error(e);
        }
        clockAt = now;
        try {
            launchStarted();
        } catch (Throwable e) {
            error(e);
        }
    }

    /** An HTTP call of the app is under way (okhttp's RealCall is on some thread's stack). */
    private static boolean httpBusy() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement f : stack) {
                if (f.getClassName().startsWith("okhttp3.internal.connection.RealCall")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Activities of the app that were started are created; other intents are printed. */
    private void launchStarted() {
        // Robolectric logs each start in both lists, with request code -1 for a plain startActivity,
        // and hands the last one out first.
        List<ShadowActivity.IntentForResult> list = new ArrayList<>();
        ShadowActivity.IntentForResult r;
        while ((r = shadowOf(main.get()).getNextStartedActivityForResult()) != null) {
            list.add(0, r);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (ShadowActivity.IntentForResult f : list) {
            start(f.intent, f.requestCode);
        }
        for (Iterator<ActivityController<? extends Activity>> it = started.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> c = it.next();
            if (c.get().isFinishing()) {
                it.remove();
                System.out.println("finished " + c.get().getClass().getSimpleName());
                c.pause().stop().destroy();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        ComponentName c = intent.getComponent();
        String rc = requestCode >= 0 ? " for result " + requestCode : "";
        Class<?> cls = null;
        if (c != null && c.getClassName().matches("(com\\.lg|com\\.tormeto|com\\.selvivo)\\..*")) {
            try {
                cls = Class.forName(c.getClassName());
            } catch (ClassNotFoundException e) {
                cls = null;
            }
        }
        if (cls != null && Activity.class.isAssignableFrom(cls)) {
            System.out.println("started " + cls.getSimpleName() + rc + " " + extras(intent));
            started.add(Robolectric.buildActivity((Class<Activity>) cls, intent).setup());
        } else {
            // Intent's own text cuts its address short: the page or app it opens is printed whole.
            String opens = intent.getData() == null ? "" : " opens " + intent.getDataString();
            System.out.println("startActivity" + rc + " " + intent + opens + " " + extras(intent));
        }
    }

    private void report() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast t = toasts.get(toastsSeen);
            Object text = ReflectionHelpers.getField(Shadow.extract(t), "text");
            if (text == null && t.getView() != null) {
                List<String> texts = new ArrayList<>();
                texts(t.getView(), texts);
                text = String.join(" ", texts);
            }
            System.out.println("toast " + text);
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && dialogsSeen.put(d, true) == null) {
                System.out.println("dialog " + name(d));
            }
        }
        if (webView != null && !webState().equals(webSeen)) {
            webSeen = webState();
            System.out.println("WebView <- " + webSeen);
        }
    }

    // ---- what is shown

    private Activity top() {
        return started.isEmpty() ? main.get() : started.get(started.size() - 1).get();
    }

    /** The showing dialogs of the top activity, top-most first. */
    private List<Dialog> dialogs() {
        List<Dialog> list = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && owner(d.getContext()) == top()) {
                list.add(d);
            }
        }
        Collections.reverse(list);
        return list;
    }

    private Dialog topDialog() {
        List<Dialog> list = dialogs();
        return list.isEmpty() ? null : list.get(0);
    }

    /** Where views are looked for: the dialogs of the top activity, top-most first, then the activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog d : dialogs()) {
            roots.add(d.getWindow().getDecorView());
        }
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private static Activity owner(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    private View findView(String name, int index) {
        int id = idOf(name);
        if (id == 0) {
            System.out.println("(no id " + name + ")");
            return null;
        }
        for (View root : roots()) {
            List<View> found = new ArrayList<>();
            withId(root, id, found);
            if (found.size() > index) {
                return found.get(index);
            }
        }
        System.out.println("(no " + name + " shown)");
        return null;
    }

    private int idOf(String name) {
        Context app = RuntimeEnvironment.getApplication();
        for (String pkg : new String[]{"com.lg.starboom", app.getPackageName(), "android"}) {
            int id = app.getResources().getIdentifier(name, "id", pkg);
            if (id != 0) {
                return id;
            }
        }
        return 0;
    }

    private static void withId(View v, int id, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                withId(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    private static View first(View v, Class<?> type) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = first(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private void show() {
        Dialog d = topDialog();
        System.out.println(d != null ? "dialog " + name(d) + " over " + top().getClass().getSimpleName()
                : "activity " + top().getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        texts(d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView(), texts);
        for (String t : texts) {
            System.out.println("  " + t);
        }
    }

    /** The visible texts under v, each as "id: text" ("[hint]" for an empty field, a WebView's URL). */
    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) + ": " : "";
        } catch (RuntimeException e) {
            id = "";
        }
        if (v instanceof WebView) {
            out.add(id + "web " + shadowOf((WebView) v).getLastLoadedUrl());
        } else if (v instanceof TextView) {
            TextView t = (TextView) v;
            String check = v instanceof CompoundButton ? (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") : "";
            if (t.getText().length() > 0) {
                out.add(id + check + t.getText());
            } else if (t.getHint() != null) {
                out.add(id + check + "[" + t.getHint() + "]");
            } else if (!check.isEmpty()) {
                out.add(id + check.trim());
            }
        }
        if (v instanceof ViewGroup && !(v instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A dialog's name: its DialogFragment's class, else its own. */
    private static String name(Dialog d) {
        Activity a = owner(d.getContext());
        if (a != null) {
            for (android.app.Fragment f : a.getFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() == d) {
                    return f.getClass().getSimpleName();
                }
            }
            if (a instanceof androidx.fragment.app.FragmentActivity) {
                for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                    if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() == d) {
                        return f.getClass().getSimpleName();
                    }
                }
            }
        }
        return d.getClass().getSimpleName();
    }

    private String webState() {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        return shadowOf(webView).getLastLoadedUrl() + (js == null ? "" : " " + js);
    }

    private static String extras(Intent intent) {
        if (intent.getExtras() == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String k : intent.getExtras().keySet()) {
            sb.append(sb.length() == 0 ? "{" : ", ").append(k).append('=').append(intent.getExtras().get(k));
        }
        return sb.append('}').toString();
    }

    private static void error(Throwable e) {
        while (e instanceof java.lang.reflect.InvocationTargetException && e.getCause() != null) {
            e = e.getCause();
        }
        System.out.println("ERROR " + e);
        StackTraceElement[] st = e.getStackTrace();
        for (int i = 0; i < Math.min(6, st.length); i++) {
            System.out.println("    at " + st[i]);
        }
    }
}

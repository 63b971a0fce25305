package com.tormeto.idlerpg.en;

import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;


import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the game as the start does (game server, main activity, SDKMgr) and plays lines of the
 * start's script language; play() answers what was printed: the CallSDK answers, each
 * UnitySendMessage, toast, dialog and started activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameTest.Build.class)
public abstract class GameTest {
    /** Plays another build: answers Build.strings for those string ids, every other resource as built. */
    @Implements(Resources.class)
    public static class Build extends ShadowResources {
        static final Map<Integer, String> strings = new HashMap<>();
        @RealObject
        Resources real;

        @Implementation
        protected String getString(int id) {
            return strings.containsKey(id) ? strings.get(id) : reflector(Real.class, real).getString(id);
        }

        @ForType(Resources.class)
        interface Real {
            @Direct
            String getString(int id);
        }
    }

    /** The SDK's singletons, the Firebase session and Remote Config: each test starts a new install of the game. */
    private static final String[] SINGLETONS = {
            "com.lg.starboom.config.StarboomManger", "com.lg.starboom.config.GameConfig",
            "com.lg.starboom.config.MMKVUtils", "com.lg.starboom.config.DevInfo",
            "com.lg.starboom.networke.HttpUtils", "com.lg.starboom.login.LoginManger",
            "com.lg.starboom.login.LoginUtils", "com.lg.starboom.play.AllPlayManger",
            "com.lg.starboom.play.PlayManger", "com.lg.starboom.play.GooglePlay",
            "com.lg.starboom.play.GoogleIap", "com.lg.starboom.play.SamsungPlay",
            "com.lg.starboom.play.SamSungIap", "com.lg.starboom.play.OnestorePlay",
            "com.lg.starboom.play.OneStoreIap", "com.lg.starboom.play.Qooplay",
            "com.lg.starboom.play.QooIap", "com.lg.starboom.play.LdPlay",
            "com.lg.starboom.event.AppsflyerInit", "com.lg.starboom.event.FirebaseEvent",
            "com.lg.starboom.event.StarBoomGameEvent", "com.lg.starboom.event.FacebookEventUtils",
            "com.lg.starboom.Utils.ConfigUtils", "com.lg.starboom.Utils.GDPRUtils",
            "com.lg.starboom.Utils.ShareUtils", "com.lg.starboom.navergame.NavergameManger",
            "com.lg.starboom.googleGame.SavedGames", "com.lg.starboom.googleGame.AchievementsUtils",
            "com.lg.starboom.googleGame.SilentGameV2Login", "com.lg.starboom.ad.AdManger",
            "com.google.firebase.auth.FirebaseAuth",
            "com.google.firebase.remoteconfig.FirebaseRemoteConfig",
    };
    /** The start of a line calling the bridge: CALL + "Login {}". */
    protected static final String CALL = "call LoongCheer2Android ";
    protected Start game;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void startGame() throws Exception {
        for (String name : SINGLETONS) {
            Class<?> c;
            try {
                c = Class.forName(name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    ReflectionHelpers.setStaticField(f, null);
                }
            }
        }
        // The application was created before the reset: it starts the new game's SDK again.
        RuntimeEnvironment.getApplication().onCreate();
        stdout = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        game = new Start();
        game.begin();
    }

    @After
    public void endGame() {
        Build.strings.clear();
        game.end();
        System.setOut(stdout);
    }

    /** Plays the lines; answers what they printed. */
    protected String play(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            game.line(line);
        }
        String printed = out.toString("UTF-8");
        stdout.print(printed);
        return printed;
    }

    protected static void assertHas(String printed, String... parts) {
        for (String part : parts) {
            assertTrue("expected " + part + " in:\n" + printed, printed.contains(part));
        }
    }

    /** What Unity receives when the bridge calls Lua's function with that param (JSON text). */
    protected static String lua(String function, String param) {
        return "\"func_name\":\"" + function + "\",\"param\":" + param + "}";
    }

    /** Logs in as a new guest through the terms and the login chooser. */
    protected String guestLogin() throws Exception {
        return play("call LoongCheer2Android Login {}", "click t_check", "click t_yes", "click l_guest");
    }
}

package com.tormeto.idlerpg.en;

import static org.robolectric.Shadows.shadowOf;


import com.lg.starboom.callback.GameManagerInterface;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.StarboomManger;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * A game that calls StarboomManger itself, as the game's own code would: each call the SDK makes
 * to the game's listener is printed as "game <method> [args]".
 */
public abstract class SdkTest extends GameTest {
    protected interface Call {
        void run() throws Exception;
    }

    @Before
    public void listen() {
        GameManagerInterface game = GameConfig.getInstance().getGameManagerInterface();
        ReflectionHelpers.setField(GameConfig.getInstance(), "gameManagerInterface",
                Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{GameManagerInterface.class}, (p, m, a) -> {
                    System.out.println("game " + m.getName() + " " + Arrays.toString(a));
                    return m.invoke(game, a);
                }));
    }

    protected static StarboomManger sdk() {
        return StarboomManger.getInstance();
    }

    /**
     * Runs the game's call, then waits until all is quiet; answers what was printed, after
     * "opened <address>" when the call opened a page or app over the game.
     */
    protected String sdk(Call call) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream during = new ByteArrayOutputStream();
        System.setOut(new PrintStream(during, true, "UTF-8"));
        try {
            call.run();
            ShadowActivity.IntentForResult started = shadowOf(game.main().get()).peekNextStartedActivityForResult();
            if (started != null && started.intent.getData() != null) {
                System.out.println("opened " + started.intent.getDataString());
            }
        } finally {
            System.setOut(out);
        }
        return during.toString("UTF-8") + play("wait 0");
    }

    /** The log lines of a tag, one a line. */
    protected static String log(String tag) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }
}

package com.tormeto.idlerpg.en;

import com.lg.starboom.config.StarboomManger;

import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** A game that calls StarboomManger itself, as the game's own code would. */
public abstract class SdkTest extends GameTest {
    protected interface Call {
        void run() throws Exception;
    }

    protected static StarboomManger sdk() {
        return StarboomManger.getInstance();
    }

    /** Runs the game's call, then waits until all is quiet; answers what was printed. */
    protected String sdk(Call call) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream during = new ByteArrayOutputStream();
        System.setOut(new PrintStream(during, true, "UTF-8"));
        try {
            call.run();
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

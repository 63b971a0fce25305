/*
 * Server time result: a long time value, or a code and message.
 */
package com.lg.starboom.callback;

public interface SerViceTimeCallBack {
    void succ(long time);

    void fail(int code, String msg);
}

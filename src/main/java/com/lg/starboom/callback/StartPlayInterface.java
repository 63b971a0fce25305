/*
 * Start result: success with no data, or a code and message.
 */
package com.lg.starboom.callback;

public interface StartPlayInterface {
    void fail(int code, String msg);

    void succ();
}

/*
 * Delivers the bytes of a loaded snapshot on success, or an error message.
 */
package com.lg.starboom.googleGame.callback;

public interface LoadSnapshotCallBacks {
    void successful(byte[] snapshotData);
    void onError(String msg);
}

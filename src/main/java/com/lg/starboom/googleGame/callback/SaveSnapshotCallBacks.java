/*
 * Reports a saved snapshot's file name and cover image URI, or an error message.
 */
package com.lg.starboom.googleGame.callback;

public interface SaveSnapshotCallBacks {
    void successful(String fileName,String coverImageURI);
    void onError(String msg);
}

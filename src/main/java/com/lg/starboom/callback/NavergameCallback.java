/*
 * Listener with three events: DidLoade, DidUnloaded and a menu code string.
 */
package com.lg.starboom.callback;

public interface NavergameCallback {
    void DidLoade();

    void DidUnloaded();

    void onCallInGameMenuCode(String menuCode);
}

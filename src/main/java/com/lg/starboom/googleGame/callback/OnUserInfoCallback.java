/*
 * Delivers the current Play Games Player, or an error message, for getUserInfo.
 */
package com.lg.starboom.googleGame.callback;

import com.google.android.gms.games.Player;

public interface OnUserInfoCallback {
    void successful(Player player);
    void onError(String msg);
}

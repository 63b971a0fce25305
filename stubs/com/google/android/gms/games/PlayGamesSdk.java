// Stand-in for com.google.android.gms.games.PlayGamesSdk: initialize must run before a player can be
// signed in (see PlayGames).
package com.google.android.gms.games;

import android.content.Context;

public class PlayGamesSdk {
    static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}

// Stand-in for the Unity engine's com.unity3d.player.UnityPlayer: the current activity the host sets,
// and UnitySendMessage, which prints one line "UnitySendMessage <object> <method> <message>" on
// standard output instead of calling into the engine.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String obj, String method, String message) {
        System.out.println("UnitySendMessage " + obj + " " + method + " " + message);
    }
}

// Stand-in for the Unity engine that hosts this plug-in: no registry serves it. In the game,
// UnitySendMessage calls the method on the game object; here it logs the three values.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
    }
}

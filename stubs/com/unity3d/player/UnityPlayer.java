// Stand-in for Unity: the engine, which hands messages on to the game's scripts, is not rebuilt
// here. Each message is logged under the tag "Unity" instead.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		Log.i("Unity", gameObject + "." + method + ": " + message);
	}
}

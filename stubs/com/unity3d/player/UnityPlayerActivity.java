// Stand-in for Unity: the engine's player activity, which hosts this plug-in, is not rebuilt here.
// A plain Activity, so that IAPActivity can be launched and its lifecycle runs.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity
{
}

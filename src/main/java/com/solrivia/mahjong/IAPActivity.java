/*
 * Passes the Unity player activity's lifecycle events and activity results to the IAPManager
 * singleton, after registering this activity as the manager's context in onCreate. Each hook calls
 * the superclass first and then the manager; onPause passes nothing on.
 */
package com.solrivia.mahjong;

import android.content.Intent;
import android.os.Bundle;

import com.solrivia.iap.IAPManager;
import com.unity3d.player.UnityPlayerActivity;

public class IAPActivity extends UnityPlayerActivity
{
	protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);

        //设置主Activity用于IAB服务的交互
        IAPManager.GetInstance().SetActivityContext(this, this);
    }

    public void onStart()
    {
        super.onStart();
        
        IAPManager.GetInstance().onActivityStart();
    }

    protected void onStop() 
    {
	    super.onStop();
	    
	    IAPManager.GetInstance().onActivityStop();
	}

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	// When the manager returns true, the result is treated as handled and the superclass never
    	// sees it; other results fall through to the superclass.
    	if(!IAPManager.GetInstance().onActivityResult(requestCode, resultCode, data))
    	{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

    protected void onResume()
	{
		super.onResume();
		
        IAPManager.GetInstance().onActivityResume();
	}

	protected void onPause()
	{
		super.onPause();
	}

	protected void onDestroy()
	{
		super.onDestroy();
		
		IAPManager.GetInstance().onActivityDestroy();
	}

}

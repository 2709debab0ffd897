package com.solrivia.mahjong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.solrivia.iap.IAPManager;
import com.solrivia.nge.util.ExeCmd;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * Does what Android and the game's Unity scripts do: launches IAPActivity, asks for prices, starts
 * a purchase that the player leaves unpaid, pings a host, runs a command, and prints what reached
 * Unity. Run with: mvn -q test -Dtest=UnityScriptExample -Dskus='["gem_10","gem_50","nope"]'
 * -Dbuy=gem_10 -Dpay=order-1 -Dhost=localhost -Dcmd=true
 */
@RunWith(RobolectricTestRunner.class)
public class UnityScriptExample
{
	@Test
	public void run()
	{
		IAPActivity activity = Robolectric.buildActivity(IAPActivity.class).setup().get();

		IAPManager iap = IAPManager.GetInstance();
		iap.addNativeStore(IAPManager.StoreName_ADGoogle, true);
		iap.initIAPs("IAPCallback", "OnIAPResult", true);
		iap.setCurrentIAPStore(IAPManager.StoreName_ADGoogle);
		iap.requestProducts(System.getProperty("skus", "[\"gem_10\",\"gem_50\",\"nope\"]"));
		shadowOf(Looper.getMainLooper()).idle();
		iap.startIAPPurchase(System.getProperty("buy", "gem_10"), System.getProperty("pay", "order-1"), "{}");
		shadowOf(Looper.getMainLooper()).idle();

		ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		if (screen != null)
		{
			shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
		}

		String host = System.getProperty("host", "localhost");
		String cmd = System.getProperty("cmd", "true");
		System.out.println("pingCmd(1, 1000, " + host + ") = " + Arrays.toString(ExeCmd.pingCmd(1, 1000, host)));
		System.out.println("exeCmd(" + cmd + ") = " + ExeCmd.exeCmd(cmd));

		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
		{
			System.out.println("Unity got " + item.msg);
		}
	}
}

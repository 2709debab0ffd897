/*
 * Robolectric tests that drive IAPManager through IAPActivity, the app's launcher, with the
 * IabHelper stub standing in for Play billing. Replies to Unity are read back from the log tag
 * "Unity", where the UnityPlayer stub writes each message. Each test first resets the singleton
 * and launches the activity. Most tests then call initGoogle, which adds the Google store,
 * initialises, and selects that store, in that order. Purchases are completed by handing a result
 * to the Intent that the activity was asked to start for a result.
 */
package com.solrivia.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.solrivia.iap.googlev3.IabHelper;
import com.solrivia.mahjong.IAPActivity;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IAPManagerTest
{
	private ActivityController<IAPActivity> controller;
	private IAPManager iap;

	@Before
	public void launch()
	{
		// A fresh IAPManager goes into the static Instance field before each test, so state left
		// by one test's init calls does not carry into the next.
		IAPManager.Instance = new IAPManager();
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// This checks that the manifest's launcher is IAPActivity, so the activity built here is
		// the one Android would start.
		assertEquals(IAPActivity.class.getName(), launcher.getComponent().getClassName());
		controller = Robolectric.buildActivity(IAPActivity.class, launcher).setup();
		iap = IAPManager.GetInstance();
	}

	private void initGoogle()
	{
		// The store is registered before initIAPs; storeAddedAfterInitIsIgnored shows that adding
		// it after init gets no reply at all.
		iap.addNativeStore(IAPManager.StoreName_ADGoogle, true);
		iap.initIAPs("IAPCallback", "OnIAPResult", true);
		iap.setCurrentIAPStore(IAPManager.StoreName_ADGoogle);
	}

	private static void idle()
	{
		// Runs the tasks queued on the main looper, so that work posted there has happened before
		// a test reads the log.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// What reached Unity, each message as "gameObject.method: json".
	private static List<String> unityMessages()
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
		{
			messages.add(item.msg);
		}
		return messages;
	}

	private static JSONObject unityJson(int index) throws Exception
	{
		String message = unityMessages().get(index);
		// The JSON is everything after the first ": ". For example, "IAPCallback.OnIAPResult:
		// {...}" gives {...}, whose "msg" is the result code and "data" its payload; index counts
		// messages in log order.
		return new JSONObject(message.substring(message.indexOf(": ") + 2));
	}

	private Intent startPurchase(String sku, String payId)
	{
		iap.startIAPPurchase(sku, payId, "{}");
		idle();
		// The stub starts the purchase screen with startActivityForResult, so its Intent is read
		// back from the shadow activity and answered later with receiveResult.
		return shadowOf(controller.get()).getNextStartedActivityForResult().intent;
	}

	@Test
	public void launchedActivityAndInitSetUpTheStore()
	{
		initGoogle();
		assertTrue(iap.isInitialized());
	}

	@Test
	public void requestProductsSendsThePricesTheStoreHolds() throws Exception
	{
		initGoogle();
		// "nope" is not in the stub's product list, so the stub gives no price for it and only two
		// prices are expected.
		iap.requestProducts("[\"gem_10\",\"gem_50\",\"nope\"]");
		idle();
		JSONObject reply = unityJson(0);
		assertEquals(IAPManager.PayCenterMssage.STORE_GET_PRODUCTS_SUCCESS, reply.getInt("msg"));
		JSONObject prices = reply.getJSONObject("data");
		assertEquals(2, prices.length());
		assertEquals("$0.99", prices.getString("gem_10"));
		assertEquals("$3.99", prices.getString("gem_50"));
	}

	@Test
	public void cancelledPurchaseScreenIsAFailure() throws Exception
	{
		initGoogle();
		Intent screen = startPurchase("gem_10", "order-1");
		assertEquals("gem_10", screen.getStringExtra(IabHelper.EXTRA_SKU));
		assertEquals("order-1", screen.getStringExtra(IabHelper.EXTRA_DEVELOPER_PAYLOAD));

		// The stub turns a null result Intent into an empty one whose RESPONSE_CODE defaults to 1,
		// the user-cancelled code that errorCode must carry.
		shadowOf(controller.get()).receiveResult(screen, Activity.RESULT_CANCELED, null);
		JSONObject reply = unityJson(0);
		assertEquals(IAPManager.PayCenterMssage.STORE_PAY_FAIL, reply.getInt("msg"));
		assertEquals(IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED, reply.getJSONObject("data").getInt("errorCode"));
	}

	@Test
	public void paidPurchaseSendsOrderThenReceiptAndIsConsumed() throws Exception
	{
		initGoogle();
		Intent screen = startPurchase("gem_50", "order-2");
		String json = "{\"productId\":\"gem_50\",\"developerPayload\":\"order-2\"}";
		// The stub accepts a purchase only when the result is RESULT_OK, the response is 0, and
		// both JSON and signature are present; it then keeps the purchase as owned.
		Intent paid = new Intent()
				.putExtra(IabHelper.RESPONSE_CODE, 0)
				.putExtra(IabHelper.RESPONSE_INAPP_PURCHASE_DATA, json)
				.putExtra(IabHelper.RESPONSE_INAPP_SIGNATURE, "c2lnbmVk");
		shadowOf(controller.get()).receiveResult(screen, Activity.RESULT_OK, paid);

		// Two replies are expected in order: the order result with the raw JSON and signature at
		// index 0, then pay success at index 1.
		JSONObject order = unityJson(0);
		assertEquals(IAPManager.PayCenterMssage.STORE_GET_ORDER_RESULT, order.getInt("msg"));
		assertEquals(json, order.getJSONObject("data").getString("result_data"));
		assertEquals("c2lnbmVk", order.getJSONObject("data").getString("signature"));

		JSONObject success = unityJson(1);
		assertEquals(IAPManager.PayCenterMssage.STORE_PAY_SUCCESS, success.getInt("msg"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// The receipt is expected to be the JSON, the signature and "v3" joined by commas,
		// encrypted as AESUtil does (AES/ECB/PKCS5Padding, Base64 without wrapping). Decrypting
		// with the same key string gives it back.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_16_CHAR_KEY".getBytes("UTF-8"), "AES"));
		byte[] receipt = Base64.decode(success.getJSONObject("data").getString("receipt"), Base64.NO_WRAP);
		assertEquals(json + ",c2lnbmVk,v3", new String(cipher.doFinal(receipt), "UTF-8"));

		boolean consumed = false;
		// Consumption shows only in the store's log. The stub reports success only if the purchase
		// is still in its owned list.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleV3IAPStore"))
		{
			consumed |= item.msg.equals("Consumption successful.");
		}
		assertTrue(consumed);
	}

	@Test
	public void resultsForOtherRequestsAndAfterDestroyAreNotTheStores()
	{
		initGoogle();
		startPurchase("gem_10", "order-3");
		// Request code 1 is not the one the purchase flow used, so the result must be refused.
		assertFalse(iap.onActivityResult(1, Activity.RESULT_OK, null));

		controller.pause().stop().destroy();
		// After destroy, a result is expected to be refused, and the purchase begun above never
		// produced any message to Unity.
		assertFalse(iap.onActivityResult(198127, Activity.RESULT_CANCELED, null));
		assertTrue(unityMessages().isEmpty());
	}

	@Test
	public void initOnceStoresFixedAtInitAndUnknownStoresDropped() throws Exception
	{
		initGoogle();
		// A second initIAPs with other names must not change where replies go, so init takes
		// effect only once.
		iap.initIAPs("Other", "Other", true);
		iap.requestProducts("[\"gem_10\"]");
		idle();
		assertTrue(unityMessages().get(0).startsWith("IAPCallback.OnIAPResult: "));

		// An unknown store name must neither reply to the product request nor open a purchase
		// screen, so the message count stays at the one earlier reply.
		iap.addNativeStore("Amazon", true);
		iap.setCurrentIAPStore("Amazon");
		iap.requestProducts("[\"gem_10\"]");
		iap.startIAPPurchase("gem_10", "order-4", "{}");
		idle();
		assertEquals(1, unityMessages().size());
		assertEquals(null, shadowOf(controller.get()).getNextStartedActivityForResult());
	}

	@Test
	public void storeAddedAfterInitIsIgnored()
	{
		iap.initIAPs("IAPCallback", "OnIAPResult", true);
		iap.addNativeStore(IAPManager.StoreName_ADGoogle, true);
		iap.setCurrentIAPStore(IAPManager.StoreName_ADGoogle);
		iap.requestProducts("[\"gem_10\"]");
		idle();
		assertTrue(unityMessages().isEmpty());
	}

	@Test
	public void malformedProductJsonRequestsTheIdsReadBeforeTheError() throws Exception
	{
		initGoogle();
		// The doubled comma makes the array invalid; gem_10, read before the error, is still
		// priced, while gem_50 after it is not.
		iap.requestProducts("[\"gem_10\",,\"gem_50\"]");
		idle();
		JSONObject prices = unityJson(0).getJSONObject("data");
		assertEquals(1, prices.length());
		assertEquals("$0.99", prices.getString("gem_10"));
	}
}

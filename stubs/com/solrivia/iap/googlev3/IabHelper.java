// Stand-in for Google Play billing: the in-app billing v3 helper and, behind it, Play's billing
// service, which are not rebuilt here. Setup succeeds, prices come from the product list
// google_play_products.properties (sku=price), and Play's purchase screen is an activity started
// for a result: only the result that the activity is handed decides whether anything was paid.
package com.solrivia.iap.googlev3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class IabHelper
{
	// Play's billing response codes
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

	// Extras of the purchase screen's result
	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";

	// The Intent that opens the purchase screen
	public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
	public static final String EXTRA_SKU = "sku";
	public static final String EXTRA_DEVELOPER_PAYLOAD = "developerPayload";

	// Purchases owned and not yet consumed. The billing service keeps them, so they outlive a helper.
	private static final List<Purchase> sOwned = new ArrayList<Purchase>();

	private boolean mDebugLog = false;
	private int mRequestCode;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	public interface OnIabSetupFinishedListener
	{
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener
	{
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener
	{
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener
	{
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context)
	{
	}

	public void enableDebugLogging(boolean enable)
	{
		mDebugLog = enable;
	}

	void logDebug(String message)
	{
		if (mDebugLog)
		{
			Log.d("IabHelper", message);
		}
	}

	/**
	 * Setup succeeds at once and binds no billing service, where the Play helper binds to the
	 * service and reports the outcome asynchronously.
	 */
	public void startSetup(OnIabSetupFinishedListener listener)
	{
		logDebug("Setup finished.");
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void dispose()
	{
		logDebug("Disposing.");
		mPurchaseListener = null;
	}

	public void queryInventoryAsync(boolean querySkuDetails, QueryInventoryFinishedListener listener)
	{
		queryInventoryAsync(querySkuDetails, null, listener);
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
			QueryInventoryFinishedListener listener)
	{
		Inventory inventory = new Inventory();
		inventory.mPurchases.addAll(sOwned);
		if (querySkuDetails && moreSkus != null)
		{
			Properties products = loadProducts();
			for (String sku : moreSkus)
			{
				String price = products.getProperty(sku);
				if (price != null)
				{
					inventory.mSkuDetails.put(sku, new SkuDetails(price));
				}
			}
		}
		logDebug("Inventory: " + inventory.mPurchases.size() + " owned, " + inventory.mSkuDetails.size() + " prices.");
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
	}

	private static Properties loadProducts()
	{
		Properties products = new Properties();
		try
		{
			InputStream in = IabHelper.class.getResourceAsStream("/google_play_products.properties");
			products.load(in);
			in.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return products;
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String payload)
	{
		logDebug("Launching purchase screen for " + sku + ", request code " + requestCode);
		mRequestCode = requestCode;
		mPurchaseListener = listener;
		Intent intent = new Intent(ACTION_PURCHASE);
		intent.putExtra(EXTRA_SKU, sku);
		intent.putExtra(EXTRA_DEVELOPER_PAYLOAD, payload);
		// A plain Intent is started here, where the Play helper asks the billing service for a buy
		// intent and starts it with startIntentSenderForResult.
		activity.startActivityForResult(intent, requestCode);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (mPurchaseListener == null || requestCode != mRequestCode)
		{
			return false;
		}
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		mPurchaseListener = null;

		// A missing result Intent counts as a cancel here, where the Play helper reports a bad
		// response.
		if (data == null)
		{
			data = new Intent();
		}
		int response = data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_USER_CANCELED);
		String json = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
		String signature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);
		logDebug("Purchase screen answered " + resultCode + ", response " + response);

		// No signature is checked against a public key in this stub, unlike the Play helper, which
		// rejects a purchase whose signature fails verification.
		if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK && json != null && signature != null)
		{
			Purchase purchase = new Purchase(json, signature);
			sOwned.add(purchase);
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase successful."), purchase);
		}
		else
		{
			listener.onIabPurchaseFinished(new IabResult(response, "Purchase failed."), null);
		}
		return true;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener)
	{
		if (sOwned.remove(purchase))
		{
			listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Consumed."));
		}
		else
		{
			listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned."));
		}
	}
}

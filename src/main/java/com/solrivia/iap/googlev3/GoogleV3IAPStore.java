/*
 * Implements the store interface on top of an IabHelper for Google Play in-app billing version 3.
 * IAPInit starts asynchronous setup, and only after it succeeds, setting mSetupSuccess, are
 * product queries and purchases passed to the helper; before that they are answered at once as
 * empty or failed. A successful setup also queries owned items and consumes each one. A purchase
 * launched by IAPPurchase comes back through IAPOnActivityResult to the helper, which calls
 * mPurchaseFinishedListener; that reports the order and an encrypted receipt to IAPManager and
 * then consumes the purchase. IAPOnActivityDestroy disposes the helper.
 */
package com.solrivia.iap.googlev3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solrivia.iap.IAPManager;
import com.solrivia.iap.IAPStoreInterface;
import com.solrivia.nge.util.AESUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleV3IAPStore implements IAPStoreInterface {
	
	// Debug tag, for logging
    static final String TAG = "GoogleV3IAPStore";

    /**
     * Product ids of the query in flight, read by mQueryFinishedListener to pick prices out of the
     * inventory; cleared only after a successful query.
     */
    private List<String> m_pidList = null;
    
    // The helper object
    private IabHelper mHelper;

    private Activity mActivity;
    /**
     * False until the setup callback reports success, so requests made while setup is still
     * running are handled as if setup had failed.
     */
    private boolean mSetupSuccess;
    
    // Activity request codes (used for onActivityResult)
    static final int RC_REQUEST = 198127;

    /**
     * Controls both log helpers below and the helper's own debug logging; loge is also silent when
     * this is false.
     */
    private boolean mDebug;
    
    void logd(String message) {
        if (mDebug) {
            Log.d(GoogleV3IAPStore.TAG, message);
        }
    }

    void loge(String message) {
        if (mDebug) {
            Log.e(GoogleV3IAPStore.TAG, "Error: " + message);
        }
    }
    
    public GoogleV3IAPStore(Activity activity,boolean debug) 
    {
    	mActivity = activity;
    	mDebug = debug;
    }
    
    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() 
    {
        // Runs after setup succeeds; a failed query only logs and leaves owned purchases
        // unconsumed.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory)
        {
            logd("Query inventory finished.");

            // Is it a failure?
            if (result.isFailure()) 
            {
                loge("Failed to query inventory: " + result);
                return;
            }

            logd("Query inventory was successful.");
            
            // Consume every owned purchase
            List<Purchase> ps = inventory.getAllPurchases();
            // Each consumption is asynchronous and only logged by mConsumeFinishedListener; Unity
            // is not told about these.
            for(Purchase p : ps)
            {
            	mHelper.consumeAsync(p, mConsumeFinishedListener);
            }
        }
    };
    
    /**
     * Answers IAPRequestProducts by mapping product id to the store's formatted price, e.g. ids
     * [coins_100, gems_5] where only coins_100 has details give {"coins_100":"$0.99"}, sent as
     * STORE_GET_PRODUCTS_SUCCESS.
     */
    IabHelper.QueryInventoryFinishedListener mQueryFinishedListener = new IabHelper.QueryInventoryFinishedListener()
    {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
        {
        	// On failure Unity receives no reply for this request.
        	if(result.isFailure())
        	{
        		logd("onQueryInventoryFinished result is failed.");
        	}
        	else
        	{
        		JSONObject data = new JSONObject();
                try 
                {
                	// Ids without SkuDetails are left out rather than sent with an empty price.
                	for(String sku : m_pidList)
                	{
        	        	SkuDetails detail = inventory.getSkuDetails(sku);
        				if(detail != null)
        				{
        					String price = detail.getPrice();
        					data.put(sku, price);
        					logd("sku:" + sku + " price:" + price);
        				}
        				else
        				{
        					logd("detail is null for sku " + sku);
        				}
                	}
                }
                catch (JSONException e)
                {
                	e.printStackTrace();
                }
        	
                m_pidList = null;
                IAPManager.GetInstance().callbackToUnity(IAPManager.PayCenterMssage.STORE_GET_PRODUCTS_SUCCESS,data);
        	}
        }
    };
    
    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() 
    {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
        {
            logd("Purchase finished: " + result + ", purchase: " + purchase);

            // A null purchase also counts as failure; the helper's response code and message go on
            // as errorCode and errorMsg.
            if (result.isFailure() || purchase == null) 
            {
                loge("Error purchasing: " + result);
                IAPManager.GetInstance().onIAPPurchaseFailed(result.getMessage(),result.getResponse());
                return;
            }

            String signedData = purchase.getOriginalJson();
            String signature = purchase.getSignature();
            
            // Unity gets two messages for one purchase: first the raw signed JSON and signature,
            // then the encrypted receipt.
            IAPManager.GetInstance().onIAPGetOrderResult(signedData, signature);
            
            logd("Purchase successful signedData:" + signedData + " signature:" + signature);
            
            // The receipt text is the signed JSON, the signature and the tag v3 joined by commas,
            // then encrypted with AESUtil under a constant key.
            String receipt = AESUtil.encrypt(signedData + "," + signature + ",v3","YOUR_16_CHAR_KEY");
            
            IAPManager.GetInstance().onIAPPurchaseSuccess(receipt);

            // Consumption
            mHelper.consumeAsync(purchase, mConsumeFinishedListener);
         }
    };
    
    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() 
    {
        // Only logs; a failed consumption is not reported to IAPManager or Unity.
        public void onConsumeFinished(Purchase purchase, IabResult result) 
        {
            logd("Consumption finished. Purchase: " + purchase + ", result: " + result);

            if (result.isSuccess()) 
            {
                logd("Consumption successful.");
            }
            else 
            {
                loge("Error while consuming: " + result);
            }
        }
    };
    
	/**
	 * Must run before any other call because the listeners and request methods use mHelper;
	 * IAPManager calls it once per store from _initIAPs.
	 */
	@Override
	public void IAPInit(Context context) 
	{
		// create the helper, passing it our context
        mHelper = new IabHelper(context);
        
        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(mDebug);
        
        // Start setup. This is asynchronous.
        logd("Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
        {
            public void onIabSetupFinished(IabResult result) 
            {
                logd("Setup finished.");

                // On failure mSetupSuccess stays false, so later requests fail at once.
                if (!result.isSuccess()) 
                {
                	mSetupSuccess = false;
                    // There was a problem.
                    loge("Problem setting up in-app billing: " + result);
                    return;
                }
                
                mSetupSuccess = true;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                logd("Setup successful. Querying inventory.");
                
                // Passing false queries owned items only, without product details.
                mHelper.queryInventoryAsync(false, mGotInventoryListener);
            }
        });
		
	}

	@Override
	public void IAPRequestProducts(List<String> pidList) 
	{
		logd("IAPRequestProducts, pidCount=" + pidList.size());
		
		// Without setup the reply is STORE_GET_PRODUCTS_SUCCESS with an empty object, so Unity
		// still gets an answer but no prices.
		if(!mSetupSuccess)
		{
			loge("set up is not success, so request products fail");
			JSONObject data = new JSONObject();
			IAPManager.GetInstance().callbackToUnity(IAPManager.PayCenterMssage.STORE_GET_PRODUCTS_SUCCESS,data);
		}
		else
		{
			// Kept for mQueryFinishedListener; a second request before the first answers replaces
			// the list that the first answer reads.
			m_pidList = pidList;
			mHelper.queryInventoryAsync(true,pidList, mQueryFinishedListener);
		}
		
	}

	@Override
	public void IAPPurchase(String PID, String PayID,String json) 
	{
		
		// Without setup, failure is reported at once with code -1 and no purchase flow starts.
		if(!mSetupSuccess)
		{
			IAPManager.GetInstance().onIAPPurchaseFailed("Billing service unavailable on device.",-1);
			loge("set up is not success, so purchase fail");
		}
		else
		{
			logd("Launching purchase flow.");
			// The pay id is passed as the developer payload
			mHelper.launchPurchaseFlow(mActivity, PID, RC_REQUEST, mPurchaseFinishedListener, PayID);
		}
	}
	
	@Override
	public void IAPOnActivityStart() 
	{
		
	}

	@Override
	public void IAPOnActivityStop() 
	{
		
	}

	@Override
	public void IAPOnActivityDestroy() 
	{
		// Nulling mHelper makes later IAPOnActivityResult calls return false instead of reaching a
		// disposed helper.
		if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
	}

	@Override
	public void IAPOnActivityResume() 
	{
		
	}

	@Override
	public boolean IAPOnActivityResult(int requestCode, int resultCode, Intent data) 
	{
		logd("onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Returns true only when the helper recognises the result of a purchase flow it launched,
        // which is how IAPManager learns whether any store handled it.
        if (mHelper == null) 
        {
        	return false;
        }

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data))
        {
            // not handled by the helper
            return false;
        }
        else
        {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }

        return true;
	}

}

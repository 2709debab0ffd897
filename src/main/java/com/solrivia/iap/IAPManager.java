/*
 * Routes Unity's in-app purchase requests to one selected store back end and relays store results
 * to a Unity game object as JSON. The expected order is SetActivityContext, then addNativeStore
 * for each store, then initIAPs and setCurrentIAPStore, after which requestProducts and
 * startIAPPurchase may be called. Product and purchase requests are stashed in fields and posted
 * to a Handler created on the UI thread, and that Handler passes them to the current store.
 * Activity lifecycle calls are fanned out to every registered store. Stores report back through
 * onIAPGetOrderResult, onIAPPurchaseSuccess, onIAPPurchaseFailed or callbackToUnity directly, and
 * each of these paths ends in one UnitySendMessage call.
 */
package com.solrivia.iap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solrivia.iap.googlev3.GoogleV3IAPStore;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class IAPManager {
	
	/**
	 * Values Unity receives in the "msg" field of each JSON message built by callbackToUnity.
	 */
	public class PayCenterMssage
	{
		public static final int STORE_GET_PRODUCTS_SUCCESS = 100;
		public static final int STORE_GET_PRODUCTS_FAIL = 101;
		
		public static final int STORE_PAY_SUCCESS = 200;
		public static final int STORE_PAY_FAIL = 201;
		
		public static final int STORE_GET_ORDER_RESULT = 300;
		
		public static final int PAYCENTER_PAY_SUCCESS = 1000;
		public static final int PAYCENTER_PAY_FAIL = 1001;
	}
	
	public static final String StoreName_ADGoogle = "ADGoogle";
	
	/**
	 * Single shared instance; GoogleV3IAPStore reports through GetInstance, so only this object
	 * receives store results.
	 */
	public static IAPManager Instance = new IAPManager();
	
	private Activity m_activity;
	private Context m_context;
	
	/**
	 * Gates logd only and is set by initIAPs, so logd messages from before that call are dropped.
	 */
	private boolean mDebug = false;
	
	/**
	 * Pending product list as a JSON array string, set by requestProducts and cleared once the
	 * handler has passed it to the store.
	 */
	private String PID_JSON = null;
	/**
	 * Arguments of the pending purchase, written by _startIAPPurchase and read later by the
	 * handler on the same UI thread.
	 */
	public String IAP_PID = null;
	public String IAP_PayID = null;
	public String IAP_json = null;
	
	/**
	 * Registered stores by name; fixed once initialization starts, because addIAPStore refuses
	 * additions after m_inited is set.
	 */
	private HashMap<String,IAPStoreInterface> m_IAPs = new HashMap<String,IAPStoreInterface>();
	
	/**
	 * Receives product and purchase requests; null until setCurrentIAPStore names a registered
	 * store, and while null those requests go nowhere.
	 */
	private IAPStoreInterface m_currentIAP = null;
	
	private boolean m_inited = false;
	
	/**
	 * Unity target used by callbackToUnity; unset until _initIAPs runs.
	 */
	private String m_callbackGameObject;
	private String m_callbackFunc;
	
	void logd(String message) {
        if (mDebug) {
            Log.d("IAPManager", message);
        }
    }
	
	public static IAPManager GetInstance()
	{
		return IAPManager.Instance;
	}
	
	public void SetActivityContext(Activity activity,Context context)
	{
		m_activity = activity;
		m_context = context;
	}
	
	public boolean isInitialized()
	{
		return m_inited;
	}
	
	private void addIAPStore(String storeName, IAPStoreInterface iap)
	{
		// Additions are refused here because _initIAPs has already called IAPInit on the
		// registered stores, and a late store would never be initialized.
		if(m_inited)
		{
			Log.e("IAPManager", "addIAPStore when iap has already init, just ignored.");
		}
		else 
		{	
			m_IAPs.put(storeName, iap);
		}
	}
	
	/**
	 * Only the ADGoogle name creates a store; any other name is logged and ignored.
	 * SetActivityContext must come first because the store keeps m_activity for launching purchase
	 * flows.
	 */
	public void addNativeStore(String storeName,boolean isDebug)
	{
		Log.d("IAPManager", "add native store " + storeName);
		
		if(storeName.equals(StoreName_ADGoogle))
		{
			addIAPStore(storeName, new GoogleV3IAPStore(m_activity,isDebug));
		}
	}
	
	public void initIAPs(final String callbackGameObject, final String callbackFunc,boolean isDebugMode)
	{
		// mDebug is set at once on the calling thread, while the rest of setup runs later on the
		// UI thread so the Handler below binds to the UI looper.
		mDebug = isDebugMode;
		m_activity.runOnUiThread(new Runnable() 
        {
            public void run() 
            {
            	_initIAPs(callbackGameObject,callbackFunc);
            }
        });
	}

	private void _initIAPs(String callbackGameObject, String callbackFunc)
	{
		// A second call is rejected, which also keeps the callback target and Handler from being
		// replaced.
		if(m_inited)
		{
			Log.e("IAPManager", "Has already initialized! Should not init again.");
			return;
		}
		
		m_inited = true;
		
		m_callbackGameObject = callbackGameObject;
		m_callbackFunc = callbackFunc;
		
		logd("Init IAPS:" + callbackGameObject + "," + callbackFunc);
		
		// Each registered store starts its own setup; HashMap iteration gives no fixed order
		// between stores.
		Iterator iter = m_IAPs.entrySet().iterator(); 
		while (iter.hasNext())
		{ 
		    Map.Entry<String,IAPStoreInterface> entry = (Map.Entry) iter.next(); 
		    IAPStoreInterface iap = entry.getValue(); 
		    
		    if(iap != null)
		    {
		    	iap.IAPInit(m_context);
		    }
		}
		
		// Built inside this UI-thread Runnable, the no-argument Handler uses the UI thread's
		// looper, so the store calls in handleMessage run on that thread. requestProducts and
		// _startIAPPurchase post to this handler, so they depend on initialization having run.
		m_handler = new Handler() 
		{						
			@Override
			public void handleMessage(Message msg) 
			{
				logd("handler " + msg.what);
				switch (msg.what) 
				{
				case HANDLER_IAP_PURCHASE:
					if(m_currentIAP != null)
					{
					    m_currentIAP.IAPPurchase(IAP_PID, IAP_PayID,IAP_json);
					}
					break;
				case HANDLER_IAP_REQUEST_PRODUCTS:
					{
						if(m_currentIAP != null)
						{
							List<String> skuList = new ArrayList<String>();
							try 
					      	{
					            // PID_JSON must be a JSON array of product ids, e.g.
					            // ["coins_100","gems_5"] gives skuList [coins_100, gems_5]; if the
					            // text is not valid JSON, the exception is printed and an empty
					            // list is still sent.
					            JSONTokener jsonParser = new JSONTokener(PID_JSON);

					            JSONArray pidArray = (JSONArray) jsonParser.nextValue();
					            int pidCount = pidArray.length();
					            for(int i = 0; i < pidCount; i++)
					            {
					            	String pid = pidArray.getString(i);
					            	skuList.add(pid);
					            }
					      	} 
					      	catch (JSONException ex) 
					      	{
					            ex.printStackTrace();
					      	}
							
							m_currentIAP.IAPRequestProducts(skuList);
							PID_JSON = null;
						}
					}
					break;
				default:
					break;
				}
			}
		};
	}
	
	public void requestProducts(String pidJson)
	{
		logd("requestProducts:" + pidJson);
		
		// Runs on the caller's thread; only the handler message crosses to the UI thread. With no
		// current store nothing is sent and Unity gets no reply.
		if(m_currentIAP != null)
		{
			PID_JSON = pidJson;
			
			Message msg = new Message(); 
		    msg.what = HANDLER_IAP_REQUEST_PRODUCTS; 
		    m_handler.sendMessage(msg); 
		}
		else
		{
			logd("requestProducts failed, m_currentIAP is null");
		}
	}
	
	public void onActivityStart()
	{
		Iterator iter = m_IAPs.entrySet().iterator(); 
		while (iter.hasNext())
		{ 
		    Map.Entry<String,IAPStoreInterface> entry = (Map.Entry) iter.next(); 
		    IAPStoreInterface iap = entry.getValue(); 
		    
		    if(iap != null)
		    {
		    	iap.IAPOnActivityStart();
		    }
		}
	}
	
	public void onActivityStop()
	{
		Iterator iter = m_IAPs.entrySet().iterator(); 
		while (iter.hasNext())
		{ 
		    Map.Entry<String,IAPStoreInterface> entry = (Map.Entry) iter.next(); 
		    IAPStoreInterface iap = entry.getValue(); 
		    
		    if(iap != null)
		    {
		    	iap.IAPOnActivityStop();
		    }
		}
		
	}
	
	 public boolean onActivityResult( int requestCode, int resultCode, Intent data)
	 {
		 boolean result = false;
		 
		 Iterator iter = m_IAPs.entrySet().iterator(); 
		 while (iter.hasNext())
		 { 
			 Map.Entry<String,IAPStoreInterface> entry = (Map.Entry) iter.next(); 
			 IAPStoreInterface iap = entry.getValue(); 
			 
			 if(iap != null)
			 {
				 // Every store sees the result even after one has claimed it; the return is true
				 // if at least one store handled it.
				 if(iap.IAPOnActivityResult(requestCode, resultCode, data))
				 {
					 result = true;
				 }
			 }
		 }
		 
		 return result;
	 }
	 
	 public void onActivityResume()
	 {
		 Iterator iter = m_IAPs.entrySet().iterator(); 
		 while (iter.hasNext())
		 { 
			 Map.Entry<String,IAPStoreInterface> entry = (Map.Entry) iter.next(); 
			 IAPStoreInterface iap = entry.getValue(); 
			 
			 if(iap != null)
			 {
				 iap.IAPOnActivityResume();
			 }
		 }
	 }
	 
	 public void onActivityDestroy()
	 {
		 Iterator iter = m_IAPs.entrySet().iterator(); 
		 while (iter.hasNext())
		 { 
			 Map.Entry<String,IAPStoreInterface> entry = (Map.Entry) iter.next(); 
			 IAPStoreInterface iap = entry.getValue(); 
			 
			 if(iap != null)
			 {
				 iap.IAPOnActivityDestroy();
			 }
		 }
	 }
	
	/**
	 * An unregistered name sets the current store to null, so later product and purchase requests
	 * do nothing beyond at most a debug log.
	 */
	public void setCurrentIAPStore(String storeName)
	{
		m_currentIAP = m_IAPs.get(storeName);
	}
	
	/**
	 * What codes for m_handler's messages, separate from the PayCenterMssage codes sent to Unity.
	 */
	private static final int HANDLER_IAP_PURCHASE = 1;
	private static final int HANDLER_IAP_REQUEST_PRODUCTS = 2;
	public Handler m_handler;
	
	/**
	 * Hops to the UI thread, then again through m_handler, so the store's IAPPurchase runs on the
	 * UI thread in a later message.
	 */
	public void startIAPPurchase(final String PID, final String PayID, final String json)
	{
		logd("start purchase. PID=" + PID + ",PayID=" + PayID + " json=" + json);
		
		m_activity.runOnUiThread(new Runnable() 
        {
            public void run() 
            {
            	_startIAPPurchase(PID,PayID,json);
            }
        });
	}
	
	private void _startIAPPurchase(String PID,String PayID,String json)
	{
		IAP_PID = PID;
		IAP_PayID = PayID;
		IAP_json = json;
		
		if(m_currentIAP != null)
		{
		    Message msg = new Message(); 
		    msg.what = HANDLER_IAP_PURCHASE; 
		    m_handler.sendMessage(msg); 
		}
	}
	
	/**
	 * Sends the store's raw signed order data and its signature, e.g.
	 * {"msg":300,"data":{"result_data":"...","signature":"..."}}.
	 */
	public void onIAPGetOrderResult(String resultData,String signature)
    {
		JSONObject data = new JSONObject();
        try {
			data.put("result_data", resultData);
			data.put("signature", signature);
		} 
        catch (JSONException e)
        {
			e.printStackTrace();
		}
        
        callbackToUnity(PayCenterMssage.STORE_GET_ORDER_RESULT,data);
    }
    
    public void onIAPPurchaseSuccess(String receipt)
    {
    	JSONObject data = new JSONObject();
        try {
			data.put("receipt", receipt);
		} 
        catch (JSONException e)
        {
			e.printStackTrace();
		}
        
        callbackToUnity(PayCenterMssage.STORE_PAY_SUCCESS,data);
    }
    
    /**
     * The error code goes in as a number and the message as text under STORE_PAY_FAIL;
     * GoogleV3IAPStore passes -1 when billing setup failed.
     */
    public void onIAPPurchaseFailed(String errMsg,int errCode)
    {
    	JSONObject data = new JSONObject();
        try {
			data.put("errorCode", errCode);
			data.put("errorMsg", errMsg);
		} 
        catch (JSONException e)
        {
			e.printStackTrace();
		}
        
        callbackToUnity(PayCenterMssage.STORE_PAY_FAIL,data);
    }
    
    /**
     * Wraps any payload as {"msg":code,"data":payload} and sends the string to the object and
     * method saved by _initIAPs; a JSONException is printed and the partly built object is still
     * sent.
     */
    public void callbackToUnity(int msgCode,Object jsonData)
    {
    	JSONObject root = new JSONObject();
        try {
			root.put("msg", msgCode);
			root.put("data",jsonData);
		}
        catch (JSONException e)
        {
			e.printStackTrace();
		}
        
        String jsonStr = root.toString();
        UnityPlayer.UnitySendMessage(m_callbackGameObject,m_callbackFunc,jsonStr);
        logd("callbackToUnity:" + jsonStr);
    }
}

/*
 * Contract each billing back end fulfils for IAPManager: initialization, product and purchase
 * requests, and Activity lifecycle and result forwarding, where IAPOnActivityResult returns true
 * if the store handled the result.
 */
package com.solrivia.iap;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface IAPStoreInterface {
	
	public void IAPInit(Context context);
	
	public void IAPRequestProducts(List<String> pidList);
	
	public void IAPPurchase(String PID, String PayID,String json);
	
	public void IAPOnActivityStart();
	
	public void IAPOnActivityStop();
	
	public void IAPOnActivityDestroy();
	
	public void IAPOnActivityResume();
	
	public boolean IAPOnActivityResult( int requestCode, int resultCode, Intent data);

}

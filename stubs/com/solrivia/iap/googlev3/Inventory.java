// Stand-in for Google Play billing: what an inventory query answers, the purchases owned and not
// yet consumed and the details of the products asked for. Play's billing service is not rebuilt
// here.
package com.solrivia.iap.googlev3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory
{
	List<Purchase> mPurchases = new ArrayList<Purchase>();
	Map<String, SkuDetails> mSkuDetails = new HashMap<String, SkuDetails>();

	public List<Purchase> getAllPurchases()
	{
		return mPurchases;
	}

	public SkuDetails getSkuDetails(String sku)
	{
		return mSkuDetails.get(sku);
	}
}

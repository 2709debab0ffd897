// Stand-in for Google Play billing: the details of one product in the store's product list.
// Play's billing service is not rebuilt here.
package com.solrivia.iap.googlev3;

public class SkuDetails
{
	private String mPrice;

	public SkuDetails(String price)
	{
		mPrice = price;
	}

	public String getPrice()
	{
		return mPrice;
	}
}

// Stand-in for Google Play billing: a purchase as Play's purchase screen returns it, its JSON and
// the signature over it. Play's billing service is not rebuilt here.
package com.solrivia.iap.googlev3;

public class Purchase
{
	private String mOriginalJson;
	private String mSignature;

	public Purchase(String originalJson, String signature)
	{
		mOriginalJson = originalJson;
		mSignature = signature;
	}

	public String getOriginalJson()
	{
		return mOriginalJson;
	}

	public String getSignature()
	{
		return mSignature;
	}

	public String toString()
	{
		return "Purchase: " + mOriginalJson;
	}
}

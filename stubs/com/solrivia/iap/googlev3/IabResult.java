// Stand-in for Google Play billing: the answer of a billing call. Play's billing service is not
// rebuilt here.
package com.solrivia.iap.googlev3;

public class IabResult
{
	private int mResponse;
	private String mMessage;

	public IabResult(int response, String message)
	{
		mResponse = response;
		mMessage = message;
	}

	public int getResponse()
	{
		return mResponse;
	}

	public String getMessage()
	{
		return mMessage;
	}

	public boolean isSuccess()
	{
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure()
	{
		return !isSuccess();
	}

	public String toString()
	{
		return "IabResult: " + mMessage + " (response " + mResponse + ")";
	}
}

/*
 * Stand-in for the Google Play billing helper, which is not served here: the outcome of a billing
 * call, a response code (0 is success) and its message.
 */
package com.android.vending.billing.util;

public class IabResult
{
	private final int response;
	private final String message;

	public IabResult(int response, String message)
	{
		this.response = response;
		// Keeps the message unchanged; the real helper appends a response description.
		this.message = message;
	}

	public int getResponse()
	{
		return response;
	}

	public boolean isSuccess()
	{
		return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	@Override
	public String toString()
	{
		return "IabResult: " + message + " (response: " + response + ")";
	}
}

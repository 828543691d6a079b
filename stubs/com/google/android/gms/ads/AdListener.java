/*
 * Stand-in for Google Mobile Ads, which is not served here: the callbacks of an ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}

	public void onAdFailedToLoad(int errorCode)
	{
	}

	public void onAdClosed()
	{
	}
}

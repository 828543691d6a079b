/*
 * Stand-in for Google Mobile Ads, which is not served here: a full-screen ad. No ad network is
 * here, so every load fails, and the failure reaches the listener from the main thread's queue.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd
{
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	private AdListener listener;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener adListener)
	{
		listener = adListener;
	}

	public void loadAd(AdRequest request)
	{
		// Unlike the real ad, every load fails with the network error code and onAdLoaded never
		// comes.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (listener != null)
					listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
			}
		});
	}

	public boolean isLoaded()
	{
		return false;
	}

	public void show()
	{
	}
}

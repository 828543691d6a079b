/*
 * Stand-in for Google Mobile Ads, which is not served here: the banner's place on the screen. No
 * ad network is here, so it stays an empty grey strip.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setBackgroundColor(0xFF9E9E9E);
	}

	/**
	 * Loads nothing, unlike the real view, which requests an ad.
	 */
	public void loadAd(AdRequest request)
	{
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void destroy()
	{
	}
}

/*
 * Stand-in for Google Mobile Ads, which is not served here: a request that the stand-in ad views
 * take and no ad network answers.
 */
package com.google.android.gms.ads;

public final class AdRequest
{
	private AdRequest()
	{
	}

	public static final class Builder
	{
		public Builder addTestDevice(String deviceId)
		{
			// Drops the device id, unlike the real builder.
			return this;
		}

		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}

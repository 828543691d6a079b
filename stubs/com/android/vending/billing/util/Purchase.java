/*
 * Stand-in for the Google Play billing helper, which is not served here: a bought item.
 */
package com.android.vending.billing.util;

public class Purchase
{
	private final String sku;

	/**
	 * Takes only a sku; the real Purchase parses purchase JSON and a signature.
	 */
	public Purchase(String sku)
	{
		this.sku = sku;
	}

	public String getSku()
	{
		return sku;
	}
}

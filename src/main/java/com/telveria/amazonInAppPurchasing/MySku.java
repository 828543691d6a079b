/*
 * Gives each item the app sells a fixed sku string, and SampleIapManager compares incoming
 * receipts against getSku.
 */
package com.telveria.amazonInAppPurchasing;

/**
 * The items sold through the Amazon Appstore.
 */
public enum MySku
{
	/** Unlocks every puzzle and removes the ads. */
	adRemove("com.telveria.horsepuzzlegamesforgirls.adremove");

	private final String sku;

	private MySku(final String sku)
	{
		this.sku = sku;
	}

	public String getSku()
	{
		return sku;
	}
}

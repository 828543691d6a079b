/*
 * Stand-in for the Amazon Appstore IAP library, which is not served here: the proof of a purchase.
 */
package com.amazon.device.iap.model;

public final class Receipt
{
	/**
	 * Holds only the sku, unlike Amazon's fuller receipt.
	 */
	private final String sku;

	public Receipt(String sku)
	{
		this.sku = sku;
	}

	public String getSku()
	{
		return sku;
	}
}

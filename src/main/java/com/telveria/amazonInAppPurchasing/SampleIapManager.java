/*
 * Takes the receipts that SamplePurchasingListener passes on. When a receipt names
 * MySku.adRemove's sku, it tells the grid activity it was built with to unlock, through
 * amazonIAPUpdate(true).
 */
package com.telveria.amazonInAppPurchasing;

import com.amazon.device.iap.model.Receipt;
import com.telveria.horsepuzzlegamesforgirls.MainUiGrid;

/**
 * Turns the Amazon Appstore's receipts into the grid's unlock.
 */
public class SampleIapManager
{
	private final MainUiGrid mainActivity;

	public SampleIapManager(final MainUiGrid mainActivity)
	{
		this.mainActivity = mainActivity;
	}

	/** A receipt for adRemove unlocks everything; a receipt for any other sku changes nothing. */
	public void handleReceipt(final Receipt receipt)
	{
		// Calling equals on the constant means a receipt whose sku is null just fails to match.
		if (MySku.adRemove.getSku().equals(receipt.getSku()))
		{
			mainActivity.amazonIAPUpdate(true);
		}
	}
}

/*
 * Receives each Appstore purchase answer and forwards its receipt to the shared SampleIapManager,
 * but only for a successful or already-owned purchase; every other status is dropped here.
 */
package com.telveria.amazonInAppPurchasing;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.model.PurchaseResponse;

/**
 * Hears the Amazon Appstore's answers and hands bought items on to the manager.
 */
public class SamplePurchasingListener implements PurchasingListener
{
	private final SampleIapManager iapManager;

	public SamplePurchasingListener(final SampleIapManager iapManager)
	{
		this.iapManager = iapManager;
	}

	@Override
	public void onPurchaseResponse(final PurchaseResponse response)
	{
		switch (response.getRequestStatus())
		{
			case SUCCESSFUL:
			// An owned item is handled as a new sale, so buying it again still unlocks the grid.
			case ALREADY_PURCHASED:
				iapManager.handleReceipt(response.getReceipt());
				break;
			default:
				// A failed purchase unlocks nothing.
				break;
		}
	}
}

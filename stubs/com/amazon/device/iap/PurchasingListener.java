/*
 * Stand-in for the Amazon Appstore IAP library, which is not served here: what the app hears back.
 */
package com.amazon.device.iap;

import com.amazon.device.iap.model.PurchaseResponse;

/**
 * This stub declares only onPurchaseResponse, unlike the Amazon library, whose listener also has
 * the user data, product data and purchase updates callbacks.
 */
public interface PurchasingListener
{
	void onPurchaseResponse(PurchaseResponse response);
}

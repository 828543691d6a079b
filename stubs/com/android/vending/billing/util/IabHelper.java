/*
 * Stand-in for the Google Play billing helper, which is not served here. There is no Play Store,
 * so setup succeeds and every purchase flow ends as cancelled by the user, with no purchase. Only
 * a test's own call to answerNextPurchase gives the next flow another answer.
 */
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper
{
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int IABHELPER_USER_CANCELLED = -1005;

	private static IabResult nextResult;
	private static Purchase nextPurchase;

	private int purchaseRequestCode = -1;

	public interface OnIabSetupFinishedListener
	{
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener
	{
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	/**
	 * Ignores both arguments; the real helper keeps the key to verify purchase signatures.
	 */
	public IabHelper(Context context, String base64PublicKey)
	{
	}

	/** For tests: the answer that the next purchase flow gives, once. */
	public static void answerNextPurchase(IabResult result, Purchase purchase)
	{
		nextResult = result;
		nextPurchase = purchase;
	}

	public void startSetup(OnIabSetupFinishedListener listener)
	{
		// Succeeds at once, without binding to Play billing.
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData)
	{
		purchaseRequestCode = requestCode;
		IabResult result = nextResult != null ? nextResult : new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
		Purchase purchase = nextPurchase;
		nextResult = null;
		nextPurchase = null;
		// Answers synchronously, with no Play purchase screen.
		listener.onIabPurchaseFinished(result, purchase);
	}

	/** True when the result belongs to this helper's purchase flow. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		return requestCode == purchaseRequestCode;
	}

	public void dispose()
	{
	}
}

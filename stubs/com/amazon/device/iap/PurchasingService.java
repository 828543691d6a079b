/*
 * Stand-in for the Amazon Appstore IAP library, which is not served here. There is no Appstore,
 * so every purchase is answered as failed, from the main thread's queue. Only a test's own call to
 * answerNextPurchase gives the next purchase another status.
 */
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;

public final class PurchasingService
{
	private static PurchasingListener listener;
	private static PurchaseResponse.RequestStatus nextStatus;

	private PurchasingService()
	{
	}

	/** For tests: the status that the next purchase answers, once. */
	public static void answerNextPurchase(PurchaseResponse.RequestStatus status)
	{
		nextStatus = status;
	}

	public static void registerListener(Context context, PurchasingListener purchasingListener)
	{
		listener = purchasingListener;
	}

	public static RequestId purchase(final String sku)
	{
		final RequestId requestId = new RequestId();
		// Answers FAILED unless a test scripted another status, unlike the real service, which
		// asks the Appstore.
		final PurchaseResponse.RequestStatus status = nextStatus != null ? nextStatus : PurchaseResponse.RequestStatus.FAILED;
		nextStatus = null;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				Receipt receipt = status == PurchaseResponse.RequestStatus.FAILED ? null : new Receipt(sku);
				listener.onPurchaseResponse(new PurchaseResponse(status, receipt));
			}
		});
		return requestId;
	}
}

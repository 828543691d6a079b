/*
 * Stand-in for the Amazon Appstore IAP library, which is not served here: the answer to a
 * purchase, with a receipt unless it failed.
 */
package com.amazon.device.iap.model;

public final class PurchaseResponse
{
	public enum RequestStatus
	{
		/**
		 * The Amazon library also has INVALID_SKU and NOT_SUPPORTED.
		 */
		SUCCESSFUL, FAILED, ALREADY_PURCHASED
	}

	private final RequestStatus requestStatus;
	private final Receipt receipt;

	public PurchaseResponse(RequestStatus requestStatus, Receipt receipt)
	{
		this.requestStatus = requestStatus;
		this.receipt = receipt;
	}

	public RequestStatus getRequestStatus()
	{
		return requestStatus;
	}

	public Receipt getReceipt()
	{
		return receipt;
	}
}

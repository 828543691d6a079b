/*
 * Stand-in for the Amazon Appstore IAP library, which is not served here: names one request.
 */
package com.amazon.device.iap.model;

import java.util.UUID;

public final class RequestId
{
	private final String id = UUID.randomUUID().toString();

	@Override
	public String toString()
	{
		return id;
	}
}

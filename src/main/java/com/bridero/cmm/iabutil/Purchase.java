package com.bridero.cmm.iabutil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the billing service reports it: its JSON purchase data, kept as received, and the
 * store's signature of that data.
 */
public class Purchase {
	private final String originalJson;
	private final String signature;
	private final String sku;
	private final String developerPayload;
	private final String token;

	/**
	 * productId and purchaseToken are required, so a missing one throws JSONException. A missing
	 * developerPayload reads as an empty string.
	 */
	public Purchase(String purchaseData, String signature) throws JSONException {
		JSONObject o = new JSONObject(purchaseData);
		// Kept as the exact received text, because the signature is over this text.
		this.originalJson = purchaseData;
		this.signature = signature;
		sku = o.getString("productId");
		developerPayload = o.optString("developerPayload");
		token = o.getString("purchaseToken");
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	/** The purchase token, which consuming the purchase needs. */
	public String getToken() {
		return token;
	}

	public String getOriginalJson() {
		return originalJson;
	}

	public String getSignature() {
		return signature;
	}

	@Override
	public String toString() {
		return "Purchase " + sku + ": " + originalJson;
	}
}

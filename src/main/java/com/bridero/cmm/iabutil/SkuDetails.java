package com.bridero.cmm.iabutil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's details as the billing service lists them (one JSON object of DETAILS_LIST).
 */
public class SkuDetails {
	private final String sku;
	private final String price;
	private final String priceCurrencyCode;
	private final long priceAmountMicros;

	/**
	 * Only productId is required. Missing price fields read as an empty string and 0 micros.
	 */
	public SkuDetails(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		sku = o.getString("productId");
		price = o.optString("price");
		priceCurrencyCode = o.optString("price_currency_code");
		priceAmountMicros = o.optLong("price_amount_micros");
	}

	public String getSku() {
		return sku;
	}

	/** The price as the store shows it, with its currency. */
	public String getPrice() {
		return price;
	}

	/** ISO 4217 code of the price's currency. */
	public String getPriceCurrencyCode() {
		return priceCurrencyCode;
	}

	/** The price in millionths of the currency's unit. */
	public long getPriceAmountMicros() {
		// For example, 4990000 with USD is $4.99.
		return priceAmountMicros;
	}
}

/*
 * Wraps an IabHelper billing connection. It turns setup, product query, unconsumed-purchase check,
 * purchase and consume into asynchronous calls whose results go to Unity as messages on the
 * BrideRoSDK object. If setup fails the helper is discarded; the query, check and purchase methods
 * then answer with an empty or failed message without contacting billing. Product details from the
 * last query are cached for purchase analytics. consumingPurchase holds the one purchase that
 * consume may finish: a check or a successful purchase sets it, and completing a consume clears
 * it.
 */
package com.bridero.cmm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bridero.cmm.iabutil.IabHelper;
import com.bridero.cmm.iabutil.IabResult;
import com.bridero.cmm.iabutil.Inventory;
import com.bridero.cmm.iabutil.Purchase;
import com.bridero.cmm.iabutil.SkuDetails;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreGoogle {
	static final String TAG = "StoreGoogle";


	// callback
	public interface OnInitFinishedListener {
		void onInitFinished();
	}


	/**
	 * Null before init and after failed setup; each null check here stands for billing being
	 * unavailable.
	 */
	IabHelper iabHelper;
	/**
	 * Details from the last successful product query; used only to look up prices for analytics.
	 */
	List<SkuDetails> queriedSkuDetails;
	/**
	 * The single purchase that consume will accept; a newer check or purchase replaces it.
	 */
	Purchase consumingPurchase;


	/**
	 * Empty body, so any message passed here is discarded.
	 */
	void logDebug(String msg) {
	}


	// 결제 초기화
	public void init(Context context, String publicKey, final OnInitFinishedListener listener) {
		// While a helper exists, repeated calls do nothing and the listener is not called again,
		// so Unity gets no second OnInitResult. After a failed setup the helper is null, so the
		// next call retries.
		if (iabHelper == null) {
			iabHelper = new IabHelper(context, publicKey);

			// debug logging is disabled
			iabHelper.enableDebugLogging(false);

			iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				@Override
				public void onIabSetupFinished(IabResult result) {
					if (!result.isSuccess()) {
						iabHelper.dispose();
						iabHelper = null;
					}

					// Called whether setup succeeded or failed.
					listener.onInitFinished();
				}
			});
		}
	}


	// 구매 목록 요청
	public void requestGoodsList(ArrayList<String> skuList) {
		// Unity still receives an OnGoodsList message, with an empty data array.
		if (iabHelper == null) {
			// Return an empty message
			new UnityMessage(BrideRoSDK.UNITY_OBJECT, "OnGoodsList")
				.put("data", new JSONArray())
				.send();
			return;
		}

		iabHelper.querySkuDetailsAsync(
			"inapp", skuList,
			new IabHelper.QuerySkuDetailsFinishedListener() {
				@Override
				public void onQuerySkuDetailsFinished(
					IabResult result, List<SkuDetails> skuDetailsList) {

					JSONArray goodsList = new JSONArray();

					try {
						// A failed query leaves the cache unchanged and sends an empty data array.
						if (result.isSuccess()) {
							queriedSkuDetails = skuDetailsList;

							int size = skuDetailsList.size();
							for (int i = 0; i < size; i++) {
								SkuDetails skuDetails = skuDetailsList.get(i);

								String goodsPrice = skuDetails.getPrice();
								// Example: 1,200,000,000 micros divide to 1200 won, with any
								// fraction dropped by the integer division. Multiplying by 1.1
								// gives about 1320, which is formatted as Korean currency. Other
								// currencies keep the store's price string.
								if ("KRW".equals(skuDetails.getPriceCurrencyCode())) {
									// 원화 형식으로 표시
									NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.KOREA);
									nf.setCurrency(Currency.getInstance(skuDetails.getPriceCurrencyCode()));

									// 정수 원 단위 가격에 10% 가산
									double goodsValue = skuDetails.getPriceAmountMicros() / 1000000L * 1.1;
									goodsPrice = nf.format(goodsValue);
								}

								JSONObject goodsInfo = new JSONObject();
								goodsInfo.put("goodsId", skuDetails.getSku());
								goodsInfo.put("goodsRegisterId", skuDetails.getSku());
								goodsInfo.put("goodsPrice", goodsPrice);
								// Entries keep the index order of the returned details list.
								goodsList.put(i, goodsInfo);
							}
						}
					} catch (JSONException e) {
						Log.e(TAG, e.toString());
					}
					// Sent even if JSON building stopped early; it then carries only the entries
					// added so far.
					new UnityMessage(BrideRoSDK.UNITY_OBJECT, "OnGoodsList")
						.put("data", goodsList)
						.send();
				}
			}
		);
	}


	// SKU 상세 정보 검색
	private SkuDetails findSkuDetails(String sku) {
		if (queriedSkuDetails == null) {
			return null;
		}
		for (SkuDetails skuDetails : queriedSkuDetails) {
			if (skuDetails.getSku().equals(sku)) {
				return skuDetails;
			}
		}
		return null;
	}


	// 미지급 결과 확인
	public void checkUnconsumed() {
		if (iabHelper == null) {
			// Return an empty message
			new UnityMessage(BrideRoSDK.UNITY_OBJECT, "OnUnconsumedProduct")
				.put("remainCount", 0)
				.send();
			return;
		}

		iabHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
			@Override
			public void onQueryInventoryFinished(IabResult result, Inventory inv) {
				// A failed inventory query sends no message at all.
				if (!result.isFailure()) {
					UnityMessage msg = new UnityMessage(BrideRoSDK.UNITY_OBJECT, "OnUnconsumedProduct");

					// Find unconsumed purchasing list
					List<Purchase> purchaseList = inv.getAllPurchases();

					int remainCount = purchaseList.size();
					msg.put("remainCount", remainCount);

					// Only the first pending purchase is described and tracked; remainCount tells
					// Unity how many are pending in total.
					if (!purchaseList.isEmpty()) {
						consumingPurchase = purchaseList.get(0);

						logDebug("Consuming: " + consumingPurchase.toString());

						msg.put("productId", consumingPurchase.getSku());
						msg.put("payload", consumingPurchase.getDeveloperPayload());
						msg.put("purchaseId", consumingPurchase.getToken());
						msg.put("data", consumingPurchase.getOriginalJson());
						msg.put("signature", consumingPurchase.getSignature());
					}

					msg.send();
				}
			}
		});
	}


	// 구매 요청
	public void purchase(Activity activity, final int requestCode, String sku, final String payload) {
		// With billing unavailable, a failed result is returned at once with the caller's payload.
		if (iabHelper == null) {
			new UnityMessage(BrideRoSDK.UNITY_OBJECT, "OnPurchaseResult")
				.put("result", false)
				.put("payload", payload)
				.send();
			return;
		}

		iabHelper.launchPurchaseFlow(
			activity, sku, requestCode,
			new IabHelper.OnIabPurchaseFinishedListener() {
				@Override
				public void onIabPurchaseFinished(IabResult result, Purchase info) {

					UnityMessage msg = new UnityMessage(BrideRoSDK.UNITY_OBJECT, "OnPurchaseResult");
					msg.put("result", result.isSuccess());
					msg.put("payload", payload);

					if (result.isSuccess()) {
						// This purchase becomes the one consume accepts, replacing any purchase
						// kept from checkUnconsumed.
						consumingPurchase = info;

						msg.put("purchaseId", info.getToken());
						msg.put("data", info.getOriginalJson());
						msg.put("signature", info.getSignature());

						// 결제액 전송
						SkuDetails skuDetails = findSkuDetails(info.getSku());
						// Analytics are sent only if the product appeared in the last query. The
						// amount is in whole units after integer division of the micros.
						if (skuDetails != null) {
							BrideRoSDK.getInstance().gaEcommerce(
								info.getDeveloperPayload(),
								skuDetails.getSku(),
								skuDetails.getPriceCurrencyCode(),
								skuDetails.getPriceAmountMicros() / 1000000L);
						}
					}

					msg.send();
				}
			},
			payload
		);
	}


	// 결제 완료 처리
	public void consume(String purchaseId, String payload) {
		// purchaseId must equal the tracked purchase's token. Anything else, including a second
		// consume after one has finished, gets a failed result without contacting billing.
		if (consumingPurchase != null && purchaseId.equals(consumingPurchase.getToken())) {
			iabHelper.consumeAsync(consumingPurchase, new IabHelper.OnConsumeFinishedListener() {
				@Override
				public void onConsumeFinished(final Purchase purchase, IabResult result) {
					// Cleared on success and on failure alike, so a failed consume needs a new
					// check before it can be retried.
					consumingPurchase = null;
					new UnityMessage(BrideRoSDK.UNITY_OBJECT, "OnConsumeResult")
						.put("result", result.isSuccess())
						.send();
				}
			});
		}
		else {
			new UnityMessage(BrideRoSDK.UNITY_OBJECT, "OnConsumeResult")
				.put("result", false)
				.send();
		}
	}


	/**
	 * Lets the helper finish a purchase flow started with RC_PURCHASE; does nothing while billing
	 * is unavailable.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (iabHelper != null)
			iabHelper.handleActivityResult(requestCode, resultCode, data);
	}
}

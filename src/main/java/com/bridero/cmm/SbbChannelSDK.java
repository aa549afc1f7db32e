/*
 * Concrete SDK for the Google store channel. It creates the singleton, starts in-app billing
 * during init, and sends Unity the init result only once billing setup has finished. After that,
 * every purchase call is routed to a single StoreGoogle object. Activity results go to the base
 * handler first and then to billing, so a purchase flow can complete. The store-page methods open
 * their targets with view intents.
 */
package com.bridero.cmm;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SbbChannelSDK extends BrideRoSDK {
	/**
	 * Sent to Unity unchanged as gatewayAddress in the init result.
	 */
	protected static final String GATEWAY_ADDRESS = "http://cdn.gateway.example/gateway/global.txt";

	// 결제 설정
	static final int RC_PURCHASE = 10001;
	/**
	 * Created in init. onActivityResult checks it for null, but the purchase methods assume init
	 * has already run.
	 */
	StoreGoogle storeGoogle;

	// 싱글톤 생성
	static void CreateInstance() {
		// Must run before any bridge call, since getInstance returns what this assigns. Calling it
		// again replaces the instance along with its billing state.
		instance = new SbbChannelSDK();
	}


	private SbbChannelSDK() {
	}


	// 기본 설정 초기화
	@Override
	public void init() {
		super.init();

		// 결제 초기화
		storeGoogle = new StoreGoogle();
		// The public key is passed as null. OnInitResult reports true even when billing setup
		// failed; in that case the store answers later calls with empty or failed messages.
		storeGoogle.init(UnityPlayer.currentActivity,
			null,
			new StoreGoogle.OnInitFinishedListener() {
			@Override
			public void onInitFinished() {
				new UnityMessage(UNITY_OBJECT, "OnInitResult")
					.put("result", true)
					.put("deviceId", SystemUtil.getDeviceId())
					.put("gatewayAddress", GATEWAY_ADDRESS)
					.put("loginType", getLoginType())
					.put("storeName", "google")
					.put("developerPage", true)
					.send();
			}
		});
	}


	// 미지급 결제 확인
	@Override
	public void checkUnconsumed() {
		storeGoogle.checkUnconsumed();
	}


	// 요청 확정
	@Override
	public void requestConsume(String purchaseId, String payload) {
		storeGoogle.consume(purchaseId, payload);
	}


	// 구매 목록 요청
	@Override
	public void requestGoodsList(String jsonString) {
		// Prepare the list of goods to retrieve (JSON to ArrayList<String>)
		ArrayList<String> skuList = new ArrayList<>();
		// Example: ["a","b"] becomes a two-item list. On malformed JSON, the ids read before the
		// error are kept and still queried.
		try {
			JSONArray params = new JSONArray(jsonString);
			int size = params.length();
			for (int i=0; i<size; i++) {
				skuList.add(params.getString(i));
			}
		}
		catch (JSONException e) {
			Log.e(TAG, e.toString());
		}

		storeGoogle.requestGoodsList(skuList);
	}


	// 결제창
	@Override
	public void cashierDesk(String goodsID, String payload) {
		// The outcome arrives through onActivityResult under RC_PURCHASE and is then reported by
		// the store.
		storeGoogle.purchase(UnityPlayer.currentActivity, RC_PURCHASE, goodsID, payload);
	}


	// 결제 결과 처리
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The base handler runs first; billing gets the same result afterwards.
		super.onActivityResult(requestCode, resultCode, data);

		// storeGoogle is null if init never ran.
		if (storeGoogle != null)
			storeGoogle.handleActivityResult(requestCode, resultCode, data);
	}


	// 앱스토어 상세 페이지 열기
	@Override
	public void openAppStoreDetail() {
		// Builds a market details URI from this app's own package name.
		String packageName = UnityPlayer.currentActivity.getPackageName();
		Intent intent = new Intent(
			Intent.ACTION_VIEW,
			Uri.parse("market://details?id=" + packageName));
		UnityPlayer.currentActivity.startActivity(intent);
	}


	// 개발사 페이지 열기
	@Override
	public void openAppStoreDeveloper(String developerPageAddress) {
		// If the package com.android.vending has a launch intent, that intent is turned into a
		// view intent for the address. Otherwise, a plain view intent lets any app that handles
		// the address open it.
		Intent intent = UnityPlayer.currentActivity.getPackageManager().getLaunchIntentForPackage("com.android.vending");
		if (intent != null) {
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(developerPageAddress));
			UnityPlayer.currentActivity.startActivity(intent);
		} else {
			UnityPlayer.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(developerPageAddress)));
		}
	}
}

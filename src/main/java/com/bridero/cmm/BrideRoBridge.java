/*
 * Exposes static entry points that Unity invokes by name, one per SDK operation, and each one
 * returns to Unity right away. The work itself is queued on the Android main looper, so queued
 * calls run one at a time in the order they were posted. The SDK singleton is looked up only when
 * a queued task runs, so it must already have been assigned by then, or that task fails with a
 * null reference. Results never come back as return values: they reach Unity later as messages
 * sent by the SDK.
 */
package com.bridero.cmm;

import android.os.Handler;
import android.os.Looper;

/**
 * Native interface called from Unity.
 * Each call is posted to the main thread and forwarded to the BrideRoSDK instance.
 */
public class BrideRoBridge {

	/**
	 * Init should come first. The SDK's init opens the shared preferences that the login, logout
	 * and account calls read, and the store subclass's init also starts billing setup.
	 */
	@UnityCallable
	public static void Init() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BrideRoSDK.getInstance().init();
			}
		});
	}

	/**
	 * When forceGuest is true, the provider screens are skipped and a guest login is reported at
	 * once. When it is false, the guest path is still taken if guest is the stored login type.
	 */
	@UnityCallable
	public static void LoginStart(final boolean forceGuest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BrideRoSDK.getInstance().loginStart(forceGuest);
			}
		});
	}

	/**
	 * Unity passes the outcome of its own login check here. Only a true result stores authUID and
	 * the login type; a false result clears the stored type.
	 */
	@UnityCallable
	public static void LoginResult(
		final boolean result, final String loginType, final String authUID) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BrideRoSDK.getInstance().loginResult(result, loginType, authUID);
			}
		});
	}

	/** 진행 계정 확인 완료 */
	@UnityCallable
	public static void LoginFinish() {
		// loginFinish has an empty body in the base SDK, so this call only queues a task that does
		// nothing.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BrideRoSDK.getInstance().loginFinish();
			}
		});
	}

	@UnityCallable
	public static void Logout() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BrideRoSDK.getInstance().logout();
			}
		});
	}

	@UnityCallable
	public static void SetAccountInfo(final int level, final int vip) {
		// level and vip are passed on to the analytics method gaAccountInfo.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BrideRoSDK.getInstance().setAccountInfo(level, vip);
			}
		});
	}

	@UnityCallable
	public static void DeleteAccount() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BrideRoSDK.getInstance().deleteAccount();
			}
		});
	}

	/** 푸시 알림을 활성/비활성상태로 전환 */
	@UnityCallable
	public static void SetPushEnabled(final boolean enabled) {
		// The answer comes back as an OnPushToken message. Nothing is sent if the Play Services
		// check fails or if no token exists yet.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BrideRoSDK.getInstance().setPushEnabled(enabled);
			}
		});
	}

	/** 미지급 결제 확인 */
	@UnityCallable
	public static void CheckUnconsumed() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BrideRoSDK.getInstance().checkUnconsumed();
			}
		});
	}

	/** 요청 확정 */
	@UnityCallable
	public static void RequestConsume(final String purchaseId, final String payload) {
		// purchaseId must match the token of the purchase the store last tracked; otherwise Unity
		// receives a failed OnConsumeResult.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BrideRoSDK.getInstance().requestConsume(purchaseId, payload);
			}
		});
	}

	/** 결제창에 표시할 구매 목록 요청 */
	@UnityCallable
	public static void RequestGoodsList(final String jsonString) {
		// jsonString is expected to be a JSON array of product id strings.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BrideRoSDK.getInstance().requestGoodsList(jsonString);
			}
		});
	}

	/** Cashier Desk, Launch Purchase Flow */
	@UnityCallable
	public static void CashierDesk(final String goodsID, final String payload) {
		// The outcome arrives later as an OnPurchaseResult message carrying the same payload.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BrideRoSDK.getInstance().cashierDesk(goodsID, payload);
			}
		});
	}

	/** 사용자 정보 요청 */
	@UnityCallable
	public static void RequestUserProfile() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BrideRoSDK.getInstance().requestUserProfile();
			}
		});
	}

	/** APP을 설치하지 않은 친구목록 요청 */
	@UnityCallable
	public static void RequestInvitableFriends(
		final boolean first, final int limit) {
		// The base implementation answers with an empty list and a total of zero, whatever first
		// and limit are.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BrideRoSDK.getInstance().requestInvitableFriends(first, limit);
			}
		});
	}

	/** APP을 설치한 친구목록 요청 */
	@UnityCallable
	public static void RequestRegisteredFriends(
		final boolean first, final int limit) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BrideRoSDK.getInstance().requestRegisteredFriends(first, limit);
			}
		});
	}

	/** 초대 메시지 보내기 */
	@UnityCallable
	public static void SendInviteMessage(
		final String friendUuid, final String templateId) {
		// In the base SDK, this always produces a failed OnInviteMessageResult.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BrideRoSDK.getInstance().sendInviteMessage(friendUuid, templateId);
			}
		});
	}
}

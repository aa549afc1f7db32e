/*
 * Wraps the Play Store billing service. startSetup binds the service and checks that it supports
 * in-app items; only when its listener reports success do the SKU, inventory, purchase and consume
 * calls reach the service, and until then each reports ERROR_NOT_READY. Queries and consumes run
 * one at a time on a lazily started worker thread and post their listeners back to the main
 * thread, while a purchase asks the service synchronously and finishes through
 * handleActivityResult. service, ready and disposed are volatile because the main thread writes
 * them while the worker reads them. dispose ends the helper's use.
 */
package com.bridero.cmm.iabutil;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * In-app billing through the Play Store's billing service, version 3.
 *
 * Calls are made on the main thread. The service calls of the async methods run on a worker
 * thread of this helper, one at a time, and their listeners are called on the main thread.
 * Signatures are not checked here: the purchase data and its signature go to the game's server.
 */
public class IabHelper {
	static final String TAG = "IabHelper";

	static final int API_VERSION = 3;
	static final String ITEM_TYPE_INAPP = "inapp";
	static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
	static final String VENDING_PACKAGE = "com.android.vending";
	// The service answers at most this many SKUs per getSkuDetails call
	static final int SKUS_PER_QUERY = 20;

	// Response codes of the billing service
	public static final int RESPONSE_OK = 0;
	/**
	 * Reported by handleActivityResult when the purchase screen returns RESULT_CANCELED.
	 */
	public static final int RESPONSE_USER_CANCELED = 1;
	public static final int RESPONSE_BILLING_UNAVAILABLE = 3;

	// This helper's own failures
	public static final int ERROR_REMOTE = -1001;
	/**
	 * isSuccess counts only 0 as success, so each of these negative codes is a failure.
	 */
	public static final int ERROR_BAD_RESPONSE = -1002;
	public static final int ERROR_SEND_INTENT = -1003;
	public static final int ERROR_NOT_READY = -1004;
	public static final int ERROR_UNKNOWN_RESULT = -1005;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QuerySkuDetailsFinishedListener {
		void onQuerySkuDetailsFinished(IabResult result, List<SkuDetails> skuDetailsList);
	}

	/** inv is null when the result is a failure. */
	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	/** info is null when the result is a failure. */
	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}


	/**
	 * The application context, so the helper keeps no activity alive.
	 */
	private final Context context;
	private final String packageName;
	/**
	 * Every listener of the async methods, and the failed-setup listener, is called through this
	 * handler.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean debugLogging = true;

	private ServiceConnection connection;
	/**
	 * True from just before bindService until dispose unbinds.
	 */
	private boolean bound;
	private volatile IInAppBillingService service;
	private volatile boolean ready;
	/**
	 * Once true it is never cleared; a late connection is ignored and background work falls back
	 * to the main thread.
	 */
	private volatile boolean disposed;

	private HandlerThread worker;
	/**
	 * Created together on the first background call and dropped by dispose.
	 */
	private Handler workerHandler;

	// The purchase flow waiting for its activity result
	private int purchaseRequestCode;
	/**
	 * Only one purchase flow is tracked; a new launchPurchaseFlow replaces the request code and
	 * listener of one still open.
	 */
	private OnIabPurchaseFinishedListener purchaseListener;


	/** base64PublicKey is not used: this helper checks no signatures. */
	public IabHelper(Context context, String base64PublicKey) {
		this.context = context.getApplicationContext();
		this.packageName = this.context.getPackageName();
	}


	public void enableDebugLogging(boolean enable) {
		debugLogging = enable;
	}


	/** Binds the billing service and checks that it supports in-app items. */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				// A connection arriving after dispose leaves the setup listener uncalled.
				if (disposed)
					return;
				// asInterface gives null for a null binder, which the check below reports as a bad
				// response.
				service = IInAppBillingService.Stub.asInterface(binder);
				IabResult result;
				if (service == null) {
					result = new IabResult(ERROR_BAD_RESPONSE, "The billing service gave no interface");
				} else {
					try {
						int response = service.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_INAPP);
						result = new IabResult(response, response == RESPONSE_OK
							? "Billing is set up" : "Billing v3 is not supported for in-app items");
					} catch (RemoteException e) {
						result = new IabResult(ERROR_REMOTE, "isBillingSupported failed: " + e);
					}
				}
				// ready turns true only when isBillingSupported answered 0.
				ready = result.isSuccess();
				log(result);
				listener.onIabSetupFinished(result);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				logDebug("The billing service disconnected");
				// Later calls fail with ERROR_NOT_READY until onServiceConnected runs again.
				ready = false;
				service = null;
			}
		};

		Intent intent = new Intent(BIND_ACTION).setPackage(VENDING_PACKAGE);
		// Binding is tried only when some service answers the bind intent in the Play Store
		// package.
		List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
		boolean binding = false;
		if (services != null && !services.isEmpty()) {
			// Even a failed bind is released with unbindService
			bound = true;
			binding = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
		}
		// With no service or a refused bind, the failure is posted, so the listener is still
		// called after startSetup returns, as on the connected path.
		if (!binding) {
			final IabResult result = new IabResult(RESPONSE_BILLING_UNAVAILABLE,
				"The billing service is unavailable on this device");
			log(result);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onIabSetupFinished(result);
				}
			});
		}
	}


	/** Unbinds the service; the helper cannot be used afterwards. */
	public void dispose() {
		// Set first, so a connection or background task arriving during or after dispose sees it.
		disposed = true;
		ready = false;
		purchaseListener = null;
		if (bound) {
			try {
				// unbindService throws IllegalArgumentException for a connection it does not hold;
				// that is only logged.
				context.unbindService(connection);
			} catch (IllegalArgumentException e) {
				Log.w(TAG, e.toString());
			}
			bound = false;
		}
		service = null;
		if (worker != null) {
			// Tasks already queued still run; they see ready false and report ERROR_NOT_READY
			// without calling the service.
			worker.quitSafely();
			worker = null;
		}
	}


	/** Asks the details of the given SKUs, in groups the service accepts. */
	public void querySkuDetailsAsync(final String itemType, List<String> skus,
		final QuerySkuDetailsFinishedListener listener) {
		// A copy, so changes the caller makes to skus afterwards do not reach the worker.
		final List<String> skuList = new ArrayList<>(skus);
		background(new Runnable() {
			@Override
			public void run() {
				final List<SkuDetails> details = new ArrayList<>();
				IabResult result = new IabResult(RESPONSE_OK, "SKU details received");
				// A local snapshot, because onServiceDisconnected can set the field to null while
				// this task runs.
				IInAppBillingService s = service;
				try {
					if (!ready || s == null)
						result = notReady();
					// The SKUs go in groups of SKUS_PER_QUERY, and the loop stops at the first
					// failing group. Example: 25 SKUs make one call for indexes 0 to 19 and one
					// for 20 to 24. When not ready the result already fails, so the loop does not
					// run and s is never used.
					for (int from = 0; result.isSuccess() && from < skuList.size(); from += SKUS_PER_QUERY) {
						Bundle query = new Bundle();
						query.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(
							skuList.subList(from, Math.min(from + SKUS_PER_QUERY, skuList.size()))));
						Bundle reply = s.getSkuDetails(API_VERSION, packageName, itemType, query);
						int response = responseCode(reply);
						ArrayList<String> list = response == RESPONSE_OK
							? reply.getStringArrayList("DETAILS_LIST") : null;
						if (response != RESPONSE_OK)
							result = new IabResult(response, "getSkuDetails failed");
						else if (list == null)
							result = new IabResult(ERROR_BAD_RESPONSE, "getSkuDetails gave no DETAILS_LIST");
						else
							for (String json : list)
								details.add(new SkuDetails(json));
					}
				} catch (RemoteException e) {
					result = new IabResult(ERROR_REMOTE, "getSkuDetails failed: " + e);
				} catch (JSONException e) {
					result = new IabResult(ERROR_BAD_RESPONSE, "Bad SKU details: " + e);
				}
				final IabResult finalResult = log(result);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// On failure the listener gets an empty list, and details gathered from
						// earlier successful groups are dropped.
						listener.onQuerySkuDetailsFinished(finalResult,
							finalResult.isSuccess() ? details : new ArrayList<SkuDetails>());
					}
				});
			}
		});
	}


	/** Lists the in-app items that the user owns and that are not consumed. */
	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		background(new Runnable() {
			@Override
			public void run() {
				final Inventory inventory = new Inventory();
				IabResult result = new IabResult(RESPONSE_OK, "Inventory received");
				IInAppBillingService s = service;
				try {
					if (!ready || s == null)
						result = notReady();
					// A null token asks for the first page.
					String continuation = null;
					while (result.isSuccess()) {
						Bundle reply = s.getPurchases(API_VERSION, packageName, ITEM_TYPE_INAPP, continuation);
						int response = responseCode(reply);
						if (response != RESPONSE_OK) {
							result = new IabResult(response, "getPurchases failed");
							break;
						}
						ArrayList<String> skus = reply.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
						ArrayList<String> data = reply.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
						ArrayList<String> signatures = reply.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
						// The three lists must have the same length, because index i of each
						// describes the same purchase.
						if (skus == null || data == null || signatures == null
							|| data.size() != skus.size() || signatures.size() != skus.size()) {
							result = new IabResult(ERROR_BAD_RESPONSE, "getPurchases gave unmatched lists");
							break;
						}
						for (int i = 0; i < data.size(); i++)
							inventory.addPurchase(new Purchase(data.get(i), signatures.get(i)));
						// An absent or empty continuation token means the last page has been read.
						continuation = reply.getString("INAPP_CONTINUATION_TOKEN");
						if (TextUtils.isEmpty(continuation))
							break;
					}
				} catch (RemoteException e) {
					result = new IabResult(ERROR_REMOTE, "getPurchases failed: " + e);
				} catch (JSONException e) {
					result = new IabResult(ERROR_BAD_RESPONSE, "Bad purchase data: " + e);
				}
				final IabResult finalResult = log(result);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onQueryInventoryFinished(finalResult,
							finalResult.isSuccess() ? inventory : null);
					}
				});
			}
		});
	}


	/**
	 * Opens the Play Store's purchase screen for an in-app item; its result must be passed to
	 * handleActivityResult, which calls the listener.
	 */
	@SuppressWarnings("deprecation")
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
		OnIabPurchaseFinishedListener listener, String extraData) {
		IabResult result;
		// Unlike the other service calls, getBuyIntent runs on the calling thread.
		IInAppBillingService s = service;
		if (!ready || s == null) {
			result = notReady();
		} else {
			try {
				Bundle reply = s.getBuyIntent(API_VERSION, packageName, sku, ITEM_TYPE_INAPP, extraData);
				int response = responseCode(reply);
				PendingIntent buyIntent = response == RESPONSE_OK
					? (PendingIntent) reply.getParcelable("BUY_INTENT") : null;
				if (response != RESPONSE_OK) {
					result = new IabResult(response, "getBuyIntent failed for " + sku);
				} else if (buyIntent == null) {
					result = new IabResult(ERROR_BAD_RESPONSE, "getBuyIntent gave no BUY_INTENT");
				} else {
					logDebug("Purchase screen for " + sku + ", request code " + requestCode);
					// Saved before the screen starts, so handleActivityResult can match the result
					// to this flow.
					purchaseRequestCode = requestCode;
					purchaseListener = listener;
					activity.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode,
						new Intent(), 0, 0, 0);
					// On success the listener is not called here; handleActivityResult calls it
					// once the screen's result comes back.
					return;
				}
			} catch (RemoteException e) {
				result = new IabResult(ERROR_REMOTE, "getBuyIntent failed: " + e);
			} catch (IntentSender.SendIntentException e) {
				// Drops the listener saved just above, since no screen opened and its result will
				// never come.
				purchaseListener = null;
				result = new IabResult(ERROR_SEND_INTENT, "Could not open the purchase screen: " + e);
			}
		}
		// Every failure path ends here and calls the listener at once, with no purchase.
		listener.onIabPurchaseFinished(log(result), null);
	}


	/**
	 * Turns the purchase screen's result into the purchase listener's call. Returns false, doing
	 * nothing, for other request codes.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns false when no flow is open or the code differs, so it can be given every
		// activity result.
		if (purchaseListener == null || requestCode != purchaseRequestCode)
			return false;
		OnIabPurchaseFinishedListener listener = purchaseListener;
		// Cleared before the listener runs, so a second result with the same code returns false.
		purchaseListener = null;

		IabResult result;
		Purchase purchase = null;
		if (resultCode == Activity.RESULT_CANCELED) {
			result = new IabResult(RESPONSE_USER_CANCELED, "The user canceled the purchase");
		} else if (resultCode != Activity.RESULT_OK) {
			result = new IabResult(ERROR_UNKNOWN_RESULT, "Unknown purchase result code " + resultCode);
		} else if (data == null) {
			result = new IabResult(ERROR_BAD_RESPONSE, "The purchase screen gave no data");
		} else {
			// Null extras give ERROR_BAD_RESPONSE, while extras without RESPONSE_CODE count as OK.
			int response = responseCode(data.getExtras());
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
			if (response != RESPONSE_OK) {
				result = new IabResult(response, "The purchase failed");
			} else if (purchaseData == null || signature == null) {
				result = new IabResult(ERROR_BAD_RESPONSE, "The purchase screen gave no purchase data");
			} else {
				try {
					// The Purchase constructor throws JSONException when productId or
					// purchaseToken is missing.
					purchase = new Purchase(purchaseData, signature);
					result = new IabResult(RESPONSE_OK, "Purchased " + purchase.getSku());
				} catch (JSONException e) {
					result = new IabResult(ERROR_BAD_RESPONSE, "Bad purchase data: " + e);
				}
			}
		}
		listener.onIabPurchaseFinished(log(result), purchase);
		return true;
	}


	/** Consumes a purchase by its token, so that its item can be bought again. */
	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		background(new Runnable() {
			@Override
			public void run() {
				IabResult result;
				IInAppBillingService s = service;
				try {
					if (!ready || s == null) {
						result = notReady();
					} else if (TextUtils.isEmpty(purchase.getToken())) {
						result = new IabResult(ERROR_BAD_RESPONSE, "The purchase has no token");
					} else {
						int response = s.consumePurchase(API_VERSION, packageName, purchase.getToken());
						result = new IabResult(response, response == RESPONSE_OK
							? "Consumed " + purchase.getSku() : "consumePurchase failed for " + purchase.getSku());
					}
				} catch (RemoteException e) {
					result = new IabResult(ERROR_REMOTE, "consumePurchase failed: " + e);
				}
				final IabResult finalResult = log(result);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onConsumeFinished(purchase, finalResult);
					}
				});
			}
		});
	}


	// Runs service calls on this helper's worker thread, in order; once disposed, on the main
	// thread, where they fail at once
	private void background(Runnable work) {
		// On the main thread ready is already false, so the work reports ERROR_NOT_READY and its
		// listener is still called.
		if (disposed) {
			mainHandler.post(work);
			return;
		}
		// A single HandlerThread runs the posted tasks one after another, in the order they were
		// posted.
		if (worker == null) {
			worker = new HandlerThread(TAG);
			worker.start();
			workerHandler = new Handler(worker.getLooper());
		}
		workerHandler.post(work);
	}


	// The response code of a service reply; a reply without one is OK
	@SuppressWarnings("deprecation")
	static int responseCode(Bundle reply) {
		// A missing reply is a bad response, but a reply without a code counts as OK.
		if (reply == null)
			return ERROR_BAD_RESPONSE;
		Object code = reply.get("RESPONSE_CODE");
		if (code == null)
			return RESPONSE_OK;
		// Integer and Long codes are both taken, so a Long 7 gives 7; a code of any other type
		// gives ERROR_BAD_RESPONSE.
		if (code instanceof Integer || code instanceof Long)
			return ((Number) code).intValue();
		return ERROR_BAD_RESPONSE;
	}


	private static IabResult notReady() {
		return new IabResult(ERROR_NOT_READY, "Billing is not set up");
	}


	/**
	 * Failures are always logged as warnings, successes only with debug logging on. The result is
	 * returned so that callers can log and use it in one expression.
	 */
	private IabResult log(IabResult result) {
		if (result.isFailure())
			Log.w(TAG, result.toString());
		else
			logDebug(result.toString());
		return result;
	}


	private void logDebug(String msg) {
		if (debugLogging)
			Log.d(TAG, msg);
	}
}

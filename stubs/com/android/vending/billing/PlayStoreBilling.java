// Stand-in for the Play Store's side of the in-app billing service, version 3: a catalogue that
// its caller fills, the purchases this device owns, and the purchase screen. The screen's user
// backs out (a user cancel) unless a test's own call to setPaid(true) says that they pay.
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayStoreBilling extends IInAppBillingService.Stub {
    // Response codes of the billing API
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int BILLING_UNAVAILABLE = 3;
    static final int ITEM_UNAVAILABLE = 4;
    static final int DEVELOPER_ERROR = 5;
    static final int ERROR = 6;
    static final int ITEM_ALREADY_OWNED = 7;
    static final int ITEM_NOT_OWNED = 8;

    static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
    static final int MAX_SKUS_PER_QUERY = 20;

    /** What the purchase screen hands back when it closes. */
    public static final class ScreenResult {
        public final int resultCode;
        public final Intent data;

        ScreenResult(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    private static KeyPair signingKey;

    private final Context context;
    private final Map<String, JSONObject> catalogue = new LinkedHashMap<>();
    // sku -> {purchase data, signature, purchase token}
    private final Map<String, String[]> owned = new LinkedHashMap<>();
    private boolean paid;
    private int screens;
    private int orders;

    public PlayStoreBilling(Context context) {
        this.context = context;
    }

    /** Lists an in-app product with its price as the store shows it. */
    public synchronized void addProduct(String sku, String price, String currencyCode,
        long priceAmountMicros) {
        try {
            catalogue.put(sku, new JSONObject()
                .put("productId", sku)
                .put("type", "inapp")
                .put("price", price)
                .put("price_amount_micros", priceAmountMicros)
                .put("price_currency_code", currencyCode));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Whether the purchase screen's user pays; they don't until a test says so. */
    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    @Override
    public synchronized int isBillingSupported(int apiVersion, String packageName, String type) {
        if (!context.getPackageName().equals(packageName))
            return DEVELOPER_ERROR;
        // Only "inapp" at apiVersion 3 or later counts as supported here; the real billing service
        // also accepts "subs" on devices with subscriptions, which this stub answers with
        // BILLING_UNAVAILABLE.
        return apiVersion >= 3 && "inapp".equals(type) ? OK : BILLING_UNAVAILABLE;
    }

    @Override
    public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type,
        Bundle skusBundle) {
        ArrayList<String> skus = skusBundle.getStringArrayList("ITEM_ID_LIST");
        int check = isBillingSupported(apiVersion, packageName, type);
        if (check == OK && (skus == null || skus.isEmpty() || skus.size() > MAX_SKUS_PER_QUERY))
            check = DEVELOPER_ERROR;
        Bundle reply = response(check);
        if (check == OK) {
            ArrayList<String> details = new ArrayList<>();
            for (String sku : skus)
                if (catalogue.containsKey(sku))
                    details.add(catalogue.get(sku).toString());
            reply.putStringArrayList("DETAILS_LIST", details);
        }
        return reply;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku,
        String type, String developerPayload) {
        int check = isBillingSupported(apiVersion, packageName, type);
        if (check == OK && !catalogue.containsKey(sku))
            check = ITEM_UNAVAILABLE;
        if (check == OK && owned.containsKey(sku))
            check = ITEM_ALREADY_OWNED;
        Bundle reply = response(check);
        if (check == OK) {
            Intent screen = new Intent(ACTION_PURCHASE)
                .setPackage("com.android.vending")
                .putExtra("packageName", packageName)
                .putExtra("sku", sku)
                .putExtra("developerPayload", developerPayload);
            reply.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, ++screens, screen,
                PendingIntent.FLAG_IMMUTABLE));
        }
        return reply;
    }

    /** Closes a purchase screen that was started from a buy intent, as its user leaves it. */
    public synchronized ScreenResult closePurchaseScreen(Intent screen) {
        String sku = screen.getStringExtra("sku");
        if (!paid)
            return new ScreenResult(Activity.RESULT_CANCELED, screenResponse(USER_CANCELED));
        if (owned.containsKey(sku))
            return new ScreenResult(Activity.RESULT_OK, screenResponse(ITEM_ALREADY_OWNED));
        try {
            String token = UUID.randomUUID().toString();
            String data = new JSONObject()
                .put("orderId", String.format("GPA.0000-0000-0000-%05d", ++orders))
                .put("packageName", screen.getStringExtra("packageName"))
                .put("productId", sku)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("developerPayload", screen.getStringExtra("developerPayload"))
                .put("purchaseToken", token)
                .toString();
            String signature = sign(data);
            owned.put(sku, new String[] {data, signature, token});
            return new ScreenResult(Activity.RESULT_OK, screenResponse(OK)
                .putExtra("INAPP_PURCHASE_DATA", data)
                .putExtra("INAPP_DATA_SIGNATURE", signature));
        } catch (JSONException | GeneralSecurityException e) {
            return new ScreenResult(Activity.RESULT_OK, screenResponse(ERROR));
        }
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type,
        String continuationToken) {
        // continuationToken is ignored and no INAPP_CONTINUATION_TOKEN is ever returned, so every
        // owned item comes in one reply, while the real service can page a long list across calls.
        int check = isBillingSupported(apiVersion, packageName, type);
        Bundle reply = response(check);
        if (check == OK) {
            ArrayList<String> skus = new ArrayList<>();
            ArrayList<String> data = new ArrayList<>();
            ArrayList<String> signatures = new ArrayList<>();
            for (Map.Entry<String, String[]> purchase : owned.entrySet()) {
                skus.add(purchase.getKey());
                data.add(purchase.getValue()[0]);
                signatures.add(purchase.getValue()[1]);
            }
            reply.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
            reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            reply.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        }
        return reply;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName,
        String purchaseToken) {
        int check = isBillingSupported(apiVersion, packageName, "inapp");
        if (check != OK)
            return check;
        for (Map.Entry<String, String[]> purchase : owned.entrySet()) {
            if (purchase.getValue()[2].equals(purchaseToken)) {
                owned.remove(purchase.getKey());
                return OK;
            }
        }
        return ITEM_NOT_OWNED;
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    private static Intent screenResponse(int code) {
        return new Intent().putExtra("RESPONSE_CODE", code);
    }

    // Signs the purchase data as the Play Store does, with this store's own key.
    private static String sign(String data) throws GeneralSecurityException {
        synchronized (PlayStoreBilling.class) {
            if (signingKey == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                signingKey = generator.generateKeyPair();
            }
        }
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(signingKey.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
    }
}

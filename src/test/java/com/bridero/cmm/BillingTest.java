/*
 * Tests BrideRoBridge's billing against a PlayStoreBilling binder registered as the Play Store's
 * billing service, checking the JSON that the bridge sends to BrideRoSDK. Most tests call init,
 * which adds two products and runs Init, and then drive each bridge call with settle. settle is
 * needed because IabHelper answers from its worker thread and posts the reply back to the main
 * looper. A purchase is played out in three steps: cashierDesk opens the purchase screen, close
 * lets the store end it, and the result then goes back to Unity's activity.
 */
package com.bridero.cmm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.android.vending.billing.PlayStoreBilling;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@SuppressWarnings("deprecation") // ShadowActivity.callOnActivityResult: results of IntentSenders
public class BillingTest extends UnityTest {
    /**
     * Set only by init; tests that call installPlayStore directly do not keep it.
     */
    private PlayStoreBilling store;

    /** Installs the Play Store stand-in as the device's billing service, before Init. */
    static PlayStoreBilling installPlayStore() {
        Application app = RuntimeEnvironment.getApplication();
        PlayStoreBilling store = new PlayStoreBilling(app);
        String bind = "com.android.vending.billing.InAppBillingService.BIND";
        ComponentName name = new ComponentName("com.android.vending",
                "com.android.vending.billing.InAppBillingService");
        // The service and its intent filter let IabHelper's queryIntentServices find the store,
        // and the bind mapping below connects bindService to the store's binder. This must come
        // before Init, since startSetup looks the service up at that moment.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(name);
        shadowOf(app.getPackageManager()).addIntentFilterForService(name, new IntentFilter(bind));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(bind).setPackage("com.android.vending"), name, store);
        return store;
    }

    /** Runs the main looper and the billing worker until both are quiet. */
    static void settle() {
        // Idling the main looper can post work to the billing worker, which posts its reply back
        // to the main looper, so the loop repeats until the main looper is idle once the worker is
        // drained.
        do {
            idle();
            for (Looper looper : ShadowLooper.getAllLoopers())
                if (looper != Looper.getMainLooper())
                    shadowOf(looper).idle();
        } while (!shadowOf(Looper.getMainLooper()).isIdle());
    }

    private void init() {
        store = installPlayStore();
        // 1000_000_000 micros are 1,000 won.
        store.addProduct("gem_100", "₩1,000", "KRW", 1000_000_000L);
        // 4_990_000 micros are 4.99 dollars.
        store.addProduct("gem_500", "$4.99", "USD", 4_990_000L);
        BrideRoBridge.Init();
        settle();
    }

    private ShadowActivity.IntentSenderRequest cashierDesk(String sku, String payload) {
        BrideRoBridge.CashierDesk(sku, payload);
        idle();
        ShadowActivity.IntentSenderRequest request = shadowOf(unity).getLastIntentSenderRequest();
        // The request code under which CashierDesk opens the purchase screen.
        assertEquals(10001, request.requestCode);
        return request;
    }

    /** The purchase screen opens, its user leaves it, and Unity's activity gets its result. */
    private JSONObject close(ShadowActivity.IntentSenderRequest request) throws Exception {
        // Sending the IntentSender starts the store's purchase screen, which closePurchaseScreen
        // turns into the screen's result code and data.
        request.send();
        PlayStoreBilling.ScreenResult screen =
                store.closePurchaseScreen(shadowOf(unity).getNextStartedActivity());
        // Unity's activity gets the result as Android would deliver it, which is how the purchase
        // listener is reached.
        shadowOf(unity).callOnActivityResult(request.requestCode, screen.resultCode, screen.data);
        return last("BrideRoSDK.OnPurchaseResult");
    }

    private JSONObject buy(String sku, String payload) throws Exception {
        return close(cashierDesk(sku, payload));
    }

    @Test
    public void initSetsBillingUpBeforeReplying() throws Exception {
        installPlayStore();
        BrideRoBridge.Init();
        // Only Init's own task runs here; the service connection comes on a later task, so Init
        // has not answered yet, and idle then delivers both.
        shadowOf(Looper.getMainLooper()).runOneTask(); // Init runs; the service connects later
        assertNull(last("BrideRoSDK.OnInitResult"));
        idle();
        assertTrue(last("BrideRoSDK.OnInitResult").getBoolean("result"));
        assertEquals(1, shadowOf(unity.getApplication()).getBoundServiceConnections().size());
    }

    @Test
    public void withoutBillingServiceCallsReplyEmpty() throws Exception {
        // With no store installed, setup fails, yet Init still reports success and each billing
        // call answers with an empty or failed reply that carries the payload back.
        BrideRoBridge.Init();
        idle();
        assertTrue(last("BrideRoSDK.OnInitResult").getBoolean("result"));
        BrideRoBridge.RequestGoodsList("[\"gem_100\"]");
        BrideRoBridge.CheckUnconsumed();
        BrideRoBridge.CashierDesk("gem_100", "p1");
        idle();
        assertEquals(0, last("BrideRoSDK.OnGoodsList").getJSONArray("data").length());
        assertEquals(0, last("BrideRoSDK.OnUnconsumedProduct").getInt("remainCount"));
        assertFalse(last("BrideRoSDK.OnPurchaseResult").getBoolean("result"));
        assertEquals("p1", last("BrideRoSDK.OnPurchaseResult").getString("payload"));
    }

    @Test
    public void goodsListShowsStorePricesAndWonPlusTenPercent() throws Exception {
        init();
        BrideRoBridge.RequestGoodsList("[\"gem_100\",\"gem_500\"]");
        settle();
        JSONArray data = last("BrideRoSDK.OnGoodsList").getJSONArray("data");
        assertEquals(2, data.length());
        assertEquals("gem_100", data.getJSONObject(0).getString("goodsId"));
        // The won price is expected 10% above the store's, while the dollar price comes back as
        // the store gave it.
        assertEquals("₩1,100", data.getJSONObject(0).getString("goodsPrice"));
        assertEquals("gem_500", data.getJSONObject(1).getString("goodsId"));
        assertEquals("$4.99", data.getJSONObject(1).getString("goodsPrice"));

        // A bare SKU, not a JSON array, gets a logged message and an empty list.
        BrideRoBridge.RequestGoodsList("gem_100");
        settle();
        assertFalse(logs("BrideRoSDK").isEmpty());
        assertEquals(0, last("BrideRoSDK.OnGoodsList").getJSONArray("data").length());

        JSONArray many = new JSONArray(); // the service answers at most 20 SKUs per call
        for (int i = 0; i < 25; i++) {
            store.addProduct("item_" + i, "$1.00", "USD", 1_000_000L);
            many.put("item_" + i);
        }
        // The 25 SKUs take two getSkuDetails calls, 20 and then 5, and all 25 come back.
        BrideRoBridge.RequestGoodsList(many.toString());
        settle();
        assertEquals(25, last("BrideRoSDK.OnGoodsList").getJSONArray("data").length());
    }

    @Test
    public void cashierDeskSucceedsOnlyWhenPaid() throws Exception {
        init();
        BrideRoBridge.RequestGoodsList("[\"gem_100\"]");
        settle();
        // The store starts unpaid, so the purchase fails, its payload comes back, and no buy event
        // reaches the analytics.
        JSONObject unpaid = buy("gem_100", "p1");
        assertFalse(unpaid.getBoolean("result"));
        assertEquals("p1", unpaid.getString("payload"));
        assertFalse(logs("IgawAdbrix").contains("buy gem_100"));

        store.setPaid(true);
        ShadowActivity.IntentSenderRequest request = cashierDesk("gem_100", "p2");
        // A result with another request code, 1001, is ignored: only the earlier unpaid reply has
        // been sent so far.
        shadowOf(unity).callOnActivityResult(1001, Activity.RESULT_CANCELED, null);
        assertEquals(1, messages("BrideRoSDK.OnPurchaseResult").size());
        JSONObject paid = close(request);
        assertTrue(paid.getBoolean("result"));
        assertEquals("p2", paid.getString("payload"));
        JSONObject data = new JSONObject(paid.getString("data"));
        assertEquals("gem_100", data.getString("productId"));
        // The purchaseId given to Unity is the purchase's token.
        assertEquals(data.getString("purchaseToken"), paid.getString("purchaseId"));
        assertFalse(paid.getString("signature").isEmpty());
        assertTrue(logs("IgawAdbrix").contains("buy gem_100"));

        BrideRoBridge.CashierDesk("gem_100", "p3"); // owned until consumed
        idle();
        assertFalse(last("BrideRoSDK.OnPurchaseResult").getBoolean("result"));
    }

    @Test
    public void unconsumedPurchasesStayUntilConsumed() throws Exception {
        init();
        store.setPaid(true);
        JSONObject first = buy("gem_100", "p1");
        buy("gem_500", "p2");
        BrideRoBridge.CheckUnconsumed();
        settle();
        JSONObject unconsumed = last("BrideRoSDK.OnUnconsumedProduct");
        // Both bought items stay unconsumed, and the first one reported is gem_100, with the same
        // fields as its purchase reply.
        assertEquals(2, unconsumed.getInt("remainCount"));
        assertEquals("gem_100", unconsumed.getString("productId"));
        assertEquals("p1", unconsumed.getString("payload"));
        for (String key : new String[] {"purchaseId", "data", "signature"})
            assertEquals(first.getString(key), unconsumed.getString(key));

        // An unknown purchase id cannot be consumed.
        BrideRoBridge.RequestConsume("unknown", "p1");
        settle();
        assertFalse(last("BrideRoSDK.OnConsumeResult").getBoolean("result"));
        // The consume and the inventory query run in order on the same worker, so the query
        // already sees gem_100 consumed.
        BrideRoBridge.RequestConsume(first.getString("purchaseId"), "p1");
        BrideRoBridge.CheckUnconsumed();
        settle();
        assertTrue(last("BrideRoSDK.OnConsumeResult").getBoolean("result"));
        JSONObject rest = last("BrideRoSDK.OnUnconsumedProduct");
        assertEquals(1, rest.getInt("remainCount"));
        assertEquals("gem_500", rest.getString("productId"));
    }
}

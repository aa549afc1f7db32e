/*
 * Drives the bridge's static entry points the way Unity calls them and checks what comes back:
 * replies sent to Unity, and lines logged under the analytics, push and store tags. Each test
 * starts from the Unity activity that UnityTest sets up, makes its calls, then runs idle() so work
 * posted to the main looper has run before the assertions read the logs. Replies are parsed as
 * JSON from lines logged under "Unity", so assertions that use positions depend on the order of
 * logging. The download test also runs a local HTTP server on a free port to check caching, a
 * failed fetch and a file still being written.
 */
package com.bridero.cmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

public class CoreTest extends UnityTest {

    private void init() {
        // Runs the looper after Init so anything it posted has run before a test reads
        // OnInitResult.
        BrideRoBridge.Init();
        idle();
    }

    @Test
    public void applicationCreatesTheSdkAndTheLifecycleReachesAnalytics() {
        // The test makes no call before this check, so the SDK instance already exists once the
        // activity is set up.
        assertTrue(BrideRoSDK.getInstance() instanceof SbbChannelSDK);
        // The first two expected entries come from the activity setup in startUnity; only
        // endSession comes from this pause.
        unityController.pause();
        assertEquals(Arrays.asList("startApplication UnityPlayerActivity", "startSession UnityPlayerActivity", "endSession"),
                logs("IgawCommon"));
    }

    @Test
    public void initRepliesWithDeviceGatewayAndStoredLoginType() throws Exception {
        // ANDROID_ID is set before Init so the reply's deviceId can be compared with a known
        // value.
        Settings.Secure.putString(unity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        init();
        // The first Init runs with nothing stored. LoginResult then stores naver, and last() reads
        // the reply of the second Init, which must report that type.
        BrideRoBridge.LoginResult(true, "naver", "uid-1");
        init();
        JSONObject reply = last("BrideRoSDK.OnInitResult");
        assertEquals("device-1", reply.getString("deviceId"));
        assertEquals(SbbChannelSDK.GATEWAY_ADDRESS, reply.getString("gatewayAddress"));
        assertEquals("naver", reply.getString("loginType"));
        assertEquals("google", reply.getString("storeName"));
    }

    @Test
    public void guestLoginStoredTypeAndLogout() throws Exception {
        init();
        BrideRoBridge.LoginStart(true);
        idle();
        JSONObject login = last("BrideRoSDK.OnLogin");
        assertTrue(login.getBoolean("result"));
        assertEquals("guest", login.getString("loginType"));

        // getLoginType is checked only after LoginResult, the call that stores the type in these
        // tests, not after the OnLogin reply above.
        BrideRoBridge.LoginResult(true, "guest", "uid-1");
        idle();
        assertEquals("guest", BrideRoSDK.getInstance().getLoginType());
        BrideRoBridge.Logout();
        idle();
        assertTrue(last("BrideRoSDK.OnLogout").getBoolean("result"));
        assertEquals("", BrideRoSDK.getInstance().getLoginType());

        BrideRoBridge.LoginResult(true, "facebook", "uid-2");
        // A success followed by a failure for the same type must leave no type stored, even right
        // after a logout.
        BrideRoBridge.LoginResult(false, "facebook", "uid-2");
        idle();
        assertEquals("", BrideRoSDK.getInstance().getLoginType());
    }

    @Test
    public void accountInfoSetsLevelAndVipCohorts() {
        // Level 35 is expected to give level_30 and VIP 2 to give vip_2, each in its own cohort
        // slot.
        BrideRoBridge.SetAccountInfo(35, 2);
        idle();
        assertEquals(Arrays.asList("setCustomCohort COHORT_1 level_30", "setCustomCohort COHORT_2 vip_2"),
                logs("IgawAdbrix"));
    }

    @Test
    public void pushTokenNeedsPlayServices() throws Exception {
        BrideRoBridge.SetPushEnabled(true);
        idle();
        // Without the Play services package, enabling push must send no token reply at all.
        assertNull(last("BrideRoSDK.OnPushToken"));

        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(unity.getPackageManager()).installPackage(gms);
        BrideRoBridge.SetPushEnabled(true);
        idle();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), last("BrideRoSDK.OnPushToken").getString("pushToken"));
        // The index picks this call's topics line, so it shifts if any call logs more or fewer
        // FirebaseMessaging lines.
        assertEquals("topics [all, android]", logs("FirebaseMessaging").get(1));

        BrideRoBridge.SetPushEnabled(false);
        idle();
        // Disabling push still replies, with an empty token, and leaves no topics.
        assertEquals("", last("BrideRoSDK.OnPushToken").getString("pushToken"));
        assertEquals("topics []", logs("FirebaseMessaging").get(3));
    }

    @Test
    public void friendsInviteAndProfileAnswerForAChannelWithoutThem() throws Exception {
        BrideRoBridge.RequestUserProfile();
        BrideRoBridge.RequestInvitableFriends(true, 10);
        BrideRoBridge.RequestRegisteredFriends(true, 10);
        BrideRoBridge.SendInviteMessage("friend", "template");
        idle();
        // Each Unity log line is object.method, a space, then JSON, so the first word names the
        // target. Four requests give three replies: the profile request adds none.
        assertEquals(Arrays.asList("BrideRoSDK.OnFriendList", "BrideRoSDK.OnFriendList", "BrideRoSDK.OnInviteMessageResult"),
                Arrays.asList(logs("Unity").stream().map(m -> m.split(" ")[0]).toArray()));
        // The first OnFriendList belongs to the invitable request, so replies keep call order; the
        // registered list, read last, is empty as well.
        assertEquals("invitable", messages("BrideRoSDK.OnFriendList").get(0).getString("listType"));
        assertEquals(0, last("BrideRoSDK.OnFriendList").getJSONArray("friendList").length());
        assertEquals(BrideRoSDK.ERROR_UNKNOWN, last("BrideRoSDK.OnInviteMessageResult").getInt("errorCode"));
    }

    @Test
    public void appInfoReadsThePackageAndOpensTheStore() {
        assertEquals("1.0.1", AppInfo.GetClientVersion());
        assertEquals("bridero", AppInfo.GetPublisherID());
        assertEquals("google", AppInfo.GetChannelID());

        AppInfo.OpenAppStoreDetail();
        assertEquals("market://details?id=com.bridero.roto.global",
                shadowOf(unity).getNextStartedActivity().getDataString());

        AppInfo.OpenAppStoreDeveloper("https://developer.example/page");
        Intent plain = shadowOf(unity).getNextStartedActivity();
        // With no launcher activity for the store package, the developer page opens as a plain
        // view intent with no target package.
        assertEquals("https://developer.example/page", plain.getDataString());
        assertNull(plain.getPackage());

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "com.android.vending.Main";
        // Registering a launcher activity for the store package makes it resolvable, and the same
        // call then targets that package's component instead.
        shadowOf(unity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.android.vending"), store);
        AppInfo.OpenAppStoreDeveloper("https://developer.example/page");
        Intent viaStore = shadowOf(unity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viaStore.getAction());
        assertEquals("com.android.vending", viaStore.getComponent().getPackageName());
    }

    @Test
    public void screenAndStepReachAnalytics() {
        GoogleAnalyticsBridge.SendScreen("Lobby");
        GoogleAnalyticsBridge.SendStep("Tutorial_1");
        // No idle() runs before this check, so both calls must log synchronously.
        assertEquals(Arrays.asList("retention Lobby", "firstTimeExperience Tutorial_1"), logs("IgawAdbrix"));
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, for the count-th OnDownload reply,
     * idling the looper each round because the reply arrives asynchronously. If it never comes,
     * get(count - 1) throws and the test fails.
     */
    private JSONObject awaitDownload(int count) throws Exception {
        for (int i = 0; i < 500 && messages("Cache.OnDownload").size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return messages("Cache.OnDownload").get(count - 1);
    }

    @Test
    public void downloadCachesTheFileAndRepliesAnEmptyPathOnFailure() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Counts requests to every path except /slow.bin, which has its own context; a second
        // fetch of the asset would make it 2.
        int[] hits = {0};
        // Holds /slow.bin after the first 4 of its 9 announced bytes ("part" before ":rest") until
        // the test releases it.
        CountDownLatch rest = new CountDownLatch(1);
        server.createContext("/slow.bin", exchange -> {
            exchange.sendResponseHeaders(200, 9);
            exchange.getResponseBody().write("part".getBytes());
            exchange.getResponseBody().flush();
            try {
                rest.await();
            } catch (InterruptedException ignored) {
            }
            exchange.getResponseBody().write(":rest".getBytes());
            exchange.close();
        });
        server.createContext("/", exchange -> {
            hits[0]++;
            byte[] body = "asset".getBytes();
            boolean found = exchange.getRequestURI().getPath().equals("/asset.bin");
            // Only /asset.bin gets a body; any other path gets 404, and length -1 sends no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found)
                exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            DownloadCache.getInstance().download(base + "/asset.bin", "Cache", "OnDownload");
            File file = new File(awaitDownload(1).getString("filePath"));
            assertEquals("asset", new String(java.nio.file.Files.readAllBytes(file.toPath())));

            DownloadCache.getInstance().download(base + "/asset.bin", "Cache", "OnDownload");
            assertEquals(file.getPath(), awaitDownload(2).getString("filePath"));
            // The repeated request must reuse the cached path without reaching the server, so hits
            // stays 1.
            assertEquals(1, hits[0]);

            DownloadCache.getInstance().download(base + "/missing.bin", "Cache", "OnDownload");
            assertEquals("", awaitDownload(3).getString("filePath"));
            // The name is derived by swapping asset for missing in the cached file's name, so this
            // presumes cached files are named after the URL's file name.
            assertFalse(new File(file.getParentFile(), file.getName().replace("asset", "missing")).exists());

            // Asked again while its first download still writes: no partial file is reported.
            DownloadCache.getInstance().download(base + "/slow.bin", "Cache", "OnDownload");
            // Waits, up to about five seconds, until the cache folder lists at least three
            // entries, taken as the slow download having begun writing.
            for (int i = 0; i < 500 && file.getParentFile().list().length < 3; i++)
                Thread.sleep(10);
            DownloadCache.getInstance().download(base + "/slow.bin", "Cache", "OnDownload");
            idle();
            // The repeat request made during the write must not reply with the partial file, so
            // only three replies exist while the latch is closed.
            assertEquals(3, messages("Cache.OnDownload").size());
            // Releasing the latch lets the server finish; the fourth reply must point at the
            // complete 9-byte file.
            rest.countDown();
            File slow = new File(awaitDownload(4).getString("filePath"));
            assertEquals("part:rest", new String(java.nio.file.Files.readAllBytes(slow.toPath())));
        } finally {
            // Counting down again has no effect once the latch is open, and if an assertion failed
            // first it unblocks the handler thread before the server stops.
            rest.countDown();
            server.stop(0);
        }
    }
}

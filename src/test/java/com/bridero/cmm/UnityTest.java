package com.bridero.cmm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the Unity activity as the engine does, and reads what Unity and the stand-ins received.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UnityTest {
    protected ActivityController<UnityPlayerActivity> unityController;
    protected UnityPlayerActivity unity;

    @Before
    public void startUnity() {
        // A new activity for every test, already created, started and resumed.
        unityController = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        unity = unityController.get();
    }

    /** Runs what the bridge posted to the main looper. */
    protected static void idle() {
        // Runs only tasks due now on the main looper; work on other threads is not awaited.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a stand-in logged under the tag, in order. */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    /** Every message that Unity received for "object.method", in order. */
    protected static List<JSONObject> messages(String objectMethod) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (String msg : logs("Unity"))
            if (msg.startsWith(objectMethod + " "))
                found.add(new JSONObject(msg.substring(objectMethod.length() + 1)));
        return found;
    }

    /** The last message that Unity received for "object.method", or null. */
    protected static JSONObject last(String objectMethod) throws JSONException {
        List<JSONObject> found = messages(objectMethod);
        // Null when there is none, so assertNull(last(...)) checks that no such message came.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }
}

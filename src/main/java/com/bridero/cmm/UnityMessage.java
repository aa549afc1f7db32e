package com.bridero.cmm;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object sent to a Unity object's method; put calls chain, and send hands the text over.
 */
public class UnityMessage {
    static final String TAG = "UnityMessage";

    private final String unityObject;
    private final String unityMethod;
    private final JSONObject json = new JSONObject();

    public UnityMessage(String unityObject, String unityMethod) {
        this.unityObject = unityObject;
        this.unityMethod = unityMethod;
    }

    /**
     * A name or value that JSONObject rejects is logged and left out, and the chain goes on.
     */
    public UnityMessage put(String name, Object value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        return this;
    }

    public void send() {
        // The JSON text is the single string argument that the named Unity object's method
        // receives.
        UnityPlayer.UnitySendMessage(unityObject, unityMethod, json.toString());
    }
}

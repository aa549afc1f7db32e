// Stand-in for Facebook's Graph API request: deleting /me/permissions answers {"success":true}
// while the request's token is the current one, and a response without JSON otherwise.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No network call is made: executeAsync posts a canned answer to the main looper, and a failure
 * carries no error object, unlike the SDK's response.
 */
public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String path;
    private final Callback callback;

    private GraphRequest(AccessToken accessToken, String path, Callback callback) {
        this.accessToken = accessToken;
        this.path = path;
        this.callback = callback;
    }

    public static GraphRequest newDeleteObjectRequest(AccessToken accessToken, String id, Callback callback) {
        return new GraphRequest(accessToken, id, callback);
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(new GraphResponse(answer()));
            }
        });
    }

    private JSONObject answer() {
        AccessToken current = AccessToken.getCurrentAccessToken();
        if (accessToken == null || current == null || !current.getToken().equals(accessToken.getToken())
                || !"/me/permissions".equals(path))
            return null;
        try {
            return new JSONObject().put("success", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

// Stand-in for Google Play services: the client that connects to Play Games and tells its
// callbacks, via the main looper. A connect succeeds when Play services are present (see
// GoogleApiAvailability) and a Google account is on the device (AccountManager, type
// "com.google"); with Play services but no account it fails with SIGN_IN_REQUIRED and a
// resolution, a PendingIntent for Play services' sign-in screen; without Play services it fails
// with SERVICE_MISSING and no resolution. Logs "connected" under the tag "GoogleApiClient".
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks only ever get onConnected or onConnectionFailed, and nothing here calls
 * onConnectionSuspended, which the real client sends when its link to Play services drops.
 */
public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        /**
         * The API is dropped, so build() accepts a client with none, while Play services' builder
         * requires at least one addApi call.
         */
        public Builder addApi(Api api) {
            return this;
        }

        /**
         * The scope is dropped as well and changes no connect outcome.
         */
        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected;
    private boolean connecting;

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        callbacks = new ArrayList<>(builder.callbacks);
        failedListeners = new ArrayList<>(builder.failedListeners);
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        if (connected || connecting) return;
        connecting = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                connecting = false;
                ConnectionResult result = attempt();
                if (result.getErrorCode() == ConnectionResult.SUCCESS) {
                    connected = true;
                    Log.i("GoogleApiClient", "connected");
                    for (ConnectionCallbacks c : callbacks) c.onConnected(null);
                } else {
                    for (OnConnectionFailedListener l : failedListeners) l.onConnectionFailed(result);
                }
            }
        });
    }

    public void disconnect() {
        connected = false;
    }

    public void reconnect() {
        disconnect();
        connect();
    }

    private ConnectionResult attempt() {
        int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (available != ConnectionResult.SUCCESS)
            return new ConnectionResult(available, null);
        if (AccountManager.get(context).getAccountsByType("com.google").length > 0)
            return new ConnectionResult(ConnectionResult.SUCCESS, null);
        Intent signIn = new Intent("com.google.android.gms.games.SIGN_IN").setPackage("com.google.android.gms");
        return new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
                PendingIntent.getActivity(context, 0, signIn, PendingIntent.FLAG_IMMUTABLE));
    }
}

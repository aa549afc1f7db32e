// Stand-in for Facebook's SDK entry point: initializing keeps the app's context (where the current
// access token is kept) and is done at once.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public interface InitializeCallback {
        void onInitialized();
    }

    public static void sdkInitialize(Context context, InitializeCallback callback) {
        applicationContext = context.getApplicationContext();
        if (callback != null)
            callback.onInitialized();
    }

    /**
     * Null before sdkInitialize, where the SDK throws.
     */
    static Context getApplicationContext() {
        return applicationContext;
    }
}

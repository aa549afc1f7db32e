/*
 * Application subclass that adds nothing beyond the platform's onCreate; ChannelApplication builds
 * on it.
 */
package com.bridero.cmm;

import android.app.Application;

public class CmmApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}

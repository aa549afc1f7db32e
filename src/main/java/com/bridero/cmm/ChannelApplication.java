/*
 * Application subclass that creates the SbbChannelSDK instance once the base application setup has
 * run.
 */
package com.bridero.cmm;

public class ChannelApplication extends CmmApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        SbbChannelSDK.CreateInstance();
    }
}

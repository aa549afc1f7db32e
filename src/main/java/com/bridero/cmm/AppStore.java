/*
 * Static wrappers that pass store-page requests to the BrideRoSDK singleton; AppInfo calls them on
 * the UI thread.
 */
package com.bridero.cmm;

public class AppStore {

    public static void openAppDetail() {
        BrideRoSDK.getInstance().openAppStoreDetail();
    }

    public static void openDeveloperPage(String developerPageAddress) {
        BrideRoSDK.getInstance().openAppStoreDeveloper(developerPageAddress);
    }

}

// Stand-in for the Play Store's in-app billing service interface, version 3 (the AIDL
// IInAppBillingService), with only the calls that IabHelper makes; it works in-process only.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
        throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
        String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
        throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken)
        throws RemoteException;

    /** The service's side: a binder that is the interface itself. */
    abstract class Stub extends Binder implements IInAppBillingService {
        /** The interface behind a binder from onServiceConnected, or null if it is none. */
        public static IInAppBillingService asInterface(IBinder binder) {
            // A remote binder gives null here, unlike generated AIDL, which returns a proxy.
            return binder instanceof IInAppBillingService ? (IInAppBillingService) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

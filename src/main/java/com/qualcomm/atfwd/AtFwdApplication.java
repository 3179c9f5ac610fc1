package com.qualcomm.atfwd;

import android.app.Application;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import vendor.qti.hardware.radio.atcmdfwd.IAtCmdFwd;

/**
 * The app's start: publishes the AT command forwarding service in its AIDL and HIDL forms and
 * starts the fast dormancy timer updates.
 */
public class AtFwdApplication extends Application {
    private static final String TAG = "AtFwdApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        AtCmdFwdService service = new AtCmdFwdService(this);
        try {
            ServiceManager.addService(IAtCmdFwd.DESCRIPTOR + "/default", service);
        } catch (RuntimeException e) {
            Log.e(TAG, "Unable to publish the AIDL form", e);
        }
        try {
            service.mHidlService.registerAsService("default");
        } catch (RemoteException | RuntimeException e) {
            Log.e(TAG, "Unable to publish the HIDL form", e);
        }
        new OplusFastDormancy(this);
    }
}

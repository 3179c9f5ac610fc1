/*
 * Stand-in for the vendor's DpmApi, which talks to the modem, a device that is not here. It only
 * logs, under its own tag, the fast dormancy timers that would reach the modem.
 */
package com.qti.dpmapi;

import android.content.Context;
import android.util.Log;

public class DpmApi {
    private static final String TAG = "DpmApi";

    public DpmApi(Context context) {
    }

    public void updateFdConfigParams(int delayIdleTime, int screenOnIdleTime, int screenOffIdleTime,
            int tetheringIdleTime) {
        Log.i(TAG, "updateFdConfigParams delay=" + delayIdleTime + " screenOn=" + screenOnIdleTime
                + " screenOff=" + screenOffIdleTime + " tethering=" + tetheringIdleTime);
    }
}

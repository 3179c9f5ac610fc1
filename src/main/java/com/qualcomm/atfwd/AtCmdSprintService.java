/*
 * Serves the bound IAtCmdSprintService by reading the CDMA roaming indicator from
 * TelephonyManager's service state on each call. onBind hands every client the same stub.
 */
package com.qualcomm.atfwd;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

/**
 * Answers IAtCmdSprintService with the CDMA roaming indicator of the current service state.
 */
public class AtCmdSprintService extends Service {

    private final IAtCmdSprintService.Stub mBinder = new IAtCmdSprintService.Stub() {
        @Override
        public int getCdmaRoamingIndicator() {
            ServiceState serviceState = getSystemService(TelephonyManager.class).getServiceState();
            // Reports -1 when there is no service state.
            return serviceState == null ? -1 : serviceState.getCdmaRoamingIndicator();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}

package com.qualcomm.atfwd;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;

import vendor.qti.hardware.radio.atcmdfwd.AtCmd;
import vendor.qti.hardware.radio.atcmdfwd.AtCmdResponse;
import vendor.qti.hardware.radio.atcmdfwd.IAtCmdFwd;

/**
 * Runs the app under Robolectric and plays the modem: each AT line of -Dat (';' between lines)
 * goes to the published forwarding service, and the answer is printed as a modem prints it.
 * -Dorientation=land turns the screen, -Deri=N is the roaming indicator of the service state.
 * Run: mvn -q test -Dtest=AtFwdConsole -Dat='AT+CSO=?;AT+CSO?;AT$ERI?' -Dorientation=land -Deri=64
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AtFwdApplication.class, shadows = AtFwdConsole.KeepingServiceManager.class)
public class AtFwdConsole {

    /** The service manager's part: keeps what addService gets, so that getService finds it. */
    @Implements(ServiceManager.class)
    public static class KeepingServiceManager extends ShadowServiceManager {
        private static final Map<String, IBinder> sAdded = new HashMap<>();

        @Implementation
        protected static void addService(String name, IBinder service) {
            sAdded.put(name, service);
        }

        @Implementation
        protected static IBinder getService(String name) {
            return sAdded.containsKey(name) ? sAdded.get(name) : ShadowServiceManager.getService(name);
        }
    }

    @Test
    public void run() throws RemoteException {
        setUpDevice(System.getProperty("orientation"), System.getProperty("eri"));
        for (String line : System.getProperty("at", "").split(";")) {
            if (!line.isBlank()) {
                System.out.println(line.trim());
                System.out.println(send(line.trim()));
            }
        }
    }

    /** Android's part: the screen orientation, the service state and the bindable service. */
    static void setUpDevice(String orientation, String eri) {
        Context context = RuntimeEnvironment.getApplication();
        if ("land".equals(orientation)) {
            RuntimeEnvironment.setQualifiers("land");
        }
        if (eri != null) {
            ServiceState serviceState = new ServiceState();
            serviceState.setCdmaRoamingIndicator(Integer.parseInt(eri));
            shadowOf(context.getSystemService(TelephonyManager.class)).setServiceState(serviceState);
        }
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, AtCmdSprintService.class),
                Robolectric.setupService(AtCmdSprintService.class).onBind(null));
    }

    /** The modem's part: parses the line, sends it with a Parcel transact and formats the answer. */
    static String send(String line) throws RemoteException {
        String body = line.substring(2);
        int end = body.replace('?', '=').indexOf('=');
        AtCmd cmd = new AtCmd();
        cmd.name = end < 0 ? body : body.substring(0, end);
        cmd.opCode = com.qualcomm.atfwd.AtCmd.NA;
        String rest = end < 0 ? "" : body.substring(end);
        if (rest.startsWith("=")) {
            cmd.opCode |= com.qualcomm.atfwd.AtCmd.EQ;
            rest = rest.substring(1);
        }
        if (rest.equals("?")) {
            cmd.opCode |= com.qualcomm.atfwd.AtCmd.QU;
        } else if (!rest.isEmpty()) {
            cmd.opCode |= com.qualcomm.atfwd.AtCmd.AR;
            cmd.token = rest.split(",");
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(IAtCmdFwd.DESCRIPTOR);
            data.writeTypedObject(cmd, 0);
            ServiceManager.getService(IAtCmdFwd.DESCRIPTOR + "/default")
                    .transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            reply.readException();
            AtCmdResponse response = reply.readTypedObject(AtCmdResponse.CREATOR);
            String text = response.response == null || response.response.isEmpty()
                    ? "" : response.response + "\n";
            return text + (response.result == 1 ? "OK" : "ERROR");
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}

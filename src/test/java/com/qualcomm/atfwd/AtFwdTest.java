/*
 * Checks the app end to end under Robolectric. The AT tests drive the published AIDL service
 * through the console's parsing and formatting. The binder tests call the AIDL and HIDL forms
 * directly. The timer tests fake a loaded SIM, set carrier timers and read DpmApi's log.
 * KeepingServiceManager lets getService find what AtFwdApplication published before each test.
 */
package com.qualcomm.atfwd;

import static com.qualcomm.atfwd.AtFwdConsole.send;
import static com.qualcomm.atfwd.AtFwdConsole.setUpDevice;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.os.ServiceManager;
import android.telephony.CarrierConfigManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import vendor.qti.hardware.radio.atcmdfwd.IAtCmdFwd;
import vendor.qti.hardware.radio.atcmdfwd.V1_0.AtCmd;
import vendor.qti.hardware.radio.atcmdfwd.V1_0.AtCmdResponse;

@RunWith(RobolectricTestRunner.class)
@Config(application = AtFwdApplication.class, shadows = AtFwdConsole.KeepingServiceManager.class)
public class AtFwdTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void csoAnswersEachForm() throws Exception {
        setUpDevice(null, null);
        // send builds opcode 7 (NA|EQ|QU) here, 5 for "?" and 11 with token "1" for "=1". Bare
        // "+CSO" is opcode 1 alone and is answered with ERROR.
        assertEquals("(0,1)\nOK", send("AT+CSO=?"));
        assertEquals("+CSO: 0\nOK", send("AT+CSO?"));
        assertEquals("OK", send("AT+CSO=1"));
        assertEquals("ERROR", send("AT+CSO"));
        RuntimeEnvironment.setQualifiers("land");
        assertEquals("+CSO: 1\nOK", send("AT+CSO?"));
    }

    @Test
    public void eriAnswersTheRoamingIndicatorOfTheBoundService() throws Exception {
        setUpDevice(null, "64");
        // 64 is the indicator put into the faked service state, read back through the bound
        // AtCmdSprintService.
        assertEquals("$ERI: 64\nOK", send("AT$ERI?"));
    }

    @Test
    public void eriWithNoServiceStateIsAnError() throws Exception {
        setUpDevice(null, null);
        // With no service state, AtCmdSprintService reports -1, and the command ends in ERROR.
        assertEquals("ERROR", send("AT$ERI?"));
    }

    @Test
    public void unknownNameAndSetFormWithoutOneArgumentAreErrors() throws Exception {
        setUpDevice(null, null);
        assertEquals("ERROR", send("AT+FOO?"));
        // Two tokens in the set form give the +CME error text together with result 0.
        assertEquals("+CME ERROR: 50\nERROR", send("AT+CSO=1,2"));
    }

    @Test
    public void aidlFormAnswersVersionAndHash() throws Exception {
        IBinder binder = ServiceManager.getService(IAtCmdFwd.DESCRIPTOR + "/default");
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(IAtCmdFwd.DESCRIPTOR);
        // The version is read at LAST_CALL_TRANSACTION and the hash one code below;
        // setDataPosition(0) rewinds each reply before reading.
        binder.transact(IBinder.LAST_CALL_TRANSACTION, data, reply, 0);
        reply.setDataPosition(0);
        reply.readException();
        assertEquals(1, reply.readInt());
        // Empties the reply so the second answer is not read after the first.
        reply.setDataSize(0);
        binder.transact(IBinder.LAST_CALL_TRANSACTION - 1, data, reply, 0);
        reply.setDataPosition(0);
        reply.readException();
        assertEquals("notfrozen", reply.readString());
    }

    @Test
    public void hidlFormConvertsTokensUpToNumAndANullResponse() throws Exception {
        AtCmdFwdService service =
                (AtCmdFwdService) ServiceManager.getService(IAtCmdFwd.DESCRIPTOR + "/default");
        AtCmd cmd = new AtCmd();
        cmd.name = "+CSO";
        // 11 is NA|EQ|AR; since num is 1, "2" is dropped, +CSO=1 succeeds, and its null text comes
        // back as "".
        cmd.opCode = 11;
        cmd.token.num = 1;
        cmd.token.items[0] = "1";
        cmd.token.items[1] = "2";
        AtCmdResponse response = service.mHidlService.processAtCmd(cmd);
        assertEquals(1, response.result);
        assertEquals("", response.response);
    }

    @Test
    public void carrierConfigChangePushesTheTimersOfALoadedSim() throws Exception {
        loadSimInSlot0();
        setTimers(7, 1, 2, 3, 4);
        assertEquals(List.of(timers(1, 2, 3, 4)), awaitDpmLogs(1));
    }

    @Test
    public void unchangedTimersAreNotSentAgain() throws Exception {
        loadSimInSlot0();
        setTimers(7, 1, 2, 3, 4);
        // Repeating the broadcast with the same four values must not call DpmApi again; only
        // changing the delay to 5 does.
        mContext.sendBroadcast(new Intent(CarrierConfigManager.ACTION_CARRIER_CONFIG_CHANGED)
                .putExtra(CarrierConfigManager.EXTRA_SLOT_INDEX, 0));
        shadowOf(Looper.getMainLooper()).idle();
        setTimers(7, 5, 2, 3, 4);
        assertEquals(List.of(timers(1, 2, 3, 4), timers(5, 2, 3, 4)), awaitDpmLogs(2));
    }

    @Test
    public void dataSubscriptionChangeWithOneSimIsIgnored() throws Exception {
        loadSimInSlot0();
        setTimers(7, 1, 2, 3, 4);
        // Subscription 8 gets timers but no active SIM slot; only subscription 7 in slot 0 is
        // loaded.
        setTimers(8, 5, 6, 7, 8);
        // Sends ACTION_DEFAULT_DATA_SUBSCRIPTION_CHANGED, as Android does.
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(8);
        shadowOf(Looper.getMainLooper()).idle();
        // Switching default data to 8 with one SIM adds no second call.
        assertEquals(List.of(timers(1, 2, 3, 4)), awaitDpmLogs(1));
    }

    /**
     * Marks slot 0 loaded and makes subscription 7 its only active subscription, the state every
     * timer test starts from.
     */
    private void loadSimInSlot0() {
        shadowOf(mContext.getSystemService(TelephonyManager.class))
                .setSimState(0, TelephonyManager.SIM_STATE_LOADED);
        shadowOf(mContext.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(7).setSimSlotIndex(0).buildSubscriptionInfo());
    }

    /** Sends CARRIER_CONFIG_CHANGED for the subscription's slot, as Android does. */
    private void setTimers(int subId, int delay, int screenOn, int screenOff, int tethering) {
        PersistableBundle config = new PersistableBundle();
        config.putInt("dpmFdDelayIdleTime", delay);
        config.putInt("dpmFdScreenOnIdleTime", screenOn);
        config.putInt("dpmFdmScreenOffIdleTime", screenOff);
        config.putInt("dpmFdTetheringIdleTime", tethering);
        shadowOf(mContext.getSystemService(CarrierConfigManager.class)).setConfigForSubId(subId, config);
        // Runs pending main-looper work, which delivers the config-changed broadcast before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String timers(int delay, int screenOn, int screenOff, int tethering) {
        return "updateFdConfigParams delay=" + delay + " screenOn=" + screenOn
                + " screenOff=" + screenOff + " tethering=" + tethering;
    }

    /** DpmApi is called on a thread of its own: waits for the count of calls, and a little longer. */
    private static List<String> awaitDpmLogs(int count) throws InterruptedException {
        // Polls every 20 ms for at most 250 rounds, about 5 seconds, until count entries exist.
        for (int i = 0; i < 250 && ShadowLog.getLogsForTag("DpmApi").size() < count; i++) {
            Thread.sleep(20);
        }
        // The extra 200 ms lets an unexpected further call show up, so tests that expect no more
        // calls can fail.
        Thread.sleep(200);
        return ShadowLog.getLogsForTag("DpmApi").stream().map(item -> item.msg).collect(Collectors.toList());
    }
}

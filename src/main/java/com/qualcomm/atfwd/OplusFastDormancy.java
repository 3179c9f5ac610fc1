/*
 * Keeps the modem's fast-dormancy idle timers in step with carrier configuration. On construction,
 * and on each carrier-config or default-data-subscription broadcast, it picks a subscription whose
 * SIM is loaded. It then reads four integer timers from that subscription's carrier config and
 * compares them with the four values last sent. Only when at least one differs are the new values
 * stored in the shared fields and handed to DpmApi on a background thread. The constructor and the
 * receiver share these fields, so a broadcast that repeats the constructor's values sends nothing.
 */
package com.qualcomm.atfwd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PersistableBundle;
import android.os.SystemProperties;
import android.telephony.CarrierConfigManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.qti.dpmapi.DpmApi;

public class OplusFastDormancy {
    private static final String TAG = "OplusFastDormancy";
    /**
     * Read once when the class loads. Any letter case of "true" in the property enables the lines
     * written by logd; anything else, including an unset property, keeps them silent.
     */
    public static final boolean SWITCH_LOG =  "true".equalsIgnoreCase(SystemProperties.get("persist.sys.assert.panic", "false"));
    /**
     * All four cached timers start at -1, so the first successful read counts as a change unless
     * it also yields -1 for every key.
     */
    private int mDelayTime = -1; //the delay idle time of modem
    private int mScreenOnTime = -1; //the idle time of modem when screen on
    private int mScreenOffTime = -1; //the idle time of modem when screen off
    private int mTetheringTime = -1; //the idle time of modem when tethering open

    static {
        logd("SWITCH_LOG:" + SWITCH_LOG);
    }

    public OplusFastDormancy (Context context) {
        logd("constructure OplusFastDormancy");
        // The receiver is registered before the SIM checks, so later broadcasts are still handled
        // when the constructor returns early below.
        DynamicRecevier dynamicRecevier = new DynamicRecevier();
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction(CarrierConfigManager.ACTION_CARRIER_CONFIG_CHANGED);
        actionFilter.addAction(TelephonyManager.ACTION_DEFAULT_DATA_SUBSCRIPTION_CHANGED);
        // Registered on the application context, so the registration is not tied to the lifetime
        // of the component that passed the context in.
        context.getApplicationContext().registerReceiver(dynamicRecevier, actionFilter);

        boolean phone0Loaded = isSimStateLoaded(0);
        boolean phone1Loaded = isSimStateLoaded(1);
        if (!phone0Loaded && !phone1Loaded) {
            logd("both sim cards are not loaded, return");
            return;
        }

        logd("the sim has loaded, now get subId record to sim loaded state");
        int subId = SubscriptionManager.INVALID_SUBSCRIPTION_ID;
        // With both slots loaded, the default data subscription decides which carrier config is
        // used. With one slot loaded, the first subscription id on that slot is used; for example,
        // with only slot 1 loaded the id comes from getSubId(1).
        if (phone0Loaded && phone1Loaded) {
            subId = SubscriptionManager.getDefaultDataSubscriptionId();
        } else if (phone0Loaded) {
            subId = getSubId(0);
        } else if (phone1Loaded) {
            subId = getSubId(1);
        }

        logd("subId = " + subId);
        // INVALID_SUBSCRIPTION_ID means no usable subscription. Nothing is sent until one of the
        // registered broadcasts arrives.
        if (subId == SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
            logd("subId is error, return");
            return;
        }

        PersistableBundle bundle = getCarrierConfig(context, subId);
        // A changed set of timers is sent asynchronously, so the constructor returns before the
        // modem has been updated.
        setTimesParamers(context, bundle);
    }

    /**
     * Only SIM_STATE_LOADED counts, so an absent, locked or still-loading card gives false.
     */
    private boolean isSimStateLoaded(int phoneId) {
        final int simState = TelephonyManager.getSimStateForSlotIndex(phoneId);
        logd("onSimStateUpdated: state0=" + TelephonyManager.simStateToString(simState));
        return simState == TelephonyManager.SIM_STATE_LOADED;
    }

    private void setTimesParamers(Context context, PersistableBundle bundle) {
        if (bundle == null) {
            logd("bundle is null, return ;");
            return;
        }

        logd("check conidition successful, from carrier config to get 4 time paramers to modem");
        // A missing key reads as 0 from the bundle. Starting from -1 everywhere, a bundle with
        // none of these keys yields 0, 0, 0, 0, which differs and is sent once; a later identical
        // bundle sends nothing.
        int delayTime = bundle.getInt("dpmFdDelayIdleTime");
        int screenOnTime = bundle.getInt("dpmFdScreenOnIdleTime");
        int screenOffTime = bundle.getInt("dpmFdmScreenOffIdleTime");
        int tetheringTime = bundle.getInt("dpmFdTetheringIdleTime");
        logd("this times : delayTime:" + delayTime + " screenOnTime:" + screenOnTime + " screenOffTime: " + screenOffTime + " tetheringTime:" + tetheringTime);
        logd("last times : mDelayTime:" + mDelayTime + " mScreenOnTime:" + mScreenOnTime + " mScreenOffTime: " + mScreenOffTime + " mTetheringTime:" + mTetheringTime);
        if (timesParamersChanged(delayTime, screenOnTime, screenOffTime, tetheringTime)) {
            logd("times changed");
            setDpmConf(context, delayTime, screenOnTime, screenOffTime, tetheringTime);
        }
    }

    /**
     * Compares and updates in one step. It returns false, leaving the fields untouched, only when
     * all four values match the cached ones; otherwise it overwrites all four before returning
     * true. Because the cache is updated before the send begins, the same four values are not sent
     * again on a later event, even if that send fails.
     */
    private boolean timesParamersChanged(int delayTime, int screenOnTime, int screenOffTime, int tetheringTime) {
        if (mDelayTime == delayTime &&
                mScreenOnTime == screenOnTime &&
                mScreenOffTime == screenOffTime &&
                mTetheringTime == tetheringTime
        ) {
            return false;
        }

        mDelayTime = delayTime;
        mScreenOnTime = screenOnTime;
        mScreenOffTime = screenOffTime;
        mTetheringTime = tetheringTime;

        return true;
    }

    /**
     * Prefers the subscription's own config, and falls back to the platform default when the
     * config service is unavailable or returns null for the id.
     */
    private PersistableBundle getCarrierConfig(Context context, int subId) {
        CarrierConfigManager carrierConfigManager = (CarrierConfigManager) context.getApplicationContext().getSystemService(Context.CARRIER_CONFIG_SERVICE);
        if (carrierConfigManager != null) {
            PersistableBundle b = carrierConfigManager.getConfigForSubId(subId);
            if (b != null) return b;
        }

        // Return static default defined in CarrierConfigManager.
        return CarrierConfigManager.getDefaultConfig();
    }

    /**
     * Turns each of the two registered actions into a subscription id, then follows the same
     * config-to-timer path as the constructor.
     */
    class DynamicRecevier extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action == null) {
                    logd("action is null, return");
                    return;
                }

                logd("onReceive action is " + action);
                int subId = SubscriptionManager.INVALID_SUBSCRIPTION_ID;
                // A carrier-config change uses the first subscription on the slot named in the
                // broadcast. On a device with two SIMs, that need not be the default data
                // subscription.
                if (action.equals(CarrierConfigManager.ACTION_CARRIER_CONFIG_CHANGED)) {
                    // The slot comes from EXTRA_SLOT_INDEX, which is INVALID_SIM_SLOT_INDEX when absent.
                    int phoneId = intent.getIntExtra(CarrierConfigManager.EXTRA_SLOT_INDEX, SubscriptionManager.INVALID_SIM_SLOT_INDEX);
                    logd("phoneId = " + phoneId);
                    if (phoneId == SubscriptionManager.INVALID_SIM_SLOT_INDEX) {
                        logd("phoneId is SubscriptionManager.INVALID_SIM_SLOT_INDEX, return ;");
                        return;
                    }

                    final int simState = TelephonyManager.getSimStateForSlotIndex(phoneId);
                    logd("onSimStateUpdated: state=" + TelephonyManager.simStateToString(simState));
                    // A broadcast for a slot whose card is not fully loaded is dropped, so another
                    // broadcast is needed once the card loads.
                    if (simState != TelephonyManager.SIM_STATE_LOADED) {
                        logd("sim card is not loaded, return ;");
                        return;
                    }

                    subId = getSubId(phoneId);
                } else if (action.equals(TelephonyManager.ACTION_DEFAULT_DATA_SUBSCRIPTION_CHANGED)) {
                    logd("dds changed");
                    subId = SubscriptionManager.getDefaultDataSubscriptionId();
                    // The new default data subscription has already been read, but it is used only
                    // when both slot 0 and slot 1 report a loaded SIM. With one or no SIM loaded
                    // the broadcast is ignored, and single-SIM updates come only from
                    // carrier-config broadcasts.
                    boolean phone0Loaded = isSimStateLoaded(0);
                    boolean phone1Loaded = isSimStateLoaded(1);
                    if (!phone0Loaded || !phone1Loaded) {
                        logd("only single sim card, ignore dds");
                        return;
                    }
                } else {
                    logd("this action is not expected, fuck");
                }

                logd("subId = " + subId);
                // Also reached with INVALID_SUBSCRIPTION_ID for any unexpected action.
                if (subId == SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
                    logd("subId is SubscriptionManager.INVALID_SUBSCRIPTION_ID return ");
                    return;
                }

                PersistableBundle bundle = getCarrierConfig(context, subId);
                setTimesParamers(context, bundle);
            }
    }

    /**
     * Returns the first subscription id on the slot, or INVALID_SUBSCRIPTION_ID when there is none.
     */
    private int getSubId(int phoneId) {
        int[] subId = SubscriptionManager.getSubId(phoneId);
        if (subId == null || subId.length < 1) {
            return SubscriptionManager.INVALID_SUBSCRIPTION_ID;
        } else {
            return subId[0];
        }
    }

    private static void setDpmConf(final Context context, final int delayTime, final int screenOnTime, final int screenOffTime, final int tetheringTime) {
        // Each change starts its own thread and builds a fresh DpmApi, so the caller, including
        // the broadcast receiver, does not wait on the modem call. Threads for two quick changes
        // run in no fixed order relative to each other.
        new Thread(() -> {
            try {
                DpmApi dpmApi = new DpmApi(context);
                dpmApi.updateFdConfigParams(delayTime, screenOnTime, screenOffTime, tetheringTime);
                logd("Update fast dormancy idle timer executed.");
            } catch (Exception e) {
                logd("ex: " + e.toString());
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Writes a debug line under TAG only when SWITCH_LOG is set.
     */
    private static void logd(String s) {
        if (SWITCH_LOG) {
            Log.d(TAG, s);
        }
    }

}

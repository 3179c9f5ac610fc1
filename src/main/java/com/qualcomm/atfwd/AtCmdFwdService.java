/*
 * Turns each forwarded AT command into a package AtCmd, whether it arrives through the AIDL
 * processAtCmd or the HIDL mHidlService. It then looks up the handler registered under the
 * command's name and converts that handler's AtCmdResponse back into the caller's reply type. Both
 * forms share dispatch and the handler map. The constructor fills the map once, and nothing else
 * adds to it. A name with no handler gets result 0 and no text, which the console prints as ERROR.
 */
package com.qualcomm.atfwd;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import vendor.qti.hardware.radio.atcmdfwd.IAtCmdFwd;

/**
 * The AT command forwarding service: hands each forwarded command to the handler of its name.
 * This is the AIDL form; mHidlService is the HIDL V1_0 form of the same service.
 */
public class AtCmdFwdService extends IAtCmdFwd.Stub {
    private static final String TAG = "AtCmdFwdService";

    /**
     * Keyed by getCommandName, so the name must match AtCmd.getName exactly, leading sign
     * included, as in "+CSO". A second handler under the same name replaces the first.
     */
    private final Map<String, AtCmdHandler> mHandlers = new HashMap<>();

    public final vendor.qti.hardware.radio.atcmdfwd.V1_0.IAtCmdFwd.Stub mHidlService =
            new vendor.qti.hardware.radio.atcmdfwd.V1_0.IAtCmdFwd.Stub() {
        @Override
        public vendor.qti.hardware.radio.atcmdfwd.V1_0.AtCmdResponse processAtCmd(
                vendor.qti.hardware.radio.atcmdfwd.V1_0.AtCmd atcmd) {
            // Only the first token.num entries of items are arguments; with num 1 and items
            // "1","2", the handler sees the single token "1".
            AtCmdResponse answer = dispatch(new AtCmd(atcmd.opCode, atcmd.name,
                    Arrays.copyOf(atcmd.token.items, atcmd.token.num)));
            vendor.qti.hardware.radio.atcmdfwd.V1_0.AtCmdResponse response =
                    new vendor.qti.hardware.radio.atcmdfwd.V1_0.AtCmdResponse();
            response.result = answer.getResult();
            // A null handler text becomes the empty string here, while the AIDL path at the end of
            // this class passes null through unchanged.
            response.response = answer.getResponse() == null ? "" : answer.getResponse();
            return response;
        }
    };

    public AtCmdFwdService(Context context) {
        try {
            addHandler(new AtCsoCmdHandler(context));
            addHandler(new AtEriCmdHandler(context));
        } catch (AtCmdHandlerInstantiationException e) {
            Log.e(TAG, "Unable to create a command handler", e);
        }
    }

    private void addHandler(AtCmdHandler handler) {
        mHandlers.put(handler.getCommandName(), handler);
    }

    private AtCmdResponse dispatch(AtCmd cmd) {
        AtCmdHandler handler = mHandlers.get(cmd.getName());
        if (handler == null) {
            Log.e(TAG, "No handler for " + cmd.getName());
            return new AtCmdResponse(0, null);
        }
        return handler.handleCommand(cmd);
    }

    @Override
    public vendor.qti.hardware.radio.atcmdfwd.AtCmdResponse processAtCmd(
            vendor.qti.hardware.radio.atcmdfwd.AtCmd atcmd) {
        AtCmdResponse answer = dispatch(new AtCmd(atcmd.opCode, atcmd.name, atcmd.token));
        vendor.qti.hardware.radio.atcmdfwd.AtCmdResponse response =
                new vendor.qti.hardware.radio.atcmdfwd.AtCmdResponse();
        response.result = answer.getResult();
        response.response = answer.getResponse();
        return response;
    }

    @Override
    public int getInterfaceVersion() {
        return 1;
    }

    @Override
    public String getInterfaceHash() {
        return "notfrozen";
    }
}

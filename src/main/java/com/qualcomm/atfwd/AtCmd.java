package com.qualcomm.atfwd;

/**
 * An AT command as the handlers see it. The opcode is a set of flags: NA (name), EQ ('='),
 * QU ('?') and AR (arguments), so +CSO? is 5, +CSO=? is 7 and +CSO=<v> is 11.
 */
public class AtCmd {
    public static final int NA = 1;
    public static final int EQ = 2;
    public static final int QU = 4;
    public static final int AR = 8;

    private final int mOpcode;
    private final String mName;
    private final String[] mTokens;

    public AtCmd(int opcode, String name, String[] tokens) {
        mOpcode = opcode;
        mName = name;
        mTokens = tokens == null ? new String[0] : tokens;
    }

    public int getOpcode() {
        return mOpcode;
    }

    public String getName() {
        return mName;
    }

    public String[] getTokens() {
        return mTokens;
    }

    /**
     * Returns the 3GPP TS 27.007 error result of the code in numeric form, e.g. "+CME ERROR: 50".
     */
    public String getAtCmdErrStr(int code) {
        return "+CME ERROR: " + code;
    }
}

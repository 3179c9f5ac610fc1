/*
 * Turns a result code into its name. 0, 1 and 2 map to names; any other value is shown in hex, so
 * 5 gives "0x5".
 */
package vendor.qti.hardware.radio.atcmdfwd.V1_0;

public final class AtCmdResult {

    public static final String toString(int o) {
        if (o == 0) {
            return "ATCMD_RESULT_ERROR";
        }
        if (o == 1) {
            return "ATCMD_RESULT_OK";
        }
        if (o == 2) {
            return "ATCMD_RESULT_OTHER";
        }
        return "0x" + Integer.toHexString(o);
    }
}

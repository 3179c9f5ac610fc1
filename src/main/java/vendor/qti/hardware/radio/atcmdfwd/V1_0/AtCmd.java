/*
 * HIDL struct holding an AT command's name, operation code and token list, read from a hardware
 * parcel in its fixed C layout. equals and hashCode compare all three fields deeply, so two
 * commands with equal strings and equal token contents match.
 */
package vendor.qti.hardware.radio.atcmdfwd.V1_0;

public final class AtCmd {
    public String name = new String();
    public int opCode = 0;
    public AtCmdToken token = new AtCmdToken();


    @Override
    public final boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (otherObject == null) {
            return false;
        }
        // The exact class is required, so only another AtCmd can compare equal.
        if (otherObject.getClass() != AtCmd.class) {
            return false;
        }
        AtCmd other = (AtCmd)otherObject;
        if (!android.os.HidlSupport.deepEquals(this.name, other.name)) {
            return false;
        }
        if (this.opCode != other.opCode) {
            return false;
        }
        if (!android.os.HidlSupport.deepEquals(this.token, other.token)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(
                android.os.HidlSupport.deepHashCode(this.name), 
                android.os.HidlSupport.deepHashCode(this.opCode), 
                android.os.HidlSupport.deepHashCode(this.token));
    }

    @Override
    public final String toString() {
        return "{"
                + ".name = " + this.name
                + ", .opCode = " + this.opCode
                + ", .token = " + this.token
                + "}";
    }

    public final void readFromParcel(android.os.HwParcel parcel) {
        // The struct is 736 bytes. A 16-byte string header sits at 0, the int at 16, and the token
        // at 24. The token's 8-byte header plus 44 string headers of 16 bytes each takes 8 + 704 =
        // 712 bytes, and 24 + 712 = 736.
        android.os.HwBlob blob = parcel.readBuffer(736 /* size */);

        readEmbeddedFromParcel(parcel, blob, 0 /* parentOffset */);
    }

    public final void readEmbeddedFromParcel(
            android.os.HwParcel parcel, android.os.HwBlob _hidl_blob, long _hidl_offset) {
        {
            long _hidl_string_offset = _hidl_offset + 0;

            this.name = _hidl_blob.getString(_hidl_string_offset);
            // The string's characters live in a separate buffer, claimed here with a length of the
            // encoded bytes plus one terminating byte; for example, "AT+X" takes 5 bytes.
            parcel.readEmbeddedBuffer(
                    ((long) (this.name.getBytes().length)) + 1,_hidl_blob.handle(),
                    _hidl_string_offset + 0 /* offsetof(hidl_string, mBuffer) */,false /* nullable */);

        }

        this.opCode = _hidl_blob.getInt32(_hidl_offset + 16);

        ((AtCmdToken) this.token).readEmbeddedFromParcel(
                parcel, _hidl_blob, _hidl_offset + 24);
    }
}

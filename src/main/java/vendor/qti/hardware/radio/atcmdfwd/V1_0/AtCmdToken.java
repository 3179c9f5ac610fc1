/*
 * HIDL struct holding a count and a fixed array of 44 strings, filled from a hardware parcel at an
 * offset inside its parent struct. Equality and hashing compare the count and every array slot.
 */
package vendor.qti.hardware.radio.atcmdfwd.V1_0;

public final class AtCmdToken {
    public int num = 0;
    /**
     * The array always has 44 slots. num is a separate field, and nothing here checks it against
     * the slots read.
     */
    public String[] items = new String[44];


    @Override
    public final boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (otherObject == null) {
            return false;
        }
        if (otherObject.getClass() != AtCmdToken.class) {
            return false;
        }
        AtCmdToken other = (AtCmdToken)otherObject;
        if (this.num != other.num) {
            return false;
        }
        if (!android.os.HidlSupport.deepEquals(this.items, other.items)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(
                android.os.HidlSupport.deepHashCode(this.num), 
                android.os.HidlSupport.deepHashCode(this.items));
    }

    @Override
    public final String toString() {
        return "{"
                + ".num = " + this.num
                + ", .items = " + java.util.Arrays.toString(this.items)
                + "}";
    }


    public final void readEmbeddedFromParcel(
            android.os.HwParcel parcel, android.os.HwBlob _hidl_blob, long _hidl_offset) {
        this.num = _hidl_blob.getInt32(_hidl_offset + 0);
        {
            long _hidl_array_offset_0 = _hidl_offset + 8;
            // All 44 slots are read regardless of num, each from a 16-byte string header that
            // starts 8 bytes in. Slot 3, for example, sits at offset 8 + 3*16 = 56 from the
            // token's start.
            for (int _hidl_index_0_0 = 0; _hidl_index_0_0 < 44; ++_hidl_index_0_0) {
                {
                    long _hidl_string_offset = _hidl_array_offset_0 + _hidl_index_0_0 * 16;

                    this.items[_hidl_index_0_0] = _hidl_blob.getString(_hidl_string_offset);
                    // Each string's characters are claimed from their own buffer, sized as the
                    // encoded bytes plus one terminating byte.
                    parcel.readEmbeddedBuffer(
                            ((long) (this.items[_hidl_index_0_0].getBytes().length)) + 1,_hidl_blob.handle(),
                            _hidl_string_offset + 0 /* offsetof(hidl_string, mBuffer) */,false /* nullable */);

                }
            }
        }
    }
}

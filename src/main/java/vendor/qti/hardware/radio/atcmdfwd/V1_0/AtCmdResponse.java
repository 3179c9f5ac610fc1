/*
 * HIDL struct that carries a result code and response text back to the caller. In the shown code
 * it is only written, into a block that matches the C layout. Comparison and hashing cover both
 * fields, and toString shows the code by name through AtCmdResult.
 */
package vendor.qti.hardware.radio.atcmdfwd.V1_0;

public final class AtCmdResponse {
    public int result = 0;
    public String response = new String();


    @Override
    public final boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (otherObject == null) {
            return false;
        }
        if (otherObject.getClass() != AtCmdResponse.class) {
            return false;
        }
        AtCmdResponse other = (AtCmdResponse)otherObject;
        if (this.result != other.result) {
            return false;
        }
        if (!android.os.HidlSupport.deepEquals(this.response, other.response)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(
                android.os.HidlSupport.deepHashCode(this.result), 
                android.os.HidlSupport.deepHashCode(this.response));
    }

    @Override
    public final String toString() {
        return "{"
                + ".result = " + AtCmdResult.toString(this.result)
                + ", .response = " + this.response
                + "}";
    }

    public final void writeToParcel(android.os.HwParcel parcel) {
        // 24 bytes: the 4-byte int at 0, padding up to 8, then a 16-byte string header at 8.
        android.os.HwBlob blob = new android.os.HwBlob(24 /* size */);

        writeEmbeddedToBlob(blob, 0 /* parentOffset */);

        parcel.writeBuffer(blob);
    }

    public final void writeEmbeddedToBlob(
            android.os.HwBlob blob, long parentOffset) {
        blob.putInt32(
                parentOffset + 0 /* offsetof(AtCmdResponse, result) */, this.result);
        blob.putString(parentOffset + 8 /* offsetof(AtCmdResponse, response) */, this.response);
    }
}

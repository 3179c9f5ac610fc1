/*
 * Carries a handler's result code and optional text back over the AIDL form, written as int then
 * string and read in that order by CREATOR.
 */
package vendor.qti.hardware.radio.atcmdfwd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply to a forwarded AT command. result holds a V1_0.AtCmdResult code.
 */
public class AtCmdResponse implements Parcelable {
  /**
   * Defaults to 0, the error code, so an unset reply reads as failure.
   */
  public int result = 0;
  /**
   * May be null; the console prints no text line for null or empty.
   */
  public String response;

  public static final Parcelable.Creator<AtCmdResponse> CREATOR = new Parcelable.Creator<AtCmdResponse>() {
    @Override
    public AtCmdResponse createFromParcel(Parcel _aidl_source) {
      AtCmdResponse _aidl_out = new AtCmdResponse();
      _aidl_out.result = _aidl_source.readInt();
      _aidl_out.response = _aidl_source.readString();
      return _aidl_out;
    }
    @Override
    public AtCmdResponse[] newArray(int _aidl_size) {
      return new AtCmdResponse[_aidl_size];
    }
  };

  @Override
  public final void writeToParcel(Parcel _aidl_parcel, int _aidl_flag) {
    _aidl_parcel.writeInt(result);
    _aidl_parcel.writeString(response);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}

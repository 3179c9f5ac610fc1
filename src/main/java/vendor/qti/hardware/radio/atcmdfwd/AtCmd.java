/*
 * Parcels an AT command for the AIDL service as name, opCode, token; CREATOR reads them in the
 * same order, so changing one side alone garbles the later fields.
 */
package vendor.qti.hardware.radio.atcmdfwd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * AT command as IAtCmdFwd carries it: the fields of V1_0.AtCmd, with the token items as an array.
 */
public class AtCmd implements Parcelable {
  public String name;
  public int opCode = 0;
  public String[] token;

  public static final Parcelable.Creator<AtCmd> CREATOR = new Parcelable.Creator<AtCmd>() {
    @Override
    public AtCmd createFromParcel(Parcel _aidl_source) {
      AtCmd _aidl_out = new AtCmd();
      _aidl_out.name = _aidl_source.readString();
      _aidl_out.opCode = _aidl_source.readInt();
      // A null token array, as the console sends when there are no arguments, comes back null; the
      // package AtCmd then substitutes an empty array.
      _aidl_out.token = _aidl_source.createStringArray();
      return _aidl_out;
    }
    @Override
    public AtCmd[] newArray(int _aidl_size) {
      return new AtCmd[_aidl_size];
    }
  };

  @Override
  public final void writeToParcel(Parcel _aidl_parcel, int _aidl_flag) {
    _aidl_parcel.writeString(name);
    _aidl_parcel.writeInt(opCode);
    _aidl_parcel.writeStringArray(token);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}

/*
 * Binder interface for forwarding one AT command and returning its response, plus version and hash
 * queries. The descriptor is built by replacing each '$' with '.', which gives
 * vendor.qti.hardware.radio.atcmdfwd.IAtCmdFwd; both sides write and check this string. A service
 * subclasses Stub and implements the three methods. Clients call asInterface and get either that
 * local object or a Proxy that turns each call into a transaction and reads the reply back.
 */
package vendor.qti.hardware.radio.atcmdfwd;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IAtCmdFwd extends IInterface {
  public static final String DESCRIPTOR = "vendor$qti$hardware$radio$atcmdfwd$IAtCmdFwd".replace('$', '.');
  public AtCmdResponse processAtCmd(AtCmd atcmd) throws RemoteException;
  public int getInterfaceVersion() throws RemoteException;
  public String getInterfaceHash() throws RemoteException;
  public static abstract class Stub extends Binder implements IAtCmdFwd {
    static final int TRANSACTION_processAtCmd = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getInterfaceVersion = 16777215;
    static final int TRANSACTION_getInterfaceHash = 16777214;
    public Stub() {
      // Marks the binder as stable across the vendor interface, then attaches it under the
      // descriptor so that queryLocalInterface can find it in the same process.
      markVintfStability();
      attachInterface(this, DESCRIPTOR);
    }
    /**
     * In the same process the local Stub is returned directly, with no marshalling; otherwise
     * calls go through a new Proxy wrapping the binder. A null binder gives null.
     */
    public static IAtCmdFwd asInterface(IBinder obj) {
      if((obj==null)) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if(((iin!=null)&&(iin instanceof IAtCmdFwd))) {
        return ((IAtCmdFwd)iin);
      }
      return new Proxy(obj);
    }
    @Override
    public IBinder asBinder() {
      return this;
    }
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String descriptor = DESCRIPTOR;
      // Only ordinary call codes must carry the interface token. INTERFACE_TRANSACTION lies
      // outside that range and is answered without the check.
      if(code>=IBinder.FIRST_CALL_TRANSACTION && code<=IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface(descriptor);
      }
      switch(code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_getInterfaceVersion: {
          reply.writeNoException();
          reply.writeInt(getInterfaceVersion());
          return true;
        }
        case TRANSACTION_getInterfaceHash: {
          reply.writeNoException();
          reply.writeString(getInterfaceHash());
          return true;
        }
      }
      // The first switch returns for the meta transactions. Every other code reaches this switch,
      // where unknown codes go to Binder's default handling.
      switch(code) {
        case TRANSACTION_processAtCmd: {
          AtCmd _arg0;
          _arg0 = data.readTypedObject(AtCmd.CREATOR);
          // Rejects a request that carries bytes after the argument, so caller and service must
          // agree on the parcel layout.
          data.enforceNoDataAvail();
          AtCmdResponse _result = this.processAtCmd(_arg0);
          reply.writeNoException();
          reply.writeTypedObject(_result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          break;
        }
        default: {
          return super.onTransact(code, data, reply, flags);
        }
      }
      return true;
    }
    private static class Proxy implements IAtCmdFwd {
      private IBinder mRemote;
      Proxy(IBinder remote) {
        mRemote = remote;
      }
      @Override
      public IBinder asBinder() {
        return mRemote;
      }
      @Override
      public AtCmdResponse processAtCmd(AtCmd atcmd) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        AtCmdResponse _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedObject(atcmd, 0);
          // A false return means the remote side did not handle the code, which is reported as an
          // unimplemented method.
          boolean _status = mRemote.transact(Stub.TRANSACTION_processAtCmd, _data, _reply, 0);
          if (!_status) {
            throw new RemoteException("Method processAtCmd is unimplemented.");
          }
          // Rethrows any exception the service wrote into the reply, before the result is read.
          _reply.readException();
          _result = _reply.readTypedObject(AtCmdResponse.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override
      public int getInterfaceVersion() throws RemoteException {
        // -1 marks the version as not yet fetched. If the transaction is not handled, the value
        // stays -1, is returned, and the query is tried again on the next call.
        if (mCachedVersion == -1) {
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          try {
            data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(Stub.TRANSACTION_getInterfaceVersion, data, reply, 0);
            if (_status) {
              reply.readException();
              mCachedVersion = reply.readInt();
            }
          } finally {
            reply.recycle();
            data.recycle();
          }
        }
        return mCachedVersion;
      }
      @Override
      public synchronized String getInterfaceHash() throws RemoteException {
        // Uses the same caching as the version, with the string "-1" as the not-yet-fetched
        // marker. This method is synchronized, so concurrent callers wait for a single fetch.
        if ("-1".equals(mCachedHash)) {
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          try {
            data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(Stub.TRANSACTION_getInterfaceHash, data, reply, 0);
            if (_status) {
              reply.readException();
              mCachedHash = reply.readString();
            }
          } finally {
            reply.recycle();
            data.recycle();
          }
        }
        return mCachedHash;
      }
      private int mCachedVersion = -1;
      private String mCachedHash = "-1";
    }
  }
}

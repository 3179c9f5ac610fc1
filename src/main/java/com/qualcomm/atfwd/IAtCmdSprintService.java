/*
 * Binder glue for one call, getCdmaRoamingIndicator. asInterface turns an IBinder into the
 * interface. The Proxy writes the descriptor token and sends FIRST_CALL_TRANSACTION. The Stub
 * checks the token, calls the implementation and writes a no-exception header before the int
 * result. Reads on one side must follow the writes of the other in the same order.
 */
package com.qualcomm.atfwd;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the carrier service that answers $ERI. Stub is the service side and Proxy
 * the client side.
 */
public interface IAtCmdSprintService extends IInterface {
  public static final String DESCRIPTOR = "com.qualcomm.atfwd.IAtCmdSprintService";
  public int getCdmaRoamingIndicator() throws RemoteException;
  public static abstract class Stub extends Binder implements IAtCmdSprintService {
    static final int TRANSACTION_getCdmaRoamingIndicator = (IBinder.FIRST_CALL_TRANSACTION + 0);
    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }
    public static IAtCmdSprintService asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      // In the same process queryLocalInterface returns the Stub itself, so calls skip parceling;
      // any other binder is wrapped in a Proxy.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof IAtCmdSprintService))) {
        return ((IAtCmdSprintService) iin);
      }
      return new Proxy(obj);
    }
    @Override
    public IBinder asBinder() {
      return this;
    }
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_getCdmaRoamingIndicator: {
          // enforceInterface throws unless the caller wrote DESCRIPTOR as its interface token, as
          // Proxy does.
          data.enforceInterface(DESCRIPTOR);
          int _result = this.getCdmaRoamingIndicator();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        default: {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements IAtCmdSprintService {
      private IBinder mRemote;
      Proxy(IBinder remote) {
        mRemote = remote;
      }
      @Override
      public IBinder asBinder() {
        return mRemote;
      }
      @Override
      public int getCdmaRoamingIndicator() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getCdmaRoamingIndicator, _data, _reply, 0);
          // Rethrows an exception recorded by the Stub side; it consumes the header from
          // writeNoException, so it must come before readInt.
          _reply.readException();
          return _reply.readInt();
        } finally {
          // The obtained parcels go back to the pool even when transact throws.
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}

package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy that sends client requests to a remote binder.
 */
public final class b_2 implements d_2, IInterface {

    public final IBinder a;

    public b_2(IBinder remote) {
        this.a = remote;
    }

    @Override
    public IBinder asBinder() {
        return a;
    }

    /**
     * Performs a transaction and checks the reply for a remote exception.
     * The request parcel is always recycled; the reply is recycled only if reading it fails.
     *
     * @param obtain the request parcel
     * @param code   code defining the transaction
     * @return the reply parcel
     * @throws RemoteException if the transaction fails
     */
    public Parcel i(Parcel obtain, int code) throws RemoteException {
        // Taken from the parcel pool; on success it becomes the caller's to recycle.
        Parcel parcel = Parcel.obtain();
        try {
            a.transact(code, obtain, parcel, 0);
            // Rethrows, on this side, an exception the remote side wrote into the reply.
            parcel.readException();
        } catch (RuntimeException e) {
            parcel.recycle();
            throw e;
        } finally {
            obtain.recycle();
        }
        // The caller must read this reply and then recycle it.
        return parcel;
    }
}

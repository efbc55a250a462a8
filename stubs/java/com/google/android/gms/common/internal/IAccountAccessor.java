// Stand-in for the play-services account accessor (outside code, not rebuilt): a binder interface
// that gives an account; the caller implements its Stub.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAccountAccessor extends IInterface {
    Account getAccount() throws RemoteException;

    abstract class Stub extends Binder implements IAccountAccessor {
        public Stub() {
            attachInterface(this, IAccountAccessor.class.getName());
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The accessor behind a binder of this process; none for another binder. */
        public static IAccountAccessor asInterface(IBinder binder) {
            // The play-services Stub wraps other binders in a proxy instead.
            IInterface local = binder == null ? null : binder.queryLocalInterface(IAccountAccessor.class.getName());
            return local instanceof IAccountAccessor ? (IAccountAccessor) local : null;
        }
    }
}

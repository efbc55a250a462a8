// Stand-in for the play-services account accessor (outside code, not rebuilt): a binder interface
// that gives an account; the caller implements misHh_2.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface R3j7i extends IInterface {
    Account getAccount() throws RemoteException;

    abstract class misHh_2 extends Binder implements R3j7i {
        public misHh_2() {
            attachInterface(this, R3j7i.class.getName());
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The accessor behind a binder of this process; none for another binder. */
        public static R3j7i misHh(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(R3j7i.class.getName());
            return local instanceof R3j7i ? (R3j7i) local : null;
        }
    }
}

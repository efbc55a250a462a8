// Stand-in for the play-services account helper (outside code, not rebuilt): asks an accessor for
// its account.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.RemoteException;
import android.util.Log;

public class AccountAccessor {
    /** The accessor's account; null without an accessor or when the call fails. */
    public static Account getAccountBinderSafe(IAccountAccessor accessor) {
        if (accessor == null) {
            return null;
        }
        try {
            // Unlike play-services, the calling binder identity is not cleared.
            return accessor.getAccount();
        } catch (RemoteException e) {
            Log.w("AccountAccessor", "Could not get the account", e);
            return null;
        }
    }
}

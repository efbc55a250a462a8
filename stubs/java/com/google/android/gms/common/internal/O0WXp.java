// Stand-in for the play-services reader of Ahqws (outside code, not rebuilt): its CREATOR, reading
// back the fields that Ahqws.writeToParcel writes.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ValtaRa_2;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.misHh.k71RN_2;

public class O0WXp implements Parcelable.Creator<Ahqws> {
    @Override
    public Ahqws createFromParcel(Parcel in) {
        int end = k71RN_2.k71RN(in);
        int version = 0;
        int type = 0;
        int clientVersion = 0;
        String packageName = null;
        IBinder accountBinder = null;
        Scope[] scopes = null;
        Bundle extras = null;
        Account account = null;
        ValtaRa_2[] clientFeatures = null;
        ValtaRa_2[] optionalFeatures = null;
        boolean useCallerAccount = false;
        while (in.dataPosition() < end) {
            int header = k71RN_2.misHh(in);
            switch (k71RN_2.misHh(header)) {
                case 1: version = k71RN_2.ValtaRa(in, header); break;
                case 2: type = k71RN_2.ValtaRa(in, header); break;
                case 3: clientVersion = k71RN_2.ValtaRa(in, header); break;
                case 4: packageName = k71RN_2.O0WXp(in, header); break;
                case 5: accountBinder = k71RN_2.readBinder(in, header); break;
                case 6: scopes = k71RN_2.readArray(in, header, Scope.CREATOR); break;
                case 7: extras = k71RN_2.readBundle(in, header); break;
                case 8: account = k71RN_2.misHh(in, header, Account.CREATOR); break;
                case 10: clientFeatures = k71RN_2.readArray(in, header, ValtaRa_2.CREATOR); break;
                case 11: optionalFeatures = k71RN_2.readArray(in, header, ValtaRa_2.CREATOR); break;
                case 12: useCallerAccount = k71RN_2.readBoolean(in, header); break;
                default: k71RN_2.k71RN(in, header); break;
            }
        }
        k71RN_2.Yz1SL(in, end);
        return new Ahqws(version, type, clientVersion, packageName, accountBinder, scopes, extras, account,
                clientFeatures, optionalFeatures, useCallerAccount);
    }

    @Override
    public Ahqws[] newArray(int size) {
        return new Ahqws[size];
    }
}

package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import java.util.Collection;

public class Ahqws extends com.google.android.gms.common.internal.misHh.misHh_2 {
    public static final Parcelable.Creator<Ahqws> CREATOR;
    private String ValtaRa;
    private Account SY24f;
    private IBinder MUu;
    private int Jouc;
    private com.google.android.gms.common.ValtaRa_2[] qS;
    private Scope[] Ahqws_3;
    private Bundle O0WXp;
    private final int misHh;
    private com.google.android.gms.common.ValtaRa_2[] R3j7i_3;
    private boolean eyNtV;
    private final int k71RN;

    static {
        // O0WXp reads what writeToParcel writes, so field ids must stay in step.
        CREATOR = new O0WXp();
    }

    /**
     * Always version 4, the common version constant, and eyNtV true; everything else starts null.
     */
    public Ahqws(int type) {
        super();
        this.misHh = 4;
        this.Jouc = com.google.android.gms.common.Ahqws.misHh;
        this.k71RN = type;
        this.eyNtV = true;
    }

    /**
     * Used when reading from a parcel; version and type are fixed once set.
     */
    Ahqws(int version, int type, int clientVersion, String packageName, IBinder accountBinder, Scope[] scopes, Bundle extras, Account account, com.google.android.gms.common.ValtaRa_2[] clientFeatures, com.google.android.gms.common.ValtaRa_2[] optionalFeatures, boolean useCallerAccount) {
        super();
        this.misHh = version;
        this.k71RN = type;
        this.Jouc = clientVersion;
        // Equal strings are swapped for the literal; ValtaRa holds the same text either way.
        if("com.google.android.gms".equals(packageName)) {
            this.ValtaRa = "com.google.android.gms";
        }
        else {
            this.ValtaRa = packageName;
        }

        // Before version 2 the account is taken from the binder itself
        if(version < 2) {
            // MUu stays null for these old versions.
            this.SY24f = Ahqws.misHh(accountBinder);
        }
        else {
            // From version 2, the binder and the account are both kept as sent.
            this.MUu = accountBinder;
            this.SY24f = account;
        }

        this.Ahqws_3 = scopes;
        this.O0WXp = extras;
        this.qS = clientFeatures;
        this.R3j7i_3 = optionalFeatures;
        this.eyNtV = useCallerAccount;
    }

    /**
     * A null binder yields a null account.
     */
    private static Account misHh(IBinder accountAccessorBinder) {
        Account result = null;
        if(accountAccessorBinder != null) {
            result = misHh_2.misHh(R3j7i.misHh_2.misHh(accountAccessorBinder));
        }

        return result;
    }

    public Ahqws misHh(Account account) {
        this.SY24f = account;
        return this;
    }

    /**
     * A null accessor leaves MUu unchanged rather than clearing it.
     */
    public Ahqws misHh(R3j7i accessor) {
        if(accessor != null) {
            this.MUu = accessor.asBinder();
        }

        return this;
    }

    public Ahqws misHh(com.google.android.gms.common.ValtaRa_2[] features) {
        this.qS = features;
        return this;
    }

    public Ahqws misHh(Bundle extras) {
        this.O0WXp = extras;
        return this;
    }

    public Ahqws k71RN(com.google.android.gms.common.ValtaRa_2[] features) {
        this.R3j7i_3 = features;
        return this;
    }

    public Ahqws misHh(String packageName) {
        this.ValtaRa = packageName;
        return this;
    }

    /**
     * Copies into a new array; a null collection throws NullPointerException.
     */
    public Ahqws misHh(Collection<Scope> scopes) {
        this.Ahqws_3 = scopes.toArray(new Scope[scopes.size()]);
        return this;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Ids run 1 to 8, then 10 to 12; id 9 is never written.
        int start = com.google.android.gms.common.internal.misHh.Jouc_2.misHh(out);
        com.google.android.gms.common.internal.misHh.Jouc_2.misHh(out, 1, this.misHh);
        com.google.android.gms.common.internal.misHh.Jouc_2.misHh(out, 2, this.k71RN);
        com.google.android.gms.common.internal.misHh.Jouc_2.misHh(out, 3, this.Jouc);
        com.google.android.gms.common.internal.misHh.Jouc_2.misHh(out, 4, this.ValtaRa, false);
        com.google.android.gms.common.internal.misHh.Jouc_2.misHh(out, 5, this.MUu, false);
        com.google.android.gms.common.internal.misHh.Jouc_2.misHh(out, 6, this.Ahqws_3, flags, false);
        com.google.android.gms.common.internal.misHh.Jouc_2.misHh(out, 7, this.O0WXp, false);
        com.google.android.gms.common.internal.misHh.Jouc_2.misHh(out, 8, this.SY24f, flags, false);
        com.google.android.gms.common.internal.misHh.Jouc_2.misHh(out, 10, this.qS, flags, false);
        com.google.android.gms.common.internal.misHh.Jouc_2.misHh(out, 11, this.R3j7i_3, flags, false);
        com.google.android.gms.common.internal.misHh.Jouc_2.misHh(out, 12, this.eyNtV);
        // Closes the object opened at start.
        com.google.android.gms.common.internal.misHh.Jouc_2.misHh(out, start);
    }
}

/*
 * A parcelable request naming the service a client wants. It carries a type, the client's version
 * and package, an account or account-accessor binder, scopes, extras and two feature lists.
 * Clients build it with the public constructor and chain the setters, each of which returns this.
 * writeToParcel writes the fields under numbered ids, and the package-private constructor takes
 * all of the fields at once.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Collection;

public class GetServiceRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GetServiceRequest> CREATOR;
    private String packageName;
    private Account account;
    private IBinder accountBinder;
    private int clientVersion;
    private Feature[] clientFeatures;
    private Scope[] scopes;
    private Bundle extras;
    /**
     * version and type are final and fixed at construction; no setter changes them.
     */
    private final int version;
    private Feature[] optionalFeatures;
    private boolean useCallerAccount;
    private final int type;

    static {
        // GetServiceRequestCreator reads what writeToParcel writes, so field ids must stay in step.
        CREATOR = new GetServiceRequestCreator();
    }

    /**
     * Always version 4, the common version constant, and useCallerAccount true; everything else starts null.
     */
    public GetServiceRequest(int type) {
        super();
        this.version = 4;
        this.clientVersion = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        this.type = type;
        this.useCallerAccount = true;
    }

    /**
     * Parameters follow the field ids of writeToParcel in order, 1 to 12 with 9 absent, so values
     * can be passed in the order they are read.
     */
    GetServiceRequest(int version, int type, int clientVersion, String packageName, IBinder accountBinder, Scope[] scopes, Bundle extras, Account account, Feature[] clientFeatures, Feature[] optionalFeatures, boolean useCallerAccount) {
        super();
        this.version = version;
        this.type = type;
        this.clientVersion = clientVersion;
        // Equal strings are swapped for the literal; packageName holds the same text either way.
        if("com.google.android.gms".equals(packageName)) {
            this.packageName = "com.google.android.gms";
        }
        else {
            this.packageName = packageName;
        }

        // Before version 2 the account is taken from the binder itself
        if(version < 2) {
            // accountBinder stays null for these old versions.
            this.account = GetServiceRequest.accountFrom(accountBinder);
        }
        else {
            // From version 2 on, the binder and the account are both kept exactly as given.
            this.accountBinder = accountBinder;
            this.account = account;
        }

        this.scopes = scopes;
        this.extras = extras;
        this.clientFeatures = clientFeatures;
        this.optionalFeatures = optionalFeatures;
        this.useCallerAccount = useCallerAccount;
    }

    /**
     * Wraps the binder as an IAccountAccessor and asks AccountAccessor for its account; a null
     * binder yields null.
     */
    private static Account accountFrom(IBinder accountAccessorBinder) {
        Account result = null;
        if(accountAccessorBinder != null) {
            result = AccountAccessor.getAccountBinderSafe(IAccountAccessor.Stub.asInterface(accountAccessorBinder));
        }

        return result;
    }

    /**
     * Sets only account and leaves accountBinder as it is; writeToParcel writes both.
     */
    public GetServiceRequest setAccount(Account account) {
        this.account = account;
        return this;
    }

    /**
     * A null accessor leaves accountBinder unchanged rather than clearing it.
     */
    public GetServiceRequest setAccountAccessor(IAccountAccessor accessor) {
        if(accessor != null) {
            this.accountBinder = accessor.asBinder();
        }

        return this;
    }

    public GetServiceRequest setClientFeatures(Feature[] features) {
        this.clientFeatures = features;
        return this;
    }

    public GetServiceRequest setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public GetServiceRequest setOptionalFeatures(Feature[] features) {
        this.optionalFeatures = features;
        return this;
    }

    public GetServiceRequest setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public GetServiceRequest setScopes(Collection<Scope> scopes) {
        // Copies the collection into a new array, so later changes to the collection are not seen.
        // A null collection throws NullPointerException.
        this.scopes = scopes.toArray(new Scope[scopes.size()]);
        return this;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // beginObjectHeader returns the start position that finishObjectHeader needs to fill in
        // the object's length, so the two calls must bracket every field write.
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.version);
        SafeParcelWriter.writeInt(out, 2, this.type);
        SafeParcelWriter.writeInt(out, 3, this.clientVersion);
        // The false flag on these writes means a null value is left out rather than written as an
        // empty entry.
        SafeParcelWriter.writeString(out, 4, this.packageName, false);
        SafeParcelWriter.writeIBinder(out, 5, this.accountBinder, false);
        SafeParcelWriter.writeTypedArray(out, 6, this.scopes, flags, false);
        SafeParcelWriter.writeBundle(out, 7, this.extras, false);
        SafeParcelWriter.writeParcelable(out, 8, this.account, flags, false);
        // Id 9 is not written. The ids must stay as they are for written parcels to read back.
        SafeParcelWriter.writeTypedArray(out, 10, this.clientFeatures, flags, false);
        SafeParcelWriter.writeTypedArray(out, 11, this.optionalFeatures, flags, false);
        SafeParcelWriter.writeBoolean(out, 12, this.useCallerAccount);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}

// Stand-in for the play-services sign-in scope (outside code, not rebuilt): a named permission
// that GetServiceRequest carries through a Parcel.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class Scope extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Scope> CREATOR = new Parcelable.Creator<Scope>() {
        @Override
        public Scope createFromParcel(Parcel in) {
            return new Scope(in.readString());
        }

        @Override
        public Scope[] newArray(int size) {
            return new Scope[size];
        }
    };
    final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }

    /**
     * A plain string here; the play-services Scope writes id-tagged fields.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(uri);
    }
}

// Stand-in for a play-services client feature (outside code, not rebuilt): a named feature that
// GetServiceRequest carries through a Parcel.
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class Feature extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Feature> CREATOR = new Parcelable.Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel in) {
            return new Feature(in.readString());
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };
    final String name;

    public Feature(String name) {
        this.name = name;
    }

    /**
     * Writes only the name; the play-services Feature also parcels a version.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
    }
}

// Stand-in for a play-services client feature (outside code, not rebuilt): a named feature that
// Ahqws carries through a Parcel.
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.misHh.misHh_2;

public class ValtaRa_2 extends misHh_2 {
    public static final Parcelable.Creator<ValtaRa_2> CREATOR = new Parcelable.Creator<ValtaRa_2>() {
        @Override
        public ValtaRa_2 createFromParcel(Parcel in) {
            return new ValtaRa_2(in.readString());
        }

        @Override
        public ValtaRa_2[] newArray(int size) {
            return new ValtaRa_2[size];
        }
    };
    final String name;

    public ValtaRa_2(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
    }
}

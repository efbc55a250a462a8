// Stand-in for the play-services Parcel writer (outside code, not rebuilt): writes id-tagged fields
// that SafeParcelReader reads back. A header int holds the id in its low 16 bits and the size in its high
// 16 bits, or 0xFFFF there and the size in the next int.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class SafeParcelWriter {
    static final int OBJECT = 0x4F42;

    /** Begins a field of unknown size; returns where its data starts. */
    private static int begin(Parcel out, int id) {
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    /** Ends the field or object begun at start, filling in its size. */
    public static void finishObjectHeader(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    /** Begins the object; end it with finishObjectHeader(out, start). */
    public static int beginObjectHeader(Parcel out) {
        return begin(out, OBJECT);
    }

    /** True when the value is written; a null is written as an empty field only when asked. */
    private static boolean present(Parcel out, int id, Object value, boolean writeNull) {
        if (value == null && writeNull) {
            finishObjectHeader(out, begin(out, id));
        }
        return value != null;
    }

    public static void writeInt(Parcel out, int id, int value) {
        out.writeInt(4 << 16 | id);
        out.writeInt(value);
    }

    public static void writeBoolean(Parcel out, int id, boolean value) {
        writeInt(out, id, value ? 1 : 0);
    }

    public static void writeString(Parcel out, int id, String value, boolean writeNull) {
        if (present(out, id, value, writeNull)) {
            int start = begin(out, id);
            out.writeString(value);
            finishObjectHeader(out, start);
        }
    }

    public static void writeIBinder(Parcel out, int id, IBinder value, boolean writeNull) {
        if (present(out, id, value, writeNull)) {
            int start = begin(out, id);
            out.writeStrongBinder(value);
            finishObjectHeader(out, start);
        }
    }

    public static void writeBundle(Parcel out, int id, Bundle value, boolean writeNull) {
        if (present(out, id, value, writeNull)) {
            int start = begin(out, id);
            out.writeBundle(value);
            finishObjectHeader(out, start);
        }
    }

    public static void writeParcelable(Parcel out, int id, Parcelable value, int flags, boolean writeNull) {
        if (present(out, id, value, writeNull)) {
            int start = begin(out, id);
            value.writeToParcel(out, flags);
            finishObjectHeader(out, start);
        }
    }

    public static void writeTypedArray(Parcel out, int id, Parcelable[] values, int flags, boolean writeNull) {
        if (present(out, id, values, writeNull)) {
            int start = begin(out, id);
            out.writeTypedArray(values, flags);
            finishObjectHeader(out, start);
        }
    }
}

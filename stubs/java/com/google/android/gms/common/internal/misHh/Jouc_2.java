// Stand-in for the play-services Parcel writer (outside code, not rebuilt): writes id-tagged fields
// that k71RN_2 reads back. A header int holds the id in its low 16 bits and the size in its high
// 16 bits, or 0xFFFF there and the size in the next int.
package com.google.android.gms.common.internal.misHh;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class Jouc_2 {
    static final int OBJECT = 0x4F42;

    /** Begins a field of unknown size; returns where its data starts. */
    private static int begin(Parcel out, int id) {
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    /** Ends the field or object begun at start, filling in its size. */
    public static void misHh(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    /** Begins the object; end it with misHh(out, start). */
    public static int misHh(Parcel out) {
        return begin(out, OBJECT);
    }

    /** True when the value is written; a null is written as an empty field only when asked. */
    private static boolean present(Parcel out, int id, Object value, boolean writeNull) {
        if (value == null && writeNull) {
            misHh(out, begin(out, id));
        }
        return value != null;
    }

    public static void misHh(Parcel out, int id, int value) {
        out.writeInt(4 << 16 | id);
        out.writeInt(value);
    }

    public static void misHh(Parcel out, int id, boolean value) {
        misHh(out, id, value ? 1 : 0);
    }

    public static void misHh(Parcel out, int id, String value, boolean writeNull) {
        if (present(out, id, value, writeNull)) {
            int start = begin(out, id);
            out.writeString(value);
            misHh(out, start);
        }
    }

    public static void misHh(Parcel out, int id, IBinder value, boolean writeNull) {
        if (present(out, id, value, writeNull)) {
            int start = begin(out, id);
            out.writeStrongBinder(value);
            misHh(out, start);
        }
    }

    public static void misHh(Parcel out, int id, Bundle value, boolean writeNull) {
        if (present(out, id, value, writeNull)) {
            int start = begin(out, id);
            out.writeBundle(value);
            misHh(out, start);
        }
    }

    public static void misHh(Parcel out, int id, Parcelable value, int flags, boolean writeNull) {
        if (present(out, id, value, writeNull)) {
            int start = begin(out, id);
            value.writeToParcel(out, flags);
            misHh(out, start);
        }
    }

    public static void misHh(Parcel out, int id, Parcelable[] values, int flags, boolean writeNull) {
        if (present(out, id, values, writeNull)) {
            int start = begin(out, id);
            out.writeTypedArray(values, flags);
            misHh(out, start);
        }
    }
}

// Stand-in for the play-services Parcel reader (outside code, not rebuilt): reads back the id-tagged
// fields that SafeParcelWriter writes.
package com.google.android.gms.common.internal.safeparcel;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.Function;

public class SafeParcelReader {
    /** Reads the next field's header. */
    public static int readHeader(Parcel in) {
        return in.readInt();
    }

    /** The field id in a header. */
    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    private static int size(Parcel in, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? in.readInt() : header >>> 16;
    }

    /** Reads the object's header; returns where its data ends. */
    public static int validateObjectHeader(Parcel in) {
        int header = readHeader(in);
        int size = size(in, header);
        int start = in.dataPosition();
        if (getFieldId(header) != SafeParcelWriter.OBJECT || size < 0 || start + size > in.dataSize()) {
            throw new BadParcelableException("No object at " + (start - 8));
        }
        return start + size;
    }

    /** Skips a field, such as one with an unknown id. */
    public static void skipUnknownField(Parcel in, int header) {
        int size = size(in, header);
        in.setDataPosition(in.dataPosition() + size);
    }

    /** Throws unless the reads stopped at the object's end. */
    public static void ensureAtEnd(Parcel in, int end) {
        if (in.dataPosition() != end) {
            throw new BadParcelableException("Read to " + in.dataPosition() + ", object ends at " + end);
        }
    }

    /** Reads one field's value; an empty field gives null. */
    private static <T> T read(Parcel in, int header, Function<Parcel, T> reader) {
        int size = size(in, header);
        int start = in.dataPosition();
        T value = size == 0 ? null : reader.apply(in);
        if (in.dataPosition() != start + size) {
            throw new BadParcelableException("Field " + getFieldId(header) + " is not " + size + " bytes");
        }
        return value;
    }

    public static int readInt(Parcel in, int header) {
        return read(in, header, Parcel::readInt);
    }

    public static boolean readBoolean(Parcel in, int header) {
        return readInt(in, header) != 0;
    }

    public static String createString(Parcel in, int header) {
        return read(in, header, Parcel::readString);
    }

    public static IBinder readIBinder(Parcel in, int header) {
        return read(in, header, Parcel::readStrongBinder);
    }

    public static Bundle createBundle(Parcel in, int header) {
        return read(in, header, p -> p.readBundle(SafeParcelReader.class.getClassLoader()));
    }

    public static <T> T createParcelable(Parcel in, int header, Parcelable.Creator<T> creator) {
        return read(in, header, creator::createFromParcel);
    }

    public static <T> T[] createTypedArray(Parcel in, int header, Parcelable.Creator<T> creator) {
        return read(in, header, p -> p.createTypedArray(creator));
    }
}

/*
 * Rebuilds ConnectionResult objects from a Parcel written in the SafeParcel field format, as
 * Android's Parcelable.Creator contract requires. The untyped createFromParcel and newArray
 * delegate to typed methods that return ConnectionResult values. Decoding reads the object header
 * to find where the object ends, reads tagged fields by id until then, and checks that reading
 * stopped exactly at that end before constructing the result.
 */
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public class ConnectionResultCreator implements Parcelable.Creator {
    public ConnectionResultCreator() {
        super();
    }

    public ConnectionResult[] newConnectionResultArray(int size) {
        return new ConnectionResult[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return this.createConnectionResult(in);
    }

    public ConnectionResult createConnectionResult(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        // Fields absent from the parcel keep these defaults: zero for both ints, and null for the
        // intent and the message.
        int versionCode = 0;
        int statusCode = 0;
        PendingIntent mPendingIntent = null;
        String statusMessage = null;
        // Read each field by its id until the end of the object; unknown ids are skipped
        while(in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1: {
                    versionCode = SafeParcelReader.readInt(in, header);
                    break;
                }
                case 2: {
                    statusCode = SafeParcelReader.readInt(in, header);
                    break;
                }
                case 3: {
                    mPendingIntent = SafeParcelReader.createParcelable(in, header,
                            PendingIntent.CREATOR);
                    break;
                }
                case 4: {
                    statusMessage = SafeParcelReader.createString(in, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
                }
            }
        }

        // Confirms the read position matches end, so a field that ran past the object's bounds is
        // detected before the result is built.
        SafeParcelReader.ensureAtEnd(in, end);

        return new ConnectionResult(versionCode, statusCode, mPendingIntent, statusMessage);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newConnectionResultArray(size);
    }
}

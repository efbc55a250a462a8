package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public class Jouc_2 implements Parcelable.Creator {
    public Jouc_2() {
        super();
    }

    /**
     * Entries of the returned array start as null.
     */
    public k71RN_2[] misHh(int size) {
        return new k71RN_2[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return this.misHh(in);
    }

    public k71RN_2 misHh(Parcel in) {
        // end marks where this object's data stops in the parcel.
        int end = com.google.android.gms.common.internal.misHh.k71RN_2.k71RN(in);
        // Fields absent from the parcel keep these defaults: zero codes, null intent and null
        // message.
        int versionCode = 0;
        int statusCode = 0;
        PendingIntent mPendingIntent = null;
        String statusMessage = null;
        // Read each field by its id until the end of the object; unknown ids are skipped
        while(in.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.misHh.k71RN_2.misHh(in);
            // The id in each header selects the field, so fields may arrive in any order.
            switch(com.google.android.gms.common.internal.misHh.k71RN_2.misHh(header)) {
                case 1: {
                    versionCode = com.google.android.gms.common.internal.misHh.k71RN_2.ValtaRa(in, header);
                    break;
                }
                case 2: {
                    statusCode = com.google.android.gms.common.internal.misHh.k71RN_2.ValtaRa(in, header);
                    break;
                }
                case 3: {
                    mPendingIntent = com.google.android.gms.common.internal.misHh.k71RN_2.misHh(in, header,
                            PendingIntent.CREATOR);
                    break;
                }
                case 4: {
                    statusMessage = com.google.android.gms.common.internal.misHh.k71RN_2.O0WXp(in, header);
                    break;
                }
                default: {
                    // Unknown ids are skipped, letting newer writers add fields.
                    com.google.android.gms.common.internal.misHh.k71RN_2.k71RN(in, header);
                    break;
                }
            }
        }

        com.google.android.gms.common.internal.misHh.k71RN_2.Yz1SL(in, end);

        return new k71RN_2(versionCode, statusCode, mPendingIntent, statusMessage);
    }

    @Override
    public Object[] newArray(int size) {
        return this.misHh(size);
    }
}

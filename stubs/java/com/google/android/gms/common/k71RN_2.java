// Stand-in for the play-services connection result (outside code, not rebuilt): what Jouc_2 reads
// from a Parcel.
package com.google.android.gms.common;

import android.app.PendingIntent;

public class k71RN_2 {
    final int versionCode;
    final int statusCode;
    final PendingIntent pendingIntent;
    final String statusMessage;

    k71RN_2(int versionCode, int statusCode, PendingIntent pendingIntent, String statusMessage) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.pendingIntent = pendingIntent;
        this.statusMessage = statusMessage;
    }
}

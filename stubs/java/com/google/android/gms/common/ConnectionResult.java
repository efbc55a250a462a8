// Stand-in for the play-services connection result (outside code, not rebuilt): what ConnectionResultCreator reads
// from a Parcel.
package com.google.android.gms.common;

import android.app.PendingIntent;

public class ConnectionResult {
    final int versionCode;
    final int statusCode;
    final PendingIntent pendingIntent;
    final String statusMessage;

    ConnectionResult(int versionCode, int statusCode, PendingIntent pendingIntent, String statusMessage) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.pendingIntent = pendingIntent;
        this.statusMessage = statusMessage;
    }
}

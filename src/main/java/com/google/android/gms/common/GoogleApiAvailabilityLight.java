/*
 * Singleton front for GooglePlayServicesUtilLight. The single instance and the version constant
 * are both set in the static initializer, and each method forwards to the util class. The
 * availability check also remaps one class of results.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailabilityLight {
    private static final GoogleApiAvailabilityLight instance;
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE;

    static {
        // Copied once when the class loads, so the value stays fixed for the life of the process.
        GOOGLE_PLAY_SERVICES_VERSION_CODE = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        instance = new GoogleApiAvailabilityLight();
    }

    GoogleApiAvailabilityLight() {
        super();
    }

    public static GoogleApiAvailabilityLight getInstance() {
        return GoogleApiAvailabilityLight.instance;
    }

    public int getApkVersion(Context context) {
        return GooglePlayServicesUtilLight.getApkVersion(context);
    }

    public int isGooglePlayServicesAvailable(Context context, int versionToCheck) {
        // The parameter is reused: it goes in as the minimum version and comes back holding the
        // status code.
        versionToCheck = GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context, versionToCheck);
        // Any result that isPlayServicesPossiblyUpdating accepts is reported as 18 instead.
        if(GooglePlayServicesUtilLight.isPlayServicesPossiblyUpdating(context, versionToCheck)) {
            versionToCheck = 18;
        }

        return versionToCheck;
    }

    /**
     * Checks against GOOGLE_PLAY_SERVICES_VERSION_CODE, the version copied from GooglePlayServicesUtilLight.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        return this.isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
    }
}

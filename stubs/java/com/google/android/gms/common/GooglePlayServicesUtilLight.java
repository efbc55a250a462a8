// Stand-in for the play-services availability check (outside code, not rebuilt): answers from the
// services package installed on this device.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;

public class GooglePlayServicesUtilLight {
    /** The services version this client needs. */
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;
    private static final String PACKAGE = "com.google.android.gms";

    /** The installed services version; 0 when they are missing. */
    public static int getApkVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(PACKAGE, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** 0 when usable; 1 missing, 2 older than versionToCheck, 3 disabled. */
    public static int isGooglePlayServicesAvailable(Context context, int versionToCheck) {
        try {
            // Unlike play-services, the package signature is not checked here.
            PackageInfo info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
            if (info.applicationInfo != null && !info.applicationInfo.enabled) {
                return 3;
            }
            return info.versionCode < versionToCheck ? 2 : 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    /** True when the services are missing while an install of them is under way. */
    public static boolean isPlayServicesPossiblyUpdating(Context context, int result) {
        if (result != 1) {
            return false;
        }
        for (PackageInstaller.SessionInfo session : context.getPackageManager().getPackageInstaller().getAllSessions()) {
            if (PACKAGE.equals(session.getAppPackageName())) {
                return true;
            }
        }
        return false;
    }
}

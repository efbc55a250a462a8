package com.ralvivel.robot.auotorobot.accessibility;

import android.content.Context;
import android.provider.Settings;

public class AccessibilityHelper {
    /** Whether an accessibility service of this app is enabled in the system settings. */
    public boolean isServiceRunning(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // The setting is a colon-separated list of package/service entries. The added leading
        // colon lets the first entry match, and the trailing slash stops names that only start
        // with this package.
        return services != null && (":" + services).contains(":" + context.getPackageName() + "/");
    }
}

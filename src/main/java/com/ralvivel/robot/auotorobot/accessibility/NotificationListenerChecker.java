package com.ralvivel.robot.auotorobot.accessibility;

import android.content.Context;
import android.provider.Settings;

public class NotificationListenerChecker {
    private final Context context;

    public NotificationListenerChecker(Context context) {
        this.context = context;
    }

    /** Whether a notification listener of this app is enabled in the system settings. */
    public boolean isListenerEnabled() {
        // The same colon-separated package/service form is used here, read under its raw key, with
        // the same leading-colon and trailing-slash matching.
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return listeners != null && (":" + listeners).contains(":" + context.getPackageName() + "/");
    }
}

package com.ralvivel.robot.auotorobot.Utiles;

import android.app.KeyguardManager;
import android.content.Context;

public class KeyGuardHelper {
    /** Whether the screen lock needs a PIN, pattern or password. */
    public static boolean isSecure(Context context) {
        // Reads the lock state at call time; nothing is cached between calls.
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardSecure();
    }
}

package com.ralvivel.robot.auotorobot.Utiles;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralvivel.robot.auotorobot.R;

/**
 * The app's settings, kept in the default shared preferences that the settings screen shows.
 */
public class SettingsStore {
    /**
     * These keys share the file with the settings screen's keys, so their names must not clash.
     */
    private static final String KEY_LOCKING_AD_TIME = "key_locking_ad_time";
    private static final String KEY_DONATE_SHOWN = "key_donate_shown";
    private static final String KEY_ORDER_ID = "key_order_id";
    private final Context context;
    private final SharedPreferences preferences;

    public SettingsStore(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background; the new value is readable at once through
        // preferences.
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** The stored text, or "" when there is none. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public int getIntValue(String key) {
        // A missing key reads as 0, the same as a stored 0; containsKey tells the two apart.
        return preferences.getInt(key, 0);
    }

    public boolean containsKey(String key) {
        return preferences.contains(key);
    }

    /** Ads stay locked until this time, in milliseconds since the epoch. */
    public long getLockingAdTime() {
        // 0 when never set, a time always in the past.
        return preferences.getLong(KEY_LOCKING_AD_TIME, 0);
    }

    public void setLockingAdTime(long time) {
        preferences.edit().putLong(KEY_LOCKING_AD_TIME, time).apply();
    }

    public boolean isDonateShown() {
        return preferences.getBoolean(KEY_DONATE_SHOWN, false);
    }

    public void setDonateShown(boolean shown) {
        preferences.edit().putBoolean(KEY_DONATE_SHOWN, shown).apply();
    }

    /** The id of the donation order, or "" when none was made. */
    public String getOrderId() {
        return preferences.getString(KEY_ORDER_ID, "");
    }

    public void setAccessibilityEnabled(boolean enabled) {
        // Uses the key string from resources, the same one the settings screen's switch is stored
        // under.
        putBoolean(context.getString(R.string.key_accessibility), enabled);
    }
}

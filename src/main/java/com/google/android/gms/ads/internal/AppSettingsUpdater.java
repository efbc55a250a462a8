/*
 * Stateless singleton jc step: given a JSONObject whose isSuccessful flag is true, it hands the
 * appSettingsJson string to the settings from zzbv.zzeo(), then returns jh.finished(null).
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.jc;
import com.google.android.gms.internal.ads.jh;
import com.google.android.gms.internal.ads.js;

import org.json.JSONException;
import org.json.JSONObject;

final class AppSettingsUpdater implements jc {
    static final jc INSTANCE;

    static {
        INSTANCE = new AppSettingsUpdater();
    }

    private AppSettingsUpdater() {
        super();
    }

    @Override
    public final js apply(Object json) throws JSONException {
        JSONObject app = (JSONObject)json;
        // A missing flag counts as false and skips the update, while a missing appSettingsJson
        // makes getString throw JSONException.
        if(app.optBoolean("isSuccessful", false)) {
            String settingsJson = app.getString("appSettingsJson");
            zzbv.zzeo().getSettings().update(settingsJson);
        }

        return jh.finished(null);
    }
}

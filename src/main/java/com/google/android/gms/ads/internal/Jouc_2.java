package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.jc;
import com.google.android.gms.internal.ads.jh;
import com.google.android.gms.internal.ads.js;

import org.json.JSONException;
import org.json.JSONObject;

final class Jouc_2 implements jc {
    /**
     * Shared instance; the private constructor allows no others.
     */
    static final jc misHh;

    static {
        misHh = new Jouc_2();
    }

    private Jouc_2() {
        super();
    }

    @Override
    public final js misHh(Object json) throws JSONException {
        JSONObject app = (JSONObject)json;
        // Settings are stored only when isSuccessful is true; a missing flag counts as false.
        if(app.optBoolean("isSuccessful", false)) {
            String settingsJson = app.getString("appSettingsJson");
            zzbv.zzeo().I85W4().Ahqws(settingsJson);
        }

        // Always yields a js built from null, whether or not settings were stored.
        return jh.misHh(((Object)null));
    }
}

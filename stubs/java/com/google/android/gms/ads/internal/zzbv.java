// Stand-in for the ad SDK's shared services (outside code, not rebuilt): keeps the app settings in
// memory.
package com.google.android.gms.ads.internal;

public class zzbv {
    private static final zzbv services = new zzbv();
    private final Settings settings = new Settings();

    public static zzbv zzeo() {
        return services;
    }

    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        String json;

        public void update(String json) {
            this.json = json;
        }
    }
}

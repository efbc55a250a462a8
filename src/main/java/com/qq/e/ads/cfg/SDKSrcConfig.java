/*
 * Holds one static SDK source string, which is null until setSdkSrc runs; each call overwrites the
 * previous value.
 */
package com.qq.e.ads.cfg;

/**
 * SDK来源配置
 */
public class SDKSrcConfig {
    private static String sdkSrc;

    public static String getSdkSrc() {
        return sdkSrc;
    }

    public static void setSdkSrc(String sdkSrc) {
        SDKSrcConfig.sdkSrc = sdkSrc;
    }
}

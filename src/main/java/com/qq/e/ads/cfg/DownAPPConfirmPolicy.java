/*
 * Lists the settings for the second confirmation dialog on app-download ads, with codes 0 and 2
 * read through value().
 */
package com.qq.e.ads.cfg;

/**
 * 下载应用类广告的二次确认弹窗开关
 */
public enum DownAPPConfirmPolicy {

    /**
     * 默认状态
     */
    Default(0),
    /**
     * 不开启二次弹窗
     */
    NOConfirm(2);
    private final int value;

    DownAPPConfirmPolicy(int value) {
        this.value = value;
    }

    public final int value() {
        return value;
    }
}

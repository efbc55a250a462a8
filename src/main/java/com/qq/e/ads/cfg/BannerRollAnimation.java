/*
 * Lists the banner rotation animation settings, each carrying a fixed integer code that value()
 * returns.
 */
package com.qq.e.ads.cfg;

/**
 * Banner轮播动画配置
 */
public enum BannerRollAnimation {
    /**
     * 默认轮播动画
     */
    Default(0),
    /**
     * 无轮播动画
     */
    NoAnimation(-1),;
    private final int value;

    BannerRollAnimation(int value) {
        this.value = value;
    }

    public final int value() {
        return value;
    }
}

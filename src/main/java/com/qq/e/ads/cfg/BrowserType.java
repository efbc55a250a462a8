/*
 * Lists how an ad's click-through link is opened, mapping each choice to an integer code that
 * value() returns (Default 0, Inner 1, Sys 2).
 */
package com.qq.e.ads.cfg;

/**
 * 广告的跳转类型控制器
 */
public enum BrowserType {
    /**
     * 默认状态
     */
    Default(0),
    /**
     * 强制使用内置跳转链接
     */
    Inner(1),
    /**
     * 强制使用系统浏览器
     */
    Sys(2);
    private final int value;

    BrowserType(int value) {
        this.value = value;
    }

    public final int value() {
        return value;
    }
}

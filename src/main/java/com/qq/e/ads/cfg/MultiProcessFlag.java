/*
 * Holds a process-wide multi-process switch that can be written once: the first setMultiProcess
 * call fixes the value, and any later call only logs a warning.
 */
package com.qq.e.ads.cfg;

import com.qq.e.comm.util.GDTLogger;

/**
 * 通过MultiProcessFlag控制是否多进程，设置为false则不使用多进程能力
 */
public class MultiProcessFlag {


    private static boolean multiProcessSet;
    private static boolean multiProcess;

    public static boolean isMultiProcess() {
        return multiProcess;
    }

    public static void setMultiProcess(boolean multiProcess) {
        // Both flags start false, so isMultiProcess returns false until a call lands; for example,
        // set(true) then set(false) leaves true.
        if (!multiProcessSet) {
            multiProcessSet = true;
            MultiProcessFlag.multiProcess = multiProcess;
        } else {
            GDTLogger.w("MultiProcessFlag has already be setted,reset will not take any effect");
        }
    }
}

/*
 * Seek bar preference whose label shows the value followed by a percent sign, such as 40%; storage
 * and bounds are inherited unchanged.
 */
package com.ralvivel.robot.auotorobot.View;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A SeekBarPreference for a percentage, 0 to 100.
 */
public class SeekBarPreferencePercent extends SeekBarPreference {
    public SeekBarPreferencePercent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String formatValue(int value) {
        return value + "%";
    }
}

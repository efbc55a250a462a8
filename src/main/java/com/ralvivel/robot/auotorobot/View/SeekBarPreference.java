/*
 * Keeps an int preference within 0..maxValue and mirrors it on a SeekBar with a live value label.
 * Binding reads the persisted value. Dragging updates only the label. Releasing the thumb asks the
 * change listeners first: an accepted value is persisted, and a rejected one makes the bar snap
 * back to the stored value. Subclasses change how the label reads by overriding formatValue.
 */
package com.ralvivel.robot.auotorobot.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvivel.robot.auotorobot.R;

/**
 * An int setting shown on a SeekBar, stored under the preference key.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {
    private int maxValue = 100;
    /**
     * Cached value, also used as the fallback when nothing has been persisted yet.
     */
    private int progress;
    private String titleText = "";
    private TextView valueView;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.seek_bar_preference);
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        notifyChanged();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        notifyChanged();
    }

    public int getProgress() {
        // Reads storage first, so the cached field only matters before any value is stored.
        return getPersistedInt(progress);
    }

    /**
     * Stores the value, kept within 0..max, so that listeners of the shared preferences see it.
     */
    public void applyProgress(int value) {
        // Clamps before persisting: with max 100, 150 is stored as 100 and -5 as 0.
        progress = Math.max(0, Math.min(maxValue, value));
        persistInt(progress);
        notifyChanged();
    }

    protected String formatValue(int value) {
        return String.valueOf(value);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ((TextView) view.findViewById(R.id.seek_bar_title)).setText(titleText);
        valueView = (TextView) view.findViewById(R.id.seek_bar_value);
        valueView.setText(formatValue(getProgress()));
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        // The listener is detached while max and progress are set, so this programmatic setup does
        // not run the change callbacks.
        seekBar.setOnSeekBarChangeListener(null);
        // Max is set before progress; otherwise SeekBar would cut a value above its old max.
        seekBar.setMax(maxValue);
        seekBar.setProgress(getProgress());
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        if (restorePersistedValue) {
            // Only the cache is refreshed, because the stored value is already in place.
            progress = getPersistedInt(progress);
        } else {
            applyProgress((Integer) defaultValue);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        valueView.setText(formatValue(value));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Listeners may veto the value; on a veto the bar returns to the persisted value.
        if (callChangeListener(seekBar.getProgress())) {
            applyProgress(seekBar.getProgress());
        } else {
            seekBar.setProgress(getProgress());
        }
    }
}

package com.ralvivel.robot.auotorobot.View;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.TimePicker;

import com.ralvivel.robot.auotorobot.R;
import com.ralvivel.robot.auotorobot.Utiles.SettingsStore;

/**
 * Picks one boundary of the quiet hours: the tag it is shown with, "begin" or "end", tells which.
 * The time is stored as HH:mm and shown on the matching entry of the settings screen.
 */
public class QuietHoursDialog extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    /**
     * Any tag other than "begin", null included, selects the end-time key.
     */
    private String key() {
        return getString("begin".equals(getTag()) ? R.string.key_alarm_no_disturb_begin_time : R.string.key_alarm_no_disturb_end_time);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A stored value that does not split into exactly two parts, such as an empty one, opens
        // the picker at 00:00.
        String[] time = new SettingsStore(getActivity()).getString(key()).split(":");
        int hour = time.length == 2 ? Integer.parseInt(time[0]) : 0;
        int minute = time.length == 2 ? Integer.parseInt(time[1]) : 0;
        return new TimePickerDialog(getActivity(), this, hour, minute, true);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Zero padding keeps the stored form splittable back into two numbers; for example 7 and 5
        // become "07:05".
        String time = String.format("%02d:%02d", hourOfDay, minute);
        new SettingsStore(getActivity()).putString(key(), time);
        // Only the summary shown in android.R.id.content is refreshed. The time is stored either
        // way.
        PreferenceFragment screen = (PreferenceFragment) getFragmentManager().findFragmentById(android.R.id.content);
        Preference entry = screen == null ? null : screen.findPreference(key());
        if (entry != null) {
            entry.setSummary(time);
        }
    }
}

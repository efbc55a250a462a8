package com.ralvivel.robot.auotorobot.View;

import android.content.Context;
import android.preference.EditTextPreference;

/**
 * The entry of one stored reply, under its own key; tapping it edits the text.
 */
public class AutoMessageDeletePreference extends EditTextPreference {
    public AutoMessageDeletePreference(Context context) {
        super(context);
    }

    /**
     * Every text that is set, from the dialog or from code, also becomes the summary, so the entry
     * shows the stored reply.
     */
    @Override
    public void setText(String text) {
        super.setText(text);
        setSummary(text);
    }
}

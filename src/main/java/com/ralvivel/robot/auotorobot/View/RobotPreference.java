/*
 * Launcher activity that places the settings fragment in the content area, and does so only on a
 * fresh start.
 */
package com.ralvivel.robot.auotorobot.View;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher activity: it only hosts the settings screen.
 */
public class RobotPreference extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new RobotPreferenceFragment()).commit();
        }
    }
}

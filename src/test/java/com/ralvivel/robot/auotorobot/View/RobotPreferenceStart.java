/*
 * Renders the settings screen once with native graphics on a tall w480dp-h3600dp configuration,
 * prints the preference tree, and writes the whole window to a PNG. UpdateServer runs for the
 * whole run, so the screen's update check has something to answer it.
 */
package com.ralvivel.robot.auotorobot.View;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubs.UpdateServer;

/**
 * The start (README): starts the stand-ins, opens the launcher activity, prints every entry of
 * the settings screen and saves a screenshot of it as target/robot-preference.png. Its name keeps
 * it out of the plain test run; run it with -Dtest=RobotPreferenceStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h3600dp")
public class RobotPreferenceStart {
    @Test
    public void start() throws Exception {
        // The server reads stubs/www relative to the working directory and is stopped in finally
        // even if rendering fails.
        UpdateServer updateServer = new UpdateServer(new File("stubs/www"));
        try {
            RobotPreference activity = Robolectric.buildActivity(RobotPreference.class).setup().get();
            ShadowLooper.idleMainLooper();
            RobotPreferenceFragment fragment = (RobotPreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
            print(fragment.getPreferenceScreen(), "");
            View screen = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; a zero width or height would make
            // createBitmap throw IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The target directory must already exist, or opening the stream throws
            // FileNotFoundException.
            try (FileOutputStream out = new FileOutputStream("target/robot-preference.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/robot-preference.png");
            // The pause and the idle give background work, such as the update check, time to post
            // its result while the server is still up.
            Thread.sleep(1000);
            ShadowLooper.idleMainLooper();
        } finally {
            updateServer.stop();
        }
    }

    /**
     * Prints the tree depth first: the title, a checkbox mark or the seek-bar progress, then the
     * summary with line breaks shown as slashes. It recurses into nested groups with four more
     * spaces of indent.
     */
    private static void print(PreferenceGroup group, String indent) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference entry = group.getPreference(i);
            // A null title prints as empty text, so entries without a title still get a line.
            String text = indent + (entry.getTitle() == null ? "" : entry.getTitle());
            if (entry instanceof CheckBoxPreference) {
                text += ((CheckBoxPreference) entry).isChecked() ? " [x]" : " [ ]";
            } else if (entry instanceof SeekBarPreference) {
                text += " [" + ((SeekBarPreference) entry).getProgress() + "]";
            }
            System.out.println(text + (entry.getSummary() == null ? "" : " | " + entry.getSummary().toString().replace("\n", " / ")));
            if (entry instanceof PreferenceGroup) {
                print((PreferenceGroup) entry, indent + "    ");
            }
        }
    }
}

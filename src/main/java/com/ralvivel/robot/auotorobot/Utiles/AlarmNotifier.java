/*
 * Plays a sound a given number of times with MediaPlayer, from a file path or a raw resource. The
 * same player is restarted on each completion and released after the last play.
 */
package com.ralvivel.robot.auotorobot.Utiles;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays the red packet alarm.
 */
public class AlarmNotifier {
    private final Context context;

    public AlarmNotifier(Context context) {
        this.context = context;
    }

    /** Plays the file at path, or the raw sound when path is empty, the given number of times. */
    public void playSound(int rawRes, String path, final int times) {
        try {
            MediaPlayer player;
            if (path == null || path.length() == 0) {
                player = MediaPlayer.create(context, rawRes);
            } else {
                player = new MediaPlayer();
                player.setDataSource(path);
                player.prepare();
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // Counts plays so far, starting at 1 for the first start. With times 3,
                // completions restart the player at counts 1 and 2 and release it at 3. A times
                // value of 0 or 1 plays once.
                private int played = 1;

                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (played++ < times) {
                        mp.start();
                    } else {
                        mp.release();
                    }
                }
            });
            player.start();
        } catch (Exception e) {
            Log.e("AlarmNotifier", "cannot play " + path, e);
        }
    }
}

package com.ralvivel.robot.auotorobot.Utiles;

import android.content.Context;
import android.preference.PreferenceManager;

import com.ralvivel.robot.auotorobot.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The configuration that the app reads at run time.
 */
public class RobotConfig {
    /**
     * SHA-1 of the certificate that the app is signed with; blank, so no build matches it.
     */
    public static final String APP_SIGNATURE = "";
    /** Red packets whose text holds one of these words are left alone. */
    public static final List<String> keywordsFirst = new CopyOnWriteArrayList<>();
    /** Red packets in groups whose name holds one of these words are left alone. */
    public static final List<String> keywordsSecond = new CopyOnWriteArrayList<>();
    private static boolean configLoaded = false;

    /**
     * Only sets the flag; the keyword lists are filled by the load methods.
     */
    public static void init() {
        configLoaded = true;
    }

    public static boolean getConfigLoaded() {
        return configLoaded;
    }

    public static void loadKeywordsFirst(Context context) {
        load(context, R.string.key_redpacket_filter_keyword, keywordsFirst);
    }

    public static void loadKeywordsSecond(Context context) {
        load(context, R.string.key_redpacket_filter_by_group_keyword, keywordsSecond);
    }

    /** The setting holds words separated by spaces or commas. */
    private static void load(Context context, int key, List<String> keywords) {
        // A missing setting reads as empty text and leaves the list empty.
        String text = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(key), "");
        // Readers iterating the copy-on-write list see a snapshot, which may fall between this
        // clear and the adds.
        keywords.clear();
        // Splits on runs of whitespace, ASCII commas and full-width commas: "a, b，c" gives a, b
        // and c.
        for (String word : text.split("[\\s,，]+")) {
            // A leading separator yields an empty first piece, which is dropped here.
            if (word.length() > 0) {
                keywords.add(word);
            }
        }
    }
}

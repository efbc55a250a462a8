/*
 * A started service that speaks the text from each start intent using Android text-to-speech, set
 * to Chinese. Text that arrives before the engine finishes initialising waits in pending and is
 * spoken from onInit. pending is one slot, so only the last text before initialisation is spoken.
 */
package com.ralvivel.robot.auotorobot.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks the text of each start's "speak_string" extra.
 */
public class TTService extends Service implements TextToSpeech.OnInitListener {
    private TextToSpeech tts;
    private boolean ready;
    private String pending;

    @Override
    public void onCreate() {
        super.onCreate();
        tts = new TextToSpeech(this, this);
    }

    @Override
    public void onInit(int status) {
        // If initialisation fails, ready stays false, so later starts keep overwriting pending and
        // nothing is spoken.
        if (status == TextToSpeech.SUCCESS) {
            ready = true;
            tts.setLanguage(Locale.CHINESE);
            speak(pending);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String text = intent == null ? null : intent.getStringExtra("speak_string");
        if (ready) {
            speak(text);
        } else if (text != null) {
            pending = text;
        }
        // START_NOT_STICKY: if the process is killed, the service is not restarted with a null
        // intent.
        return START_NOT_STICKY;
    }

    private void speak(String text) {
        if (text != null) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, "speak_string");
        }
    }

    @Override
    public void onDestroy() {
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Checks a URL for a newer build on a background thread and, back on the UI thread, offers it in a
 * dialog whose download button opens the link from the JSON. The fetched versionCode is compared
 * with the installed versionCode, and only a strictly larger one triggers the offer. The
 * up-to-date and failure toasts appear only when the caller asks for them, so a silent check shows
 * nothing unless there is an update.
 */
package robot6.com.ralvivel.enviroment.advertizement.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the update JSON ({"versionCode", "versionName", "url", "log"}) and offers a newer
 * version than the installed one.
 */
public class UpdateChecker {
    private final Activity activity;
    private final String url;

    public UpdateChecker(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void checkUpdate() {
        // Silent variant: only a newer version produces visible output.
        checkUpdateWithToast(false);
    }

    /** With toast set, it also tells when the app is up to date or the check failed. */
    public void checkUpdateWithToast(final boolean toast) {
        // Network I/O runs off the main thread, and every UI action is posted back through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject update = new JSONObject(fetch());
                    int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                    // Equal codes count as up to date: a remote 12 against an installed 12 takes
                    // the toast path, while 13 takes the offer path.
                    if (update.getInt("versionCode") > installed) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                offer(update);
                            }
                        });
                    } else if (toast) {
                        toast("已经是最新版本");
                    }
                } catch (Exception e) {
                    if (toast) {
                        toast("检查更新失败");
                    }
                }
            }
        }).start();
    }

    private String fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read each wait at most five seconds, so a stalled server surfaces as a
        // failure.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8, whatever charset the response declares.
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private void offer(final JSONObject update) {
        // The check may finish after the user has left; no dialog is shown on a finishing
        // activity.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle("发现新版本 " + update.optString("versionName"))
                .setMessage(update.optString("log"))
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.optString("url"))));
                    }
                }).setNegativeButton("取消", null).show();
    }

    private void toast(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
            }
        });
    }
}

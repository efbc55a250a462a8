package com.ralvivel.robot.auotorobot.Utiles;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Facts about this device and this installation.
 */
public class SystemHelper {
    private final Context context;

    public SystemHelper(Context context) {
        this.context = context;
    }

    /** An id made on first use and kept, so it stays the same on this device. */
    public String getUuid() {
        // The file name "system_helper" and the key "uuid" must stay as they are; renaming either
        // gives every device a new id on its next call.
        SharedPreferences preferences = context.getSharedPreferences("system_helper", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /** Whether the app is signed with a certificate whose SHA-1 is the given hex digest. */
    public static boolean isSignatureMatch(Context context, String digest) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null) {
                return false;
            }
            // A match with any one certificate is enough, even when the app carries several.
            for (Signature signature : signatures) {
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-1").digest(signature.toByteArray())) {
                    // Each byte becomes two uppercase hex digits. The compare below ignores case,
                    // so a lowercase digest matches too.
                    hex.append(String.format("%02X", b));
                }
                if (hex.toString().equalsIgnoreCase(digest)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        // This is reached both on no match and on any exception, so signatures that cannot be read
        // count as no match.
        return false;
    }

    /** The path of the file behind a file or content Uri, or null when it has none. */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri carries its own path, so it needs no resolver query.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only the DATA column is asked for. A provider that lacks it, returns no rows, or throws
        // gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}

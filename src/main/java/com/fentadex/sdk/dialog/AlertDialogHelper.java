/*
 * Builds a light-themed CustomAlertDialog from the given texts and flags, attaches any non-null
 * button listeners, sets whether it can be cancelled, and shows it at once on the given activity.
 */
package com.fentadex.sdk.dialog;

import android.app.Activity;
import android.view.View;

import com.fentadex.sdk.activity.AppResources;

public class AlertDialogHelper {

    public static void show(String title, String content, String cancelText, String confirmText,
                            boolean cancelableOnTouchOutside,
                            boolean cancelable, View.OnClickListener cancelListener,
                            View.OnClickListener confirmListener, Activity activity) {
        CustomAlertDialog dialog = new CustomAlertDialog(activity, title, content,
                cancelText, confirmText, cancelableOnTouchOutside,
                cancelable, AppResources.Themes.Theme_Light_Dialog);
        // A null listener is simply not set, so that button still closes the dialog and does
        // nothing more.
        if (cancelListener != null) {
            dialog.setCancelListener(cancelListener);
        }
        if (confirmListener != null) {
            dialog.setConfirmListener(confirmListener);
        }
        // With both false, only the buttons close the dialog.
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}

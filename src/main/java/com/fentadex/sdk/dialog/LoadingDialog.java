/*
 * Wraps a plain themed Dialog that shows a loading animation and an optional message. It keeps the
 * last dialog and animation view it built, so dismiss can stop the animation and close the dialog.
 */
package com.fentadex.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentadex.sdk.activity.AppResources;
import com.fentadex.sdk.view.PageLoadingView;

public class LoadingDialog {

    private Dialog dialog;
    private PageLoadingView loadingView;

    /**
     * Only the first message is used, with "..." appended; with none, the layout's own text stays.
     * The dialog ignores outside touches and is returned unshown.
     */
    public Dialog createDialog(Context context, String... messages) {
        loadingView = new PageLoadingView(context);
        Dialog loadingDialog = new Dialog(context,
                AppResources.Themes.Theme_Light_Dialog);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(AppResources.Layout.progress_bar, null);
        TextView tv_pro_text = (TextView) v.findViewById(AppResources.Ids.tv_pro_text);
        loadingView = (PageLoadingView) v.findViewById(AppResources.Ids.loading_bar);
        loadingView.setVisibility(View.VISIBLE);
        if(messages != null && messages.length >0) {
            tv_pro_text.setText(messages[0] + "...");
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        loadingDialog.setCanceledOnTouchOutside(false);

        loadingDialog.setContentView(v, params);

        return loadingDialog;
    }

    public LoadingDialog show(Context context, String... content) {
        // Each call builds a new dialog and replaces both fields, so dismiss acts only on the
        // latest one.
        dialog = createDialog(context, content);
        dialog.show();
        return LoadingDialog.this;
    }

    public void dismiss() {
        // The null checks let dismiss be called before any show, and a dialog that is no longer
        // showing is left alone.
        if (loadingView != null) {
            loadingView.stopAnimation();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

/*
 * Shows an alert with up to two buttons. The title, message and button labels are held in fields
 * and bound to an inflated layout only when the dialog is first created. The constructor stores
 * the texts, and onCreate, which Android runs on the first show, inflates the layout once, finds
 * the views and fills them, so the texts must be set before show. Each button first dismisses the
 * dialog and then calls the listener held in its field at click time, so listeners set after
 * showing still apply.
 */
package com.fentadex.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentadex.sdk.activity.AppResources;
import com.fentadex.sdk.util.StringUtils;

public class CustomAlertDialog extends Dialog {
    
    /**
     * Both hold the display width in pixels, read in onCreate; only screenWidth is used to size
     * the content.
     */
    int screenWidth, windowWidth;
    String title, content, confirmText, cancelText;
    View.OnClickListener confirmListener, cancelListener;
    boolean cancelableOnTouchOutside = false;
    Context context;
    TextView titleView, contentView, cancelButton, confirmButton;
    View divider;

    View rootView;

    /**
     * The key listener returns this value; false lets keys, including back, go on to the dialog's
     * default handling.
     */
    boolean consumeBackKey = false;

    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Only the texts and the outside-touch flag are kept here; the theme goes to the Dialog
     * constructor.
     */
    public CustomAlertDialog(Context context, String title, String content,
                             String cancelText, String confirmText,
                             boolean canceledOnTouchOutside,
                             boolean cancelable, int theme) {
        this(context, theme);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.cancelableOnTouchOutside = canceledOnTouchOutside;
        this.context = context;
    }

    /**
     * Hides each view whose text is empty and shows the rest with trimmed text. An empty cancel
     * label hides the divider, and an empty confirm label hides it even after the cancel branch
     * showed it, so the divider shows only when both buttons do.
     */
    private void bindContent() {
        if (StringUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title.trim());
        }
        if (StringUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content.trim());
        }
        if (StringUtils.isEmpty(cancelText)) {
            cancelButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelText.trim());
            divider.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(confirmText)) {
            confirmButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(confirmText.trim());
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so a listener can open another
                // dialog without this one still on screen.
                if (isShowing()) {
                    dismiss();
                }
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isShowing()) {
                    dismiss();
                }
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });

    }

    private void bindViews(View rootView) {
        titleView = (TextView) rootView.findViewById(AppResources.Ids.tv_alertDialog_title);
        contentView = (TextView) rootView.findViewById(AppResources.Ids.tv_alertDialog_content);
        cancelButton = (TextView) rootView
                .findViewById(AppResources.Ids.alertDialog_btn_cancel);
        confirmButton = (TextView) rootView
                .findViewById(AppResources.Ids.alertDialog_btn_confirm);

        divider = rootView.findViewById(AppResources.Ids.line);
        // Runs only after every view is found, since bindContent writes to each of them.
        bindContent();
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        @SuppressWarnings("deprecation")
        int width = context.getResources().getDisplayMetrics().widthPixels;
        windowWidth = width;

        this.setCanceledOnTouchOutside(cancelableOnTouchOutside);

        // The layout is inflated and bound only once; an existing rootView is reused as it is,
        // with no fresh binding.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(
                    AppResources.Layout.base_alert_dialog, null);
            bindViews(rootView);
            // The content width is the screen width divided by 1.3 and truncated: on a 1080-pixel
            // screen, 1080 / 1.3 = 830.77, giving 830 pixels; height fills the parent.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (screenWidth / 1.3),
                    LinearLayout.LayoutParams.MATCH_PARENT);
            setContentView(rootView, params);
        } else {
            setContentView(rootView);
        }

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                return consumeBackKey;
            }
        });
    }

}

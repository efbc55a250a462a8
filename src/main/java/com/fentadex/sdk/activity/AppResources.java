/*
 * Gathers the app's generated resource values under nested classes by kind: view ids, layouts,
 * styleable attributes and themes. SDK code can then reach the ids for its views and dialogs
 * through AppResources. Each constant is copied from R when its nested class is initialised.
 */
package com.fentadex.sdk.activity;

import com.ralvivel.robot.auotorobot.R;

/**
 * The SDK's resources, named for its views and dialogs.
 */
public final class AppResources {

    public static final class Ids {
        public static final int tv_alertDialog_title = R.id.tv_alertDialog_title;
        public static final int tv_alertDialog_content = R.id.tv_alertDialog_content;
        public static final int alertDialog_btn_cancel = R.id.alertDialog_btn_cancel;
        public static final int alertDialog_btn_confirm = R.id.alertDialog_btn_confirm;
        public static final int line = R.id.line;
        public static final int tv_pro_text = R.id.tv_pro_text;
        public static final int loading_bar = R.id.loading_bar;
    }

    /**
     * Layout resource ids, each of the kind a LayoutInflater takes.
     */
    public static final class Layout {
        public static final int base_alert_dialog = R.layout.base_alert_dialog;
        public static final int progress_bar = R.layout.progress_bar;
    }

    public static final class Styleables {
        /**
         * The attribute array used when reading HorizontalProgressBarWithNumber's styled
         * attributes. The int constants below are indexes into the array that this read returns,
         * not resource ids.
         */
        public static final int[] HorizontalProgressBarWithNumber = R.styleable.HorizontalProgressBarWithNumber;
        public static final int HorizontalProgressBarWithNumber_progress_text_color = R.styleable.HorizontalProgressBarWithNumber_progress_text_color;
        public static final int HorizontalProgressBarWithNumber_progress_text_size = R.styleable.HorizontalProgressBarWithNumber_progress_text_size;
        public static final int HorizontalProgressBarWithNumber_progress_reached_color = R.styleable.HorizontalProgressBarWithNumber_progress_reached_color;
        public static final int HorizontalProgressBarWithNumber_progress_unreached_color = R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color;
        public static final int HorizontalProgressBarWithNumber_progress_reached_bar_height = R.styleable.HorizontalProgressBarWithNumber_progress_reached_bar_height;
        public static final int HorizontalProgressBarWithNumber_progress_unreached_bar_height = R.styleable.HorizontalProgressBarWithNumber_progress_unreached_bar_height;
        public static final int HorizontalProgressBarWithNumber_progress_text_offset = R.styleable.HorizontalProgressBarWithNumber_progress_text_offset;
        public static final int HorizontalProgressBarWithNumber_progress_text_visibility = R.styleable.HorizontalProgressBarWithNumber_progress_text_visibility;
    }

    /**
     * Style resource ids. Theme_Light_Dialog is the kind of value a dialog takes as its theme.
     */
    public static final class Themes {
        public static final int Theme_Light_Dialog = R.style.Theme_Light_Dialog;
    }
}

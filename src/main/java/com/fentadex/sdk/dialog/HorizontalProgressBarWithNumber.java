/*
 * Draws a horizontal progress bar with the progress number and a percent sign riding on it: a
 * reached line up to the current position, then the text, then an unreached line to the end.
 * Colours, sizes, the text gap and text visibility come from XML attributes read once in the
 * constructor, with the field values as fallbacks. onMeasure takes the given width and a height
 * that fits the thicker bar or the text. It stores the width inside the horizontal padding in
 * contentWidth, which onDraw uses to place everything.
 */
package com.fentadex.sdk.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.fentadex.sdk.activity.AppResources;

public class HorizontalProgressBarWithNumber extends ProgressBar {
    protected int textColor = 0xFFFC00D1;
    /**
     * Defaults are in pixels, converted from sp and dp with the current display metrics;
     * initAttributes may replace them.
     */
    protected int textSize = sp2px(10);
    protected int textOffset = dp2px(10);
    protected Paint textPaint = new Paint();
    protected int reachedBarHeight = dp2px(2);
    protected int reachedColor = 0xFFFC00D1;
    protected int unreachedBarHeight = dp2px(2);
    protected int unreachedColor = 0xFFD3D6DA;
    /**
     * Width between left and right padding, set in onMeasure; onDraw scales progress against it.
     */
    protected int contentWidth;
    protected boolean textVisible = true;


    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }

    /**
     * An exact spec keeps the given size. Otherwise the wanted height is vertical padding plus the
     * larger of the bar heights and the text height, and AT_MOST caps it at the given size. With 4
     * px padding on each side, 2 px bars and 14 px text, that is 4 + 4 + 14 = 22.
     */
    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode != MeasureSpec.EXACTLY) {
            float textHeight = (textPaint.descent() - textPaint.ascent());
            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();
            float max = Math.max(reachedBarHeight, unreachedBarHeight);
            float textHeight1 = Math.abs(textHeight);
            int offsetHeight = (int) (paddingTop + paddingBottom + Math.max(max, textHeight1));

            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(offsetHeight, size);
            } else {
                size = offsetHeight;
            }
        }

        return size;
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, AppResources.Styleables.HorizontalProgressBarWithNumber);

        textColor = array.getColor(AppResources.Styleables.HorizontalProgressBarWithNumber_progress_text_color, 0xFFFC00D1);
        textSize = (int) array.getDimension(AppResources.Styleables.HorizontalProgressBarWithNumber_progress_text_size, textSize);

        // With no reached colour set, the bar reuses the text colour just read.
        reachedColor = array.getColor(AppResources.Styleables.HorizontalProgressBarWithNumber_progress_reached_color, textColor);
        unreachedColor = array.getColor(AppResources.Styleables.HorizontalProgressBarWithNumber_progress_unreached_color, 0xFFD3D6DA);

        reachedBarHeight = (int) array.getDimension(AppResources.Styleables.HorizontalProgressBarWithNumber_progress_reached_bar_height, reachedBarHeight);
        unreachedBarHeight = (int) array.getDimension(AppResources.Styleables.HorizontalProgressBarWithNumber_progress_unreached_bar_height, unreachedBarHeight);

        textOffset = (int) array.getDimension(AppResources.Styleables.HorizontalProgressBarWithNumber_progress_text_offset, textOffset);

        // Any non-zero value of the visibility attribute hides the number; zero or an absent
        // attribute leaves it shown.
        int textVisible = array.getInt(AppResources.Styleables.HorizontalProgressBarWithNumber_progress_text_visibility, 0);
        if (textVisible != 0) {
            this.textVisible = false;
        }
        array.recycle();
    }

    protected int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    protected int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();

        // The origin moves to the left padding and the vertical middle, so both bars are drawn
        // along y = 0.
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        boolean noNeedBg = false;
        float radio = getProgress() * 1.0f / getMax();
        float progressPosX = (int) (contentWidth * radio);
        String text = getProgress() + "%";

        float textWidth = textPaint.measureText(text);
        // Half of ascent plus descent: with ascent -11 and descent 3 this is -4, so a baseline at
        // y = 4 puts the text from -7 to 7, centred on the bar line.
        float textHeight = (textPaint.descent() + textPaint.ascent()) / 2.0f;

        // the text would run past the end, so pin it to the right edge and skip the unreached bar
        if ((progressPosX + textWidth) > contentWidth) {
            progressPosX = contentWidth - textWidth;
            noNeedBg = true;
        }

        // The reached line stops half the text gap before the number and is skipped unless that
        // end is past 0. For example, contentWidth 300, progress 50 of 100, textOffset 30 and a
        // 24-wide text give position 150: the reached line runs from 0 to 135, the text sits at
        // 150 and the unreached line runs from 189 to 300.
        float endX = progressPosX - textOffset / 2;
        if (endX > 0) {
            textPaint.setColor(reachedColor);
            textPaint.setStrokeWidth(reachedBarHeight);
            canvas.drawLine(0, 0, endX, 0, textPaint);
        }

        if (textVisible) {
            textPaint.setColor(textColor);
            canvas.drawText(text, progressPosX, -textHeight, textPaint);
        }

        if (!noNeedBg) {
            float start = progressPosX + textOffset / 2 + textWidth;
            textPaint.setColor(unreachedColor);
            textPaint.setStrokeWidth(unreachedBarHeight);
            canvas.drawLine(start, 0, contentWidth, 0, textPaint);
        }

        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);

        contentWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }
}

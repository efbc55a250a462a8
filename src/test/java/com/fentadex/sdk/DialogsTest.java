/*
 * Drives the SDK's alert dialog, loading dialog and numbered progress bar inside a Robolectric
 * activity with native graphics. Alerts are shown through AlertDialogHelper and fetched as the
 * latest dialog, and their button callbacks are recorded in order in clicks. The progress bar is
 * measured with fixed specs and drawn onto a Canvas that records its lines and text instead of
 * painting them.
 */
package com.fentadex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.fentadex.sdk.activity.AppResources;
import com.fentadex.sdk.dialog.AlertDialogHelper;
import com.fentadex.sdk.dialog.HorizontalProgressBarWithNumber;
import com.fentadex.sdk.dialog.LoadingDialog;
import com.ralvivel.robot.auotorobot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> clicks = new ArrayList<String>();

    /**
     * Both flags are passed as false here; the cancel test shows that the first controls outside
     * touches and the second controls the back key.
     */
    private Dialog alert(String title, String content, String cancel, String confirm) {
        AlertDialogHelper.show(title, content, cancel, confirm, false, false,
                v -> clicks.add("cancel"), v -> clicks.add("confirm"), activity);
        return ShadowDialog.getLatestDialog();
    }

    private int visibility(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility();
    }

    @Test
    public void alertHidesEmptyTextsAndItsButtonsCloseAndCallBack() {
        // An empty title and an empty cancel text hide the title view, the cancel button and the
        // divider line, while the content shows as given.
        Dialog dialog = alert("", "Paid?", "", "OK");
        assertEquals(View.GONE, visibility(dialog, AppResources.Ids.tv_alertDialog_title));
        assertEquals(View.GONE, visibility(dialog, AppResources.Ids.alertDialog_btn_cancel));
        assertEquals(View.GONE, visibility(dialog, AppResources.Ids.line));
        TextView content = dialog.findViewById(AppResources.Ids.tv_alertDialog_content);
        assertEquals("Paid?", content.getText().toString());
        // Confirm both closes the dialog and runs its listener, which is recorded as confirm.
        dialog.findViewById(AppResources.Ids.alertDialog_btn_confirm).performClick();
        assertFalse(dialog.isShowing());

        dialog = alert("Title", "", "No", "Yes");
        assertEquals(View.GONE, visibility(dialog, AppResources.Ids.tv_alertDialog_content));
        assertEquals(View.VISIBLE, visibility(dialog, AppResources.Ids.line));
        dialog.findViewById(AppResources.Ids.alertDialog_btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        // The order proves each callback fired once: confirm from the first dialog, then cancel
        // from the second.
        assertEquals(Arrays.asList("confirm", "cancel"), clicks);
    }

    @Test
    public void alertIsCancelableByBackOrOutsideTouchOnlyWhereAsked() {
        AlertDialogHelper.show("", "Paid?", "", "OK", false, false, null, null, activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With neither flag set, back does not close the dialog and outside touch is off.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());

        // The second flag alone lets back cancel the dialog while outside touch stays off; setting
        // both flags also enables outside touch.
        AlertDialogHelper.show("", "Paid?", "", "OK", false, true, null, null, activity);
        dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());

        AlertDialogHelper.show("", "Paid?", "", "OK", true, true, null, null, activity);
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelableOnTouchOutside());
    }

    @Test
    public void loadingDialogSpinsWhileShownAndStopsOnDismiss() {
        LoadingDialog loading = new LoadingDialog().show(activity, "Paying");
        // Idling the main looper lets work queued by show run before the dialog is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(AppResources.Ids.tv_pro_text);
        // The label is the given text with three dots appended.
        assertEquals("Paying...", text.getText().toString());
        View spinner = dialog.findViewById(AppResources.Ids.loading_bar);
        assertNotNull(spinner.getAnimation());
        loading.dismiss();
        assertFalse(dialog.isShowing());
        assertNull(spinner.getAnimation());
    }

    @Test
    public void progressBarMeasuresAndDrawsTextAtTheProgress() {
        HorizontalProgressBarWithNumber bar = new HorizontalProgressBarWithNumber(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.progress_text_size, "14px")
                        .addAttribute(R.attr.progress_text_offset, "10px").build());
        // Padding of 4 on each side: the vertical padding adds 8 to the height, and the drawable
        // width is 208 - 8 = 200.
        bar.setPadding(4, 4, 4, 4);
        Paint paint = new Paint();
        paint.setTextSize(14);
        bar.measure(MeasureSpec.makeMeasureSpec(208, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // With unbounded height, the result is 8 of padding plus the larger of 2 and the text
        // height of a 14px font.
        assertEquals((int) (8 + Math.max(2, paint.descent() - paint.ascent())), bar.getMeasuredHeight());
        bar.measure(MeasureSpec.makeMeasureSpec(208, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(9, MeasureSpec.AT_MOST));
        // An AT_MOST bound of 9 caps the height at 9.
        assertEquals(9, bar.getMeasuredHeight());

        final List<String> drawn = new ArrayList<String>();
        // Only the x coordinates of the recorded calls are kept, so the assertions check
        // horizontal layout alone.
        Canvas canvas = new Canvas(Bitmap.createBitmap(208, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint p) {
                drawn.add("line " + (int) x0 + "-" + (int) x1);
            }

            @Override
            public void drawText(String text, float x, float y, Paint p) {
                drawn.add(text + " at " + (int) x);
            }
        };
        bar.setProgress(30);
        bar.draw(canvas);
        int width = (int) paint.measureText("30%");
        // 200 × 30% = 60, so the reached line ends half the 10px offset earlier at 55, the text
        // starts at 60, and the rest of the line runs from 5 past the text's end to 200.
        assertEquals(Arrays.asList("line 0-55", "30% at 60", "line " + (65 + width) + "-200"), drawn);
        drawn.clear();
        bar.setProgress(100);
        bar.draw(canvas);
        // At 100% the text is pinned to end at 200, and no unreached line is drawn after it.
        float at = 200 - paint.measureText("100%");
        assertEquals(Arrays.asList("line 0-" + (int) (at - 5), "100% at " + (int) at), drawn);
    }
}

/*
 * Builds a real activity, runs WindowBackgroundSetter on an OverlayView of that activity, and
 * checks that the given drawable ends up as the background of the activity window's decor view.
 */
package com.google.android.gms.ads.internal.overlay;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
	@Test
	public void setterSetsTheOverlayWindowBackground() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ColorDrawable background = new ColorDrawable(0xFF00FF00);
		new WindowBackgroundSetter(new OverlayView(activity), background).run();
		// assertSame requires the very drawable instance that was passed in.
		assertSame(background, activity.getWindow().getDecorView().getBackground());
	}
}

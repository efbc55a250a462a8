/*
 * Tests three ad-side runnables and one updater. ResponseListenerForwarder hands a listener to the
 * manager state's receiver and records the listener's result in the manager. AppSettingsUpdater
 * stores settings JSON only on a successful response. AdViewTrackerTask builds a tracker from the
 * manager's context, the ad's web view and that web view's view. Each test builds its objects,
 * calls run or apply once per case, then reads the shared state.
 */
package com.google.android.gms.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.agx;
import com.google.android.gms.internal.ads.aqm;
import com.google.android.gms.internal.ads.ew;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsInternalTest {
	@Test
	public void forwarderForwardsTheListenerAndItsResultWhenThereIsAReceiver() {
		zzq manager = new zzq();
		aqm listener = () -> 42;
		aqm[] received = new aqm[1];
		new ResponseListenerForwarder(manager, listener).run();
		// With no receiver set, run leaves the manager's result at its default 0.
		assertEquals(0, manager.result);

		manager.state.receiver = l -> received[0] = l;
		new ResponseListenerForwarder(manager, listener).run();
		assertSame(listener, received[0]);
		assertEquals(42, manager.result);

		// A receiver that throws RemoteException leaves the earlier result of 42 in place, and the
		// failure is logged under the Ads tag.
		manager.state.receiver = l -> {
			throw new RemoteException("gone");
		};
		new ResponseListenerForwarder(manager, () -> 7).run();
		assertEquals(42, manager.result);
		assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.throwable instanceof RemoteException));
	}

	@Test
	public void appSettingsAreStoredOnlyOnSuccess() throws Exception {
		zzbv.Settings settings = zzbv.zzeo().getSettings();
		AppSettingsUpdater.INSTANCE.apply(new JSONObject("{\"isSuccessful\":false,\"appSettingsJson\":\"{}\"}"));
		// A response with no isSuccessful flag is treated like one with an explicit false, so
		// neither stores anything.
		AppSettingsUpdater.INSTANCE.apply(new JSONObject("{\"appSettingsJson\":\"{}\"}"));
		assertNull(settings.json);
		AppSettingsUpdater.INSTANCE.apply(new JSONObject("{\"isSuccessful\":true,\"appSettingsJson\":\"{\\\"a\\\":1}\"}"));
		// appSettingsJson is stored as the string inside the response, so the escaped text comes
		// back as plain JSON text.
		assertEquals("{\"a\":1}", settings.json);
	}

	@Test
	public void trackerTaskHandsTheWebViewToATrackerOfItsView() {
		zzal manager = new zzal();
		manager.state.zzrt = RuntimeEnvironment.getApplication();
		View view = new View(manager.state.zzrt);
		ew ad = new ew();
		ad.webView = () -> view;
		new AdViewTrackerTask(manager, ad).run();
		assertSame(manager.state.zzrt, agx.last.context);
		assertSame(view, agx.last.view);
		assertSame(ad.webView, agx.last.webView);
	}
}

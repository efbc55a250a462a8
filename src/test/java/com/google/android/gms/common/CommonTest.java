/*
 * Tests two common pieces. ConnectionResultCreator reads a safe-parcel object whose fields come in
 * any order, skips unknown ids and stops at the object's end. GoogleApiAvailabilityLight returns a
 * status code that depends on whether the services package is absent, being installed or installed
 * at too low a version.
 */
package com.google.android.gms.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {
	@Test
	public void connectionResultFieldsComeInAnyOrderAndUnknownIdsAreSkipped() {
		Parcel out = Parcel.obtain();
		int start = SafeParcelWriter.beginObjectHeader(out);
		SafeParcelWriter.writeString(out, 4, "resolve", false);
		// Field id 9 is not one the creator reads, so it must be skipped using its length from the
		// header.
		SafeParcelWriter.writeString(out, 9, "from a newer writer", false);
		SafeParcelWriter.writeInt(out, 2, 7);
		SafeParcelWriter.writeInt(out, 1, 1);
		SafeParcelWriter.finishObjectHeader(out, start);
		// A value written after the object's end shows whether the creator leaves the parcel
		// positioned just past the object.
		out.writeInt(99);
		out.setDataPosition(0);
		ConnectionResult result = new ConnectionResultCreator().createConnectionResult(out);
		assertEquals(1, result.versionCode);
		assertEquals(7, result.statusCode);
		// Field 3 is never written, so pendingIntent keeps its null default.
		assertNull(result.pendingIntent);
		assertEquals("resolve", result.statusMessage);
		assertEquals(99, out.readInt());
		out.recycle();
	}

	@Test
	public void aMissingServicesPackageBeingInstalledIsReportedAsUpdating() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		GoogleApiAvailabilityLight check = GoogleApiAvailabilityLight.getInstance();
		// No services package is installed, which gives status 1.
		assertEquals(1, check.isGooglePlayServicesAvailable(context));
		PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
		params.setAppPackageName("com.google.android.gms");
		context.getPackageManager().getPackageInstaller().createSession(params);
		// An open install session for the missing package changes the status to 18, the updating
		// case.
		assertEquals(18, check.isGooglePlayServicesAvailable(context));

		PackageInfo services = new PackageInfo();
		services.packageName = "com.google.android.gms";
		services.versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE - 1;
		shadowOf(context.getPackageManager()).installPackage(services);
		// A package one version below the required code gives 2, while the overload with that
		// lower minimum accepts it and returns 0.
		assertEquals(2, check.isGooglePlayServicesAvailable(context));
		assertEquals(0, check.isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE - 1));
	}
}

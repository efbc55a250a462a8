package com.google.android.gms.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.os.Parcel;

import com.google.android.gms.common.internal.misHh.Jouc_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {
	@Test
	public void connectionResultFieldsComeInAnyOrderAndUnknownIdsAreSkipped() {
		Parcel out = Parcel.obtain();
		int start = Jouc_2.misHh(out);
		Jouc_2.misHh(out, 4, "resolve", false);
		Jouc_2.misHh(out, 9, "from a newer writer", false);
		Jouc_2.misHh(out, 2, 7);
		Jouc_2.misHh(out, 1, 1);
		Jouc_2.misHh(out, start);
		out.writeInt(99);
		out.setDataPosition(0);
		k71RN_2 result = new com.google.android.gms.common.Jouc_2().misHh(out);
		assertEquals(1, result.versionCode);
		assertEquals(7, result.statusCode);
		assertNull(result.pendingIntent);
		assertEquals("resolve", result.statusMessage);
		assertEquals(99, out.readInt());
		out.recycle();
	}

	@Test
	public void aMissingServicesPackageBeingInstalledIsReportedAsUpdating() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Ahqws check = Ahqws.misHh();
		assertEquals(1, check.misHh(context));
		PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
		params.setAppPackageName("com.google.android.gms");
		context.getPackageManager().getPackageInstaller().createSession(params);
		assertEquals(18, check.misHh(context));

		PackageInfo services = new PackageInfo();
		services.packageName = "com.google.android.gms";
		services.versionCode = Ahqws.misHh - 1;
		shadowOf(context.getPackageManager()).installPackage(services);
		assertEquals(2, check.misHh(context));
		assertEquals(0, check.misHh(context, Ahqws.misHh - 1));
	}
}

/*
 * Tests how GetServiceRequest unmarshals its account. For a parcel at version 1, the account is
 * read from the IAccountAccessor binder and the account sent in field 8 is ignored. A request
 * built at the current version keeps both the account and the binder through a full write and
 * read. Private fields are checked by reflection because the request exposes them only through
 * setters.
 */
package com.google.android.gms.common.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GetServiceRequestTest {
	private final Account fromBinder = new Account("binder", "t");
	private final Account sent = new Account("sent", "t");
	/**
	 * A local stub whose getAccount returns fromBinder, so the test can tell which account source
	 * the reader used.
	 */
	private final IAccountAccessor.Stub accessor = new IAccountAccessor.Stub() {
		@Override
		public Account getAccount() {
			return fromBinder;
		}
	};

	/**
	 * Rewinds the parcel before unmarshalling and recycles it afterwards, so each parcel can go
	 * through this helper only once.
	 */
	private static GetServiceRequest read(Parcel parcel) {
		parcel.setDataPosition(0);
		GetServiceRequest read = GetServiceRequest.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		return read;
	}

	/**
	 * Reads a declared private field by name; a misspelled name throws NoSuchFieldException.
	 */
	private static Object field(GetServiceRequest request, String name) throws Exception {
		Field field = GetServiceRequest.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(request);
	}

	@Test
	public void beforeVersionTwoTheAccountComesFromTheBinder() throws Exception {
		Parcel parcel = Parcel.obtain();
		int start = SafeParcelWriter.beginObjectHeader(parcel);
		// Version 1 in field 1 selects the old path: the binder in field 5 is asked for the
		// account, and the account written in field 8 loses.
		SafeParcelWriter.writeInt(parcel, 1, 1);
		SafeParcelWriter.writeIBinder(parcel, 5, accessor, false);
		SafeParcelWriter.writeParcelable(parcel, 8, sent, 0, false);
		SafeParcelWriter.finishObjectHeader(parcel, start);
		GetServiceRequest old = read(parcel);
		// On that path the account is taken from the binder, and the binder field itself stays
		// null.
		assertEquals(fromBinder, field(old, "account"));
		assertNull(field(old, "accountBinder"));
	}

	@Test
	public void fromVersionTwoTheBinderAndAccountAreBothKept() throws Exception {
		Bundle extras = new Bundle();
		extras.putString("k", "v");
		GetServiceRequest request = new GetServiceRequest(5).setAccount(sent).setAccountAccessor(accessor).setPackageName("p")
				.setExtras(extras).setScopes(Collections.singleton(new Scope("s")))
				.setOptionalFeatures(new Feature[] {new Feature("f")});
		Parcel parcel = Parcel.obtain();
		request.writeToParcel(parcel, 0);
		GetServiceRequest read = read(parcel);
		assertEquals(sent, field(read, "account"));
		assertSame(accessor, field(read, "accountBinder"));
		// Writing stamps the request's own version, 4, while the constructor argument 5 comes back
		// as the type.
		assertEquals(4, field(read, "version"));
		assertEquals(5, field(read, "type"));
		assertEquals("p", field(read, "packageName"));
		assertEquals("v", ((Bundle) field(read, "extras")).getString("k"));
		assertEquals(1, ((Scope[]) field(read, "scopes")).length);
		assertEquals(1, ((Feature[]) field(read, "optionalFeatures")).length);
		// No client features were set, so that field reads back as null.
		assertNull(field(read, "clientFeatures"));
		// useCallerAccount reads back true, although none of the setters above sets it.
		assertTrue((Boolean) field(read, "useCallerAccount"));
	}
}

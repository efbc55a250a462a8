package com.google.android.gms.common.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.ValtaRa_2;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.misHh.Jouc_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AhqwsTest {
	private final Account fromBinder = new Account("binder", "t");
	private final Account sent = new Account("sent", "t");
	private final R3j7i.misHh_2 accessor = new R3j7i.misHh_2() {
		@Override
		public Account getAccount() {
			return fromBinder;
		}
	};

	private static Ahqws read(Parcel parcel) {
		parcel.setDataPosition(0);
		Ahqws read = Ahqws.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		return read;
	}

	private static Object field(Ahqws request, String name) throws Exception {
		Field field = Ahqws.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(request);
	}

	@Test
	public void beforeVersionTwoTheAccountComesFromTheBinder() throws Exception {
		Parcel parcel = Parcel.obtain();
		int start = Jouc_2.misHh(parcel);
		Jouc_2.misHh(parcel, 1, 1);
		Jouc_2.misHh(parcel, 5, accessor, false);
		Jouc_2.misHh(parcel, 8, sent, 0, false);
		Jouc_2.misHh(parcel, start);
		Ahqws old = read(parcel);
		assertEquals(fromBinder, field(old, "SY24f"));
		assertNull(field(old, "MUu"));
	}

	@Test
	public void fromVersionTwoTheBinderAndAccountAreBothKept() throws Exception {
		Bundle extras = new Bundle();
		extras.putString("k", "v");
		Ahqws request = new Ahqws(5).misHh(sent).misHh(accessor).misHh("p").misHh(extras)
				.misHh(Collections.singleton(new Scope("s"))).k71RN(new ValtaRa_2[] {new ValtaRa_2("f")});
		Parcel parcel = Parcel.obtain();
		request.writeToParcel(parcel, 0);
		Ahqws read = read(parcel);
		assertEquals(sent, field(read, "SY24f"));
		assertSame(accessor, field(read, "MUu"));
		assertEquals(4, field(read, "misHh"));
		assertEquals(5, field(read, "k71RN"));
		assertEquals("p", field(read, "ValtaRa"));
		assertEquals("v", ((Bundle) field(read, "O0WXp")).getString("k"));
		assertEquals(1, ((Scope[]) field(read, "Ahqws_3")).length);
		assertEquals(1, ((ValtaRa_2[]) field(read, "R3j7i_3")).length);
		assertNull(field(read, "qS"));
		assertTrue((Boolean) field(read, "eyNtV"));
	}
}

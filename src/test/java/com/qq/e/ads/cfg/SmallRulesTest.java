/*
 * Checks three small helpers. ArrayUtils.concat joins two arrays only when they have the same
 * component type. HttpHeader validates its name and turns a null value into an empty one.
 * MultiProcessFlag can only be set once.
 */
package com.qq.e.ads.cfg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.download.ArrayUtils;

import com.Jalvozo.misHh.header.HttpHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the small utility packages: ArrayUtils, HttpHeader and MultiProcessFlag. */
@RunWith(RobolectricTestRunner.class)
public class SmallRulesTest {
	/**
	 * Passes only when call throws exactly the expected class: a subclass fails the equals check,
	 * and a normal return ends in an AssertionError.
	 */
	private static void assertThrows(Class<? extends Throwable> expected, Runnable call) {
		try {
			call.run();
		} catch (Throwable thrown) {
			assertEquals(expected, thrown.getClass());
			return;
		}
		throw new AssertionError("expected " + expected.getSimpleName());
	}

	@Test
	public void arrayUtilsConcatJoinsMatchingArraysOnly() {
		assertArrayEquals(new int[] {1, 2, 3}, (int[]) ArrayUtils.concat(new int[] {1}, new int[] {2, 3}));
		assertThrows(NullPointerException.class, () -> ArrayUtils.concat(null, new int[0]));
		// int[] and long[] have different component types, so concat rejects the pair with
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> ArrayUtils.concat(new int[0], new long[0]));
	}

	@Test
	public void httpHeaderChecksItsNameAndValue() {
		assertEquals("Range:bytes=0-", new HttpHeader("Range", "bytes=0-").toString());
		// A null value reads back as the empty string, not null.
		assertEquals("", new HttpHeader("Accept", null).getValue());
		assertThrows(NullPointerException.class, () -> new HttpHeader(null, "x"));
		// A name containing a colon is rejected; toString joins name and value with a colon, as in
		// Range:bytes=0-.
		assertThrows(IllegalArgumentException.class, () -> new HttpHeader("a:b", "x"));
	}

	@Test
	public void multiProcessFlagKeepsTheFirstSetting() {
		assertFalse(MultiProcessFlag.isMultiProcess());
		MultiProcessFlag.setMultiProcess(true);
		// Once the flag has been set to true, a later call with false does not clear it.
		MultiProcessFlag.setMultiProcess(false);
		assertTrue(MultiProcessFlag.isMultiProcess());
	}
}

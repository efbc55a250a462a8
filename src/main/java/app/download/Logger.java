/*
 * Writes to the Android log under one shared tag, and only while the static enabled flag is on.
 * Each public method checks the flag and passes a priority, an optional throwable and a message to
 * log, which formats and joins them. The tag is computed once, by decode, in the static
 * initializer.
 */
package app.download;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

public class Logger {
	protected static boolean enabled = false;
	private static String tag = "debug";
	private static final int[] encodedTag = new int[] {};

	/**
	 * Joins the decimal form of each int into one digit string, reads it as a base-10 number and
	 * returns that number's two's-complement bytes as UTF-8 text.
	 */
	private static String decode(int[] encoded) {
		StringBuilder sbDecoded = new StringBuilder(encoded.length);
		for (int i : encoded)
			sbDecoded.append(i);
			
		try {
			return new String(new BigInteger(sbDecoded.toString(), 10).toByteArray(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "debug";
		}
	}

	public static void setEnabled(boolean enabled) {
		Logger.enabled = enabled;
	}

	public static void info(String msg) {
		if (enabled)
			log(Log.INFO, tag, null, msg);
	}

	public static void infoFormat(String text, Object... params) {
		if (enabled)
			log(Log.INFO, tag, null, text, params);
	}

	public static void error(String msg) {
		if (enabled)
			log(Log.ERROR, tag, null, msg);
	}

	public static void error(Throwable throwable) {
		if (enabled)
			log(Log.ERROR, tag, throwable, null);
	}

	public static void warn(String msg) {
		if (enabled)
			log(Log.WARN, tag, null, msg);
	}

	public static void warn(String msg, Throwable throwable) {
		if (enabled)
			log(Log.WARN, tag, throwable, msg);
	}

	public static void warnFormat(String text, Object... params) {
		if (enabled)
			log(Log.WARN, tag, null, text, params);
	}

	protected static void log(int priority, String tag, Throwable throwable, String msg, Object... args) {
		// A null message gives empty text, and String.format runs only when arguments are passed,
		// so a lone message containing a % sign is printed as is.
		String text = (null == msg) ? "" : (args.length > 0 ? String.format(msg, args) : msg);
		if (null != throwable)
			text = text + '\n' + Log.getStackTraceString(throwable);
		Log.println(priority, tag, text);
	}

	static {
		tag = decode(encodedTag);
	}
}

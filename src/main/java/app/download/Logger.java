package app.download;

import android.util.Log;

public class Logger {
	protected static boolean enabled = false;

	protected static void log(int priority, String tag, Throwable throwable, String msg, Object... args) {
		String text = (null == msg) ? "" : (args.length > 0 ? String.format(msg, args) : msg);
		if (null != throwable)
			text = text + '\n' + Log.getStackTraceString(throwable);
		Log.println(priority, tag, text);
	}
}

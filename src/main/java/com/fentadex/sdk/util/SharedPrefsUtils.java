/*
 * Reads and writes single values in a private SharedPreferences file, "epay_data" unless a file
 * name is given. Reads pick the typed getter from the type of the default value. Writes pick the
 * putter from the runtime type of the value and save through EditorCompat.
 */
package com.fentadex.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SharedPreferences 辅助类
 */
public final class SharedPrefsUtils {

	/**
	 * 获得默认 SP中保存的信息
	 */
	public static Object getValue(Context context, String key, Object defaultObject) {

		return getValueFrom(context, "epay_data", key, defaultObject);
	}

	/**
	 * 根据key来获取value 获得指定 SP中保存的信息
	 */
	public static Object getValueFrom(Context context, String spKey, String key, Object defaultObject) {
		SharedPreferences sp = context.getSharedPreferences(spKey, Context.MODE_PRIVATE);

		// A null default, or a default of any other type, returns null. A stored value of a
		// different type makes SharedPreferences throw ClassCastException.
		if (defaultObject instanceof String) {
			return sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}

		return null;
	}

	/**
	 * 将默认 SP中保存键值对
	 */
	public static void putValue(Context context, String key, Object object) {
		putValueTo(context, "epay_data", key, object);
	}

	/**
	 * 将指定 SP中保存键值对
	 */
	public static void putValueTo(Context context, String spKey, String key, Object object) {

		SharedPreferences sp = context.getSharedPreferences(spKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// Any other type is stored as its toString text and can be read back only as a String.
			// A null value throws NullPointerException here.
			editor.putString(key, object.toString());
		}

		EditorCompat.applyEditor(editor);
	}

	/**
	 * 优先通过反射调用apply方法，否则调用commit
	 */
	private static class EditorCompat {
		/**
		 * Looked up once when EditorCompat is first used, then reused for every save.
		 */
		private static final Method applyMethod = findApplyMethod();

		private static Method findApplyMethod() {
			try {
				Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
				return cls.getMethod("apply");
			} catch (NoSuchMethodException unused) {
				// fall through
			}
			return null;
		}

		public static void applyEditor(SharedPreferences.Editor editor) {
			try {
				// apply saves in the background and does not report failure. commit is used when
				// apply is missing or its call fails; it writes synchronously, and its result is
				// ignored.
				if (applyMethod != null) {
					applyMethod.invoke(editor);
					return;
				}
			} catch (IllegalArgumentException unused) {
				// fall through
			} catch (IllegalAccessException unused) {
				// fall through
			} catch (InvocationTargetException unused) {
				// fall through
			}
			editor.commit();
		}
	}

}

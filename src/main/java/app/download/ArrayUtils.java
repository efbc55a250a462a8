/*
 * Joins two arrays with the same component type into a new array that holds the elements of the
 * first, then those of the second, using reflection so that primitive arrays work too.
 */
package app.download;

import java.lang.reflect.Array;

public class ArrayUtils {
	public static Object concat(Object a, Object b) {
		if ((null == a) || (null == b))
			throw new NullPointerException();

		Class aClass = a.getClass().getComponentType();
		if (!aClass.equals(b.getClass().getComponentType()))
			throw new IllegalArgumentException();

		Object ret = null;
		int aLength = Array.getLength(a), retLength = aLength
				+ Array.getLength(b);

		ret = Array.newInstance(aClass, retLength);

		// With a of length 2 and b of length 3, index i from 2 to 4 takes b[i - 2].
		for (int i = 0; i < retLength; ++i)
			Array.set(ret, i, i < aLength ? Array.get(a, i) : Array.get(b, i
					- aLength));

		return ret;
	}
}

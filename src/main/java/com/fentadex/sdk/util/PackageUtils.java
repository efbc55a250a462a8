/*
 * Checks whether a package is installed by collecting the name of every package the PackageManager
 * lists and testing membership; a null list gives false.
 */
package com.fentadex.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility helpers for package checks.
 */
public class PackageUtils {
	public static boolean isPackageInstalled(Context context, String packageName) {
		final PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> packages = packageManager.getInstalledPackages(0);

		List<String> names = new ArrayList<String>();
		if (packages != null) {
			for (int i = 0; i < packages.size(); i++) {
				names.add(packages.get(i).packageName);
			}
		}
		return names.contains(packageName);
	}

}

/*
 * Holds app-wide storage paths, built once when the class loads, and mutable static switches that
 * start false and are shared by every screen that reads them.
 */
package com.torlavio.my;

import android.os.Environment;

public class MyType {
	// path
	public static final String appDataDir = getExternalRootDir() + "Android/data/com.torlavio.remobell/";
	public static final String appDir = getExternalRootDir() + "Remobell/";

	// flag
	public static boolean flagA;
	public static boolean flagB;
	public static boolean flagC;
	public static boolean flagD;
	public static boolean flagE;
	public static boolean flagF;
	// the hidden menu's switches (LoginActivity, saved in pref_app) and the feature switches the screens read
	public static boolean showLogcat, saveLogcat, hiddenFunc, debugMode, devMode, flag, hideCountrySelect;
	public static boolean newAttrEnabled, pirParamsEnabled, rssiAlarmEnabled, useDevServer, useEventChannels, useNetworkRequest;

	private static String getExternalRootDir() {
		String path = Environment.getExternalStorageDirectory().getPath();
		// Assumes a non-empty path. The check adds a missing separator, so /storage/emulated/0
		// becomes /storage/emulated/0/ and the relative suffixes above join correctly.
		char lastLetter = path.substring(path.length() - 1).charAt(0);

		if (lastLetter != '/') {
			path += "/";
		}

		return path;
	}

}

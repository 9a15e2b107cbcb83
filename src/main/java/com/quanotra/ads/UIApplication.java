/*
 * Holds the app-wide background counts and sets up the lock flags. On start it reads from a string
 * resource how many backgrounds unlock by notification, and counts the bg drawables found by
 * reflection. Only when no flag for bg1 exists yet does it write a flag for every background: the
 * first (total minus unlockCount) in sorted order open, the rest locked. getNextLockedBackground
 * walks the same sorted order and returns the first locked key, or null when none is locked.
 */
package com.quanotra.ads;

import android.app.Application;
import android.content.Context;

import com.MermaidLiveWallpaperHD.R;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.TreeSet;

public class UIApplication extends Application {
	public static int totalBackgrounds = 10;
	public static int unlockCount = 5;

	@Override
	public void onCreate() {
		super.onCreate();
		// Integer.parseInt throws if the resource text is not a number, which stops application
		// start.
		unlockCount = Integer.parseInt(getApplicationContext().getResources()
				.getString(R.string.number_of_notifications));
		totalBackgrounds = backgroundNames().size();
		initBackgroundLocks();
	}

	void initBackgroundLocks() {
		if (!getSharedPreferences(WallpaperActivity.prefsName, MODE_PRIVATE).contains(
				"backgrounds_bg1")) {
			int i = 0;
			for (String key : sortedBackgroundNames(backgroundNames())) {
				i++;
				// E.g. 10 backgrounds with unlockCount 5: the first five keys are written false
				// and the last five true; if unlockCount is 10 or more, all are locked.
				if (i <= totalBackgrounds - unlockCount) {
					getSharedPreferences(WallpaperActivity.prefsName, MODE_PRIVATE).edit()
							.putBoolean("backgrounds_" + key, false).apply();
				} else {
					getSharedPreferences(WallpaperActivity.prefsName, MODE_PRIVATE).edit()
							.putBoolean("backgrounds_" + key, true).apply();
				}
			}
		}
	}

	/**
	 * Collects every public field of R.drawable whose name starts with "bg".
	 */
	public static HashSet<String> backgroundNames() {
		HashSet<String> names = new HashSet<String>();
		for (Field f : R.drawable.class.getFields()) {
			try {
				if (f.getName().startsWith("bg")) {
					names.add(f.getName());
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return names;
	}

	public static TreeSet<String> sortedBackgroundNames(HashSet<String> set) {
		// Only the comparator decides the final order; keys it reports as equal are kept once.
		TreeSet<String> source = new TreeSet<String>(set);
		TreeSet<String> result = new TreeSet<String>(new BackgroundComparator());
		result.addAll(source);
		return result;
	}

	public static String getNextLockedBackground(Context context) {
		String lockedBackground = null;
		for (String key : sortedBackgroundNames(backgroundNames())) {
			boolean locked = context.getSharedPreferences(
					WallpaperActivity.prefsName, Context.MODE_PRIVATE).getBoolean(
					"backgrounds_" + key, false);
			if (locked) {
				lockedBackground = key;
				break;
			}
		}
		return lockedBackground;
	}
}

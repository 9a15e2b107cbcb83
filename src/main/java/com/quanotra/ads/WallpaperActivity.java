/*
 * Live wallpaper service that creates MermaidWallpaperEngine instances and keeps shared drawing
 * state for them. That state covers display density, a random generator, ARGB_4444 decode options,
 * and a background bitmap and scale step that are reloaded whenever a preference changes. The
 * "optionBackground" value names a drawable looked up by name, with the firstPicture string as the
 * default.
 */
package com.quanotra.ads;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;

import com.MermaidLiveWallpaperHD.R;

import java.util.Random;

public class WallpaperActivity extends WallpaperService implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	final Handler handler = new Handler();
	public static final String SHARED_PREFS_NAME = "wallpaper_settings";
	/**
	 * AlarmReceiver, UIApplication and PartSelectableList all read the lock flags from the
	 * preferences file with this name.
	 */
	public static String prefsName = SHARED_PREFS_NAME;

	Bitmap backgroundBitmap;

	float scaleStep;

	SharedPreferences prefs;

	public float density;

	int width;
	int height;

	Random random;

	double timeOffset = 0;

	BitmapFactory.Options bitmapOptions;
	boolean visible;

	public static boolean initialized = false;

	@Override
	public void onCreate() {
		super.onCreate();

		density = getResources().getDisplayMetrics().density;

		random = new Random();

		bitmapOptions = new BitmapFactory.Options();
		// ARGB_4444 uses two bytes per pixel instead of four, halving bitmap memory at the cost of
		// colour depth.
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
		bitmapOptions.inPurgeable = true;
		bitmapOptions.inInputShareable = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		return new MermaidWallpaperEngine(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		String bg = sharedPreferences.getString("optionBackground",
				getString(R.string.firstPicture));
		// scaleStep is parsed from a stored string, default "0.02"; a non-numeric value throws.
		scaleStep = Float.valueOf(prefs.getString("optionTwo", "0.02"));
		int resId = getResources().getIdentifier(bg, "drawable",
				getPackageName());
		// Decoded without bitmapOptions, so the ARGB_4444 setting does not apply to this bitmap.
		backgroundBitmap = BitmapFactory.decodeResource(getResources(), resId);
	}

}

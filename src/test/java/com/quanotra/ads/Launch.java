/*
 * Builds whatever activity class the package manager's launch intent names, casts it to
 * MainActivity and idles the main looper so startup tasks run. It then prints the visibility of
 * the two buttons and the class of the banner's first child. Next it creates WallpaperActivity and
 * one engine and prints the stored background choice, with the firstPicture string as fallback,
 * the background bitmap's size, the particle count and scaleStep. It asserts nothing, so it fails
 * only if a lookup, cast or call throws.
 */
package com.quanotra.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric stands for Android and starts the app as its manifest says (the
 * application, the launcher activity, the wallpaper service with one engine), then prints what
 * they show. Run with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Loading the class by its name lets the manifest's launcher entry decide which activity
        // starts; the cast fails if that activity is not a MainActivity.
        MainActivity main = (MainActivity) Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Main screen: \"Take me there\" " + shown(main.takeMeThereButton)
                + ", \"More live wallpapers\" " + shown(main.moreWallpapersButton)
                + ", banner " + main.adView.getChildAt(0).getClass().getName());

        WallpaperActivity service = Robolectric.buildService(WallpaperActivity.class).create().get();
        MermaidWallpaperEngine engine = (MermaidWallpaperEngine) service.onCreateEngine();
        System.out.println("Wallpaper engine: background "
                + service.prefs.getString("optionBackground", service.getString(com.MermaidLiveWallpaperHD.R.string.firstPicture))
                + " (" + service.backgroundBitmap.getWidth() + "x" + service.backgroundBitmap.getHeight()
                + "), " + engine.particles.size() + " particles, speed " + service.scaleStep);
    }

    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}

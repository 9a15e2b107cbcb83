/*
 * Robolectric tests of the live-wallpaper engine, with native graphics so drawn pixels can be read
 * back. Setup creates the wallpaper service, takes its engine and gives it a 320 by 570 surface;
 * frames are drawn into an offscreen bitmap through drawScene. Animation steps come from
 * updateParticles, called directly or run by advancing the main looper, while touch is split
 * between onTouchEvent, which records the finger, and spawnAtTouch, which moves a particle there.
 * Preference commits through the service are checked to reach its scale step and background
 * bitmap.
 */
package com.quanotra.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    WallpaperActivity service;
    MermaidWallpaperEngine engine;

    @Before
    public void startEngine() {
        service = Robolectric.buildService(WallpaperActivity.class).create().get();
        engine = (MermaidWallpaperEngine) service.onCreateEngine();
        // Gives the engine the 320x570 size that the pixel and bounds checks below assume.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 320, 570);
    }

    Particle particle(int i) {
        return engine.particles.get(i);
    }

    Bitmap frame() {
        Bitmap frame = Bitmap.createBitmap(320, 570, Bitmap.Config.ARGB_8888);
        engine.drawScene(new Canvas(frame));
        return frame;
    }

    @Test
    public void drawsTheChosenBackgroundStretchedUnderFifteenParticles() {
        assertEquals(15, engine.particles.size());
        Bitmap frame = frame();
        // Opposite corners show the default colour, so the background is stretched over the whole
        // surface.
        assertEquals(0xff1e88e5, frame.getPixel(2, 2));
        assertEquals(0xff1e88e5, frame.getPixel(317, 567));
        Bitmap bare = Bitmap.createBitmap(320, 570, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 15; i++) {
            particle(i).alpha = 0;
        }
        // Drawing again with every particle fully transparent must give a different frame, which
        // shows the particles add visible pixels.
        engine.drawScene(new Canvas(bare));
        assertFalse(frame.sameAs(bare));
    }

    @Test
    public void animatesEveryFortyMillisecondsWhileVisibleOnly() {
        float scale = particle(0).scale;
        int alpha = particle(0).alpha;
        // Becoming visible runs one step at once: scale rises by 0.02 and alpha by 1.
        engine.onVisibilityChanged(true);
        assertEquals(scale + 0.02f, particle(0).scale, 1e-4);
        assertEquals(alpha + 1, particle(0).alpha);
        // Each 40 ms of looper time adds one more step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        assertEquals(scale + 0.04f, particle(0).scale, 1e-4);
        engine.onVisibilityChanged(false);
        // While hidden, a full second of looper time runs no steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(scale + 0.04f, particle(0).scale, 1e-4);
        engine.onVisibilityChanged(true);
        // Becoming visible runs one more immediate step, but after the surface is destroyed no
        // further steps run, for three in total.
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(scale + 0.06f, particle(0).scale, 1e-4);
    }

    @Test
    public void particlesBounceBetweenTheirSizeAndAlphaBounds() {
        Particle p = particle(0);
        p.scale = 0.95f;
        p.alpha = 249;
        // Near the upper bounds, with scale 0.95 and alpha 249, one step turns the particle to
        // shrinking and fading.
        engine.updateParticles(null);
        assertTrue(p.shrinking);
        assertTrue(p.fading);
        p.scale = 0.02f;
        p.alpha = 51;
        // Near the lower bounds one step reverses both again, and the particle must then lie
        // inside the surface with a rotation below 350.
        engine.updateParticles(null);
        assertFalse(p.shrinking);
        assertFalse(p.fading);
        assertTrue(p.x >= 0 && p.x < 320 && p.y >= 0 && p.y < 570);
        assertTrue(p.rotation >= 0 && p.rotation < 350);
        // Over the reversing step and this one the net change is zero, so scale and alpha end
        // where they began.
        engine.updateParticles(null);
        assertEquals(0.02f, p.scale, 1e-4);
        assertEquals(51, p.alpha);
    }

    @Test
    public void aTapMovesOneParticleToTheFingerAtFullSizeAndAlpha() {
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 120, 0));
        // ACTION_DOWN at (100, 120) only records the finger; spawnAtTouch then moves exactly one
        // particle there.
        engine.spawnAtTouch(null);
        int moved = 0;
        Particle touched = null;
        for (int i = 0; i < 15; i++) {
            if (particle(i).x == 100 && particle(i).y == 120) {
                moved++;
                touched = particle(i);
            }
        }
        assertEquals(1, moved);
        assertEquals(1.0f, touched.scale, 0);
        assertEquals(255, touched.alpha);
        assertEquals(0, touched.rotation);
        // At scale 1 and rotation 0 the bitmap's top-left corner sits at the particle's x and y:
        // bitmap pixel (16, 16) lands at (116, 136).
        assertEquals(touched.bitmap.getPixel(16, 16), frame().getPixel(116, 136));
        // Marking x as 7 shows that neither a second call while pressed nor one after ACTION_UP
        // moves this particle back to the finger.
        touched.x = 7;
        engine.spawnAtTouch(null);
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 120, 0));
        engine.spawnAtTouch(null);
        assertEquals(7, touched.x);
    }

    @Test
    public void aNewBackgroundOrSpeedReachesTheRunningWallpaper() {
        // Committing the preferences alone changes the running service's step and background, with
        // no restart, and the next frame no longer shows the default colour.
        service.prefs.edit().putString("optionBackground", "bg3").putString("optionTwo", "0.04").commit();
        assertEquals(0.04f, service.scaleStep, 0);
        assertEquals(0xff43a047, service.backgroundBitmap.getPixel(0, 0));
        assertNotEquals(0xff1e88e5, frame().getPixel(2, 2));
    }
}

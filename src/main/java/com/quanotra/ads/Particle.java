package com.quanotra.ads;

import android.graphics.Bitmap;

/**
 * One floating particle of the wallpaper: its picture, place, size, turn and opacity, and whether
 * it is shrinking and fading at the moment.
 */
class Particle {
    Bitmap bitmap;
    int x;
    int y;
    float scale;
    int rotation;
    int alpha;
    boolean shrinking;
    boolean fading;

    Particle(Bitmap bitmap, int x, int y, float scale, int rotation, int alpha) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.rotation = rotation;
        this.alpha = alpha;
    }
}

/*
 * Draws an animated live wallpaper: a background bitmap stretched over the surface, with fifteen
 * sprite particles on top that grow and shrink, fade in and out, and jump to random spots when
 * they vanish. The constructor loads preferences, the background and the sprites into fields of
 * the shared WallpaperActivity. redraw then locks the canvas, draws, moves a particle to any new
 * press, posts, steps the particles and reposts itself through EngineRedrawTask every 40 ms while
 * the activity's visible flag is set. Visibility, surface, offset and touch callbacks start or
 * stop that loop.
 */
package com.quanotra.ads;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.MermaidLiveWallpaperHD.R;

import java.util.ArrayList;

class MermaidWallpaperEngine extends WallpaperService.Engine {
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    final WallpaperActivity activity;
    private final Paint particlePaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    /**
     * Holds the last ACTION_DOWN position in surface pixels; -1 on either axis means no press is
     * waiting for spawnAtTouch.
     */
    private float touchX = -1, touchY = -1;

    private float offsetX;
    private float offsetY;

    /**
     * spawnAtTouch sets this, and any non-down touch event clears it, so a finger held down moves
     * only one particle.
     */
    boolean touchHandled = false;
    ArrayList<Particle> particles = new ArrayList<Particle>();
    /**
     * One Runnable instance is reused so that removeCallbacks can cancel the queued frame before
     * another is posted.
     */
    private final Runnable redrawTask = new EngineRedrawTask(this);
    Matrix matrix = new Matrix();

    MermaidWallpaperEngine(WallpaperActivity activity) {
        // Engine is an inner class of WallpaperService, so the enclosing service instance has to
        // be given through this qualified super call.
        activity.super();
        this.activity = activity;

        particlePaint.setTextSize(72);
        particlePaint.setAntiAlias(true);
        particlePaint.setFilterBitmap(true);
        particlePaint.setDither(true);

        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setFilterBitmap(true);
        backgroundPaint.setDither(true);

        // The activity becomes the preference listener and is called once directly with a null
        // key, before the stored values are read below.
        activity.prefs = activity.getSharedPreferences(
                WallpaperActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        activity.prefs.registerOnSharedPreferenceChangeListener(activity);
        activity.onSharedPreferenceChanged(activity.prefs, null);

        // The preference holds a drawable's resource name, with the firstPicture string as the
        // default; getIdentifier gives 0 when no drawable matches.
        String picture = activity.prefs.getString("optionBackground",activity.getString(R.string.firstPicture));
        // The per-frame scale step is stored as text; Float.valueOf throws on non-numeric text.
        // With the default 0.02, a particle needs about 48 frames to go from 0.01 to 0.96, roughly
        // two seconds at 40 ms per frame.
        activity.scaleStep = Float.valueOf(activity.prefs.getString("optionTwo", "0.02"));

        int imageId = activity.getResources().getIdentifier(picture, "drawable", activity.getPackageName());
        activity.backgroundBitmap = BitmapFactory.decodeResource(activity.getResources(), imageId);

        Particle item1,item2,item3,item4,item5,item6,item7,item8,item9,item10,item11,item12,item13,item14,item15;
        // Before KitKat the sprites are decoded with the activity's bitmapOptions, and from KitKat
        // on with default options. Both branches build the same fifteen particles.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT) {
            // Each position is given in dp and converted to pixels by multiplying by density and
            // adding 0.5 before the int cast, which rounds to nearest. For example, 533.3333 dp at
            // density 2.0 gives 1067.17, which becomes 1067.
            item1 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e1, activity.bitmapOptions), (int) ((20.3333 * activity.density) + 0.5), (int) ((533.3333 * activity.density) + 0.5), 0.8f, 1, 50);
            item2 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e2, activity.bitmapOptions), (int) ((100 * activity.density) + 0.5), (int) ((450.3333 * activity.density) + 0.5), 0.9f, 57, 120);
            item3 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e3, activity.bitmapOptions), (int) ((120 * activity.density) + 0.5), (int) ((500.3333 * activity.density) + 0.5), 0.5f, 27, 180);
            item4 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e4, activity.bitmapOptions), (int) ((200 * activity.density) + 0.5), (int) ((255.3333 * activity.density) + 0.5), 0.7f, 95, 220);
            item5 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e5, activity.bitmapOptions), (int) ((240 * activity.density) + 0.5), (int) ((150.3333 * activity.density) + 0.5), 0.4f, 25, 20);
            item6 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e6, activity.bitmapOptions), (int) ((280 * activity.density) + 0.5), (int) ((350.3333 * activity.density) + 0.5), 0.2f, 95, 255);
            item7 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e7, activity.bitmapOptions), (int) ((35 * activity.density) + 0.5), (int) ((400.3333 * activity.density) + 0.5), 0.5f, 120, 25);
            item8 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e8, activity.bitmapOptions), (int) ((175 * activity.density) + 0.5), (int) ((100.3333 * activity.density) + 0.5), 0.9f, 2, 200);
            item9 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e9, activity.bitmapOptions), (int) ((280 * activity.density) + 0.5), (int) ((300.3333 * activity.density) + 0.5), 0.7f, 25, 200);
            item10 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e1, activity.bitmapOptions), (int) ((50.3333 * activity.density) + 0.5), (int) ((533.3333 * activity.density) + 0.5), 0.5f, 250, 155);
            item11 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e2, activity.bitmapOptions), (int) ((150.3333 * activity.density) + 0.5), (int) ((500.3333 * activity.density) + 0.5), 0.72f, 200, 24);
            item12 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e8, activity.bitmapOptions), (int) ((300 * activity.density) + 0.5), (int) ((533.3333 * activity.density) + 0.5), 0.3f, 2, 255);
            item13 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e9, activity.bitmapOptions), (int) ((20 * activity.density) + 0.5), (int) ((250.3333 * activity.density) + 0.5), 0.1f, 25, 200);
            item14 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e3, activity.bitmapOptions), (int) ((180 * activity.density) + 0.5), (int) ((124.3333 * activity.density) + 0.5), 0.4f, 85, 200);
            item15 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e4, activity.bitmapOptions), (int) ((280 * activity.density) + 0.5), (int) ((200.3333 * activity.density) + 0.5), 0.9f, 35, 200);
        }else{
            item1 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e1), (int) ((20.3333 * activity.density) + 0.5), (int) ((533.3333 * activity.density) + 0.5), 0.8f, 1, 50);
            item2 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e2), (int) ((100 * activity.density) + 0.5), (int) ((450.3333 * activity.density) + 0.5), 0.9f, 57, 120);
            item3 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e3), (int) ((120 * activity.density) + 0.5), (int) ((500.3333 * activity.density) + 0.5), 0.5f, 27, 180);
            item4 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e4), (int) ((200 * activity.density) + 0.5), (int) ((255.3333 * activity.density) + 0.5), 0.7f, 95, 220);
            item5 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e5), (int) ((240 * activity.density) + 0.5), (int) ((150.3333 * activity.density) + 0.5), 0.4f, 25, 20);
            item6 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e6), (int) ((280 * activity.density) + 0.5), (int) ((350.3333 * activity.density) + 0.5), 0.2f, 95, 255);
            item7 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e7), (int) ((35 * activity.density) + 0.5), (int) ((400.3333 * activity.density) + 0.5), 0.5f, 120, 25);
            item8 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e8), (int) ((175 * activity.density) + 0.5), (int) ((100.3333 * activity.density) + 0.5), 0.9f, 2, 200);
            item9 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e9), (int) ((280 * activity.density) + 0.5), (int) ((300.3333 * activity.density) + 0.5), 0.7f, 25, 200);
            item10 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e1), (int) ((50.3333 * activity.density) + 0.5), (int) ((533.3333 * activity.density) + 0.5), 0.5f, 250, 155);
            item11 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e2), (int) ((150.3333 * activity.density) + 0.5), (int) ((500.3333 * activity.density) + 0.5), 0.72f, 200, 24);
            item12 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e8), (int) ((300 * activity.density) + 0.5), (int) ((533.3333 * activity.density) + 0.5), 0.3f, 2, 255);
            item13 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e9), (int) ((20 * activity.density) + 0.5), (int) ((250.3333 * activity.density) + 0.5), 0.1f, 25, 200);
            item14 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e3), (int) ((180 * activity.density) + 0.5), (int) ((124.3333 * activity.density) + 0.5), 0.4f, 85, 200);
            item15 = new Particle(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e4), (int) ((280 * activity.density) + 0.5), (int) ((200.3333 * activity.density) + 0.5), 0.9f, 35, 200);
        }

        // List order is draw order, so later particles are painted over earlier ones.
        particles.add(item1);
        particles.add(item2);
        particles.add(item3);
        particles.add(item4);
        particles.add(item5);
        particles.add(item6);
        particles.add(item7);
        particles.add(item8);
        particles.add(item9);
        particles.add(item10);
        particles.add(item11);
        particles.add(item12);
        particles.add(item13);
        particles.add(item14);
        particles.add(item15);

        // Draws a first frame if the surface can be locked; the loop only keeps going if the
        // activity's visible flag is already set.
        redraw();
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // Without this call, onTouchEvent receives nothing and presses cannot move particles.
        setTouchEventsEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queued frame is cancelled before recycling because drawScene draws every particle's
        // bitmap; nulling each one keeps the loop from recycling it again.
        activity.handler.removeCallbacks(redrawTask);
        for (int i = 0; i < particles.size(); i++) {
            if (particles.get(i).bitmap != null) {
                particles.get(i).bitmap.recycle();
                particles.get(i).bitmap = null;
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // redraw checks this flag before reposting; the explicit removal below stops the loop at
        // once rather than after one more frame.
        activity.visible = visible;
        if (visible) {
            redraw();
        } else {
            activity.handler.removeCallbacks(redrawTask);
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder,
                                 int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        offsetX = 0;
        offsetY = 0;
        // updateParticles uses this size for respawn positions through Random.nextInt, which
        // throws on a bound of 0, so it must be set before any particle shrinks to 0.01.
        activity.height = height;
        activity.width = width;
        getSurfaceHolder();
        canvas = null;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        // The surface is gone, so the loop is stopped both by clearing the flag and by dropping
        // the queued frame.
        activity.visible = false;
        activity.handler.removeCallbacks(redrawTask);
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset,
                                 float xOffsetStep, float yOffsetStep, int xPixelOffset,
                                 int yPixelOffset) {
        // Offset changes, such as a home-screen page swipe, restart the loop if it had stopped;
        // the offset values themselves are not read.
        if (!activity.visible) {
            activity.visible = true;
            redraw();
        }
    }

    @Override
    public void onTouchEvent(MotionEvent e) {
        // Only a press records a position. Any other action, moves and lifts included, clears it
        // and rearms touchHandled. Example: a press at (300, 500) makes the next redraw move one
        // random particle there.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = e.getX();
            touchY = e.getY();
            if (!activity.visible) {
                activity.visible = true;
                redraw();
            }
        } else {
            touchHandled = false;
            touchX = -1;
            touchY = -1;
        }
        super.onTouchEvent(e);
    }

    /**
     * Draws one frame and schedules the next: lock, draw the scene, apply a waiting press, post,
     * then, while visible, step the particles and repost 40 ms later, about 25 frames per second
     * plus drawing time.
     */
    void redraw() {
        surfaceHolder = getSurfaceHolder();
        canvas = null;
        try {
            canvas = surfaceHolder.lockCanvas();
            // lockCanvas may return null, for example when the surface is not ready; then nothing
            // is drawn, but the scheduling below still runs.
            if (canvas != null) {
                drawScene(canvas);
                spawnAtTouch(canvas);
            }
        } finally {
            // Posting sits in finally so the canvas is released even if drawing throws; an
            // IllegalArgumentException from posting is printed so that rescheduling still happens.
            try {
                if (canvas != null)
                    surfaceHolder.unlockCanvasAndPost(canvas);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // Removing first keeps at most one frame queued when visibility, offset or touch callbacks
        // call redraw while a frame is pending.
        activity.handler.removeCallbacks(redrawTask);
        if (activity.visible) {
            updateParticles(canvas);
            activity.handler.postDelayed(redrawTask, 40);
        }
    }

    void drawScene(Canvas canvas) {
        canvas.save();
        canvas.translate(offsetX, offsetY);
        // The pink fill shows only where the background bitmap, stretched over the whole canvas,
        // has transparent pixels.
        canvas.drawColor(Color.parseColor("#F772A7"));
        canvas.drawBitmap(activity.backgroundBitmap,new Rect(0,0,activity.backgroundBitmap.getWidth(), activity.backgroundBitmap.getHeight()),new Rect(0, 0, canvas.getWidth(), canvas.getHeight()),backgroundPaint);

        for (int i = 0; i < particles.size(); i++) {
            // Scale, then rotate, then translate, all about the origin, so the sprite's top-left
            // corner lands at (x, y) and the sprite turns around that corner. A fresh Matrix for
            // each particle keeps transforms from piling up.
            Matrix finalMatrix = new Matrix();
            finalMatrix.postScale(particles.get(i).scale,particles.get(i).scale);
            finalMatrix.postRotate(particles.get(i).rotation);
            finalMatrix.postTranslate(particles.get(i).x,particles.get(i).y);
            // Alpha is set on the shared paint just before each draw, so each sprite uses its own
            // value.
            particlePaint.setAlpha(particles.get(i).alpha);
            canvas.drawBitmap(particles.get(i).bitmap, finalMatrix,particlePaint);
        }
        canvas.restore();
    }

    /**
     * Steps every particle once per frame. Scale moves by scaleStep up to 0.96 and then back down.
     * At 0.01 or less, the particle respawns at a random spot with a rotation of 0 to 349 and
     * grows again. Alpha bounces between 50 and 250 by one per frame, so one sweep takes 200
     * frames, about 8 s.
     */
    public void updateParticles(Canvas canvas) {
        for (int i = 0; i < particles.size(); i++) {
            if (!particles.get(i).shrinking) {
                particles.get(i).scale += activity.scaleStep;
            } else {
                particles.get(i).scale -= activity.scaleStep;
            }
            // Both tests run after the step, so the turning points can be overshot: with step
            // 0.02, a particle at 0.95 reaches 0.97 before it starts to shrink.
            if (particles.get(i).scale >= 0.96) {
                particles.get(i).shrinking = true;
            } else if (particles.get(i).scale <= 0.01) {
                particles.get(i).rotation = activity.random.nextInt(350);
                particles.get(i).shrinking = false;
                particles.get(i).x = activity.random.nextInt(activity.width);
                particles.get(i).y = activity.random.nextInt(activity.height);
            }

            if (!particles.get(i).fading) {
                particles.get(i).alpha += 1;
            } else {
                particles.get(i).alpha -= 1;
            }
            if (particles.get(i).alpha >= 250) {
                particles.get(i).fading = true;
            } else if (particles.get(i).alpha <= 50) {
                particles.get(i).fading = false;
            }
        }
    }

    /**
     * Moves one random particle to a waiting press at scale 1.0, rotation 0 and alpha 255, fading
     * and growing. The update that follows in the same redraw lifts it to 1.02, past 0.96, so it
     * shrinks from then on while its alpha falls from 255. nextInt throws if the list is empty.
     */
    void spawnAtTouch(Canvas canvas) {
        if (touchX >= 0 && touchY >= 0 && !touchHandled) {
            touchHandled = true;
            int index = activity.random.nextInt(particles.size());
            if (index < particles.size()) {
                particles.get(index).x = (int) touchX;
                particles.get(index).y = (int) touchY;
                particles.get(index).alpha = 255;
                particles.get(index).scale = 1.0f;
                particles.get(index).rotation = 0;
                particles.get(index).fading = true;
                particles.get(index).shrinking = false;
            }
        }
    }
}

/*
 * Runnable that the engine posts to its handler so that each run draws one more frame through
 * redraw.
 */
package com.quanotra.ads;

class EngineRedrawTask implements Runnable {
    final MermaidWallpaperEngine engine;

    EngineRedrawTask(MermaidWallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        engine.redraw();
    }
}

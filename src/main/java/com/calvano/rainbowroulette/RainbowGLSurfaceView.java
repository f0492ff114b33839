/*
 * Turns touches into control of a RainbowRenderer that fills the surface. The constructor requests
 * an OpenGL ES 2.0 context and hands drawing to the renderer's thread. Touch handling on the UI
 * thread calls the renderer's synchronized setters: quick taps toggle pause, and longer holds or
 * drags set saturation and brightness from the finger's position.
 */
package com.calvano.rainbowroulette;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Calendar;

public class RainbowGLSurfaceView extends GLSurfaceView {
    private final RainbowRenderer mRenderer;
    private long startClickTime = 0;

    public RainbowGLSurfaceView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        mRenderer = new RainbowRenderer();
        setRenderer(mRenderer);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent e) {
        final float x = e.getX();
        final float y = e.getY();
        // Computed before the switch, so on ACTION_DOWN it measures from the previous press and
        // goes unused.
        final long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startClickTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_UP:
                // A short tap toggles pausing; a long press falls through to adjust the colour.
                if (clickDuration < 200) {
                    mRenderer.togglePause();
                }
            case MotionEvent.ACTION_MOVE:
                if (clickDuration > 200) {
                    // The value is 1 at the centre and 0 at either edge; with width 1000, x of 250
                    // gives 1 - 250/500 = 0.5.
                    mRenderer.setS(1-Math.abs(x - (float) this.getWidth() /2)
                            /((float) this.getWidth() /2));
                    mRenderer.setV(1-Math.abs(y - (float) this.getHeight() /2)
                            /((float) this.getHeight() /2));
                    requestRender();
                }
                break;
        }
        return true;
    }


}

/*
 * Clears the screen each frame to a colour whose hue advances one degree per frame while not
 * paused. onDrawFrame runs on the GL thread, while setS, setV and togglePause are called from
 * touch handling. These methods therefore share the hsv array and the pause flag under the
 * object's lock.
 */
package com.calvano.rainbowroulette;

import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RainbowRenderer implements GLSurfaceView.Renderer {
    /**
     * Last computed RGB components; while paused they keep the last unpaused colour, so touch
     * changes appear only after resuming.
     */
    private float mRed = 0.5f;
    private float mGreen = 0.5f;
    private float mBlue = 0.5f;
    int color;
    private final float[] hsv = new float[]{0f, 0f, 0f};
    private boolean paused = false;

    public synchronized void onDrawFrame(final GL10 gl) {
        if(!paused) {
            // Wraps the hue within 0 to 360: 359 plus 1 gives 360, which becomes 0.
            hsv[0] += 1.0f;
            hsv[0] %= 360.0f;

            color = Color.HSVToColor(hsv);
            mRed = Color.red(color) / 255.0f;
            mGreen = Color.green(color) / 255.0f;
            mBlue = Color.blue(color) / 255.0f;
        }
        GLES20.glClearColor(mRed, mGreen, mBlue, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    public void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
        // Set the background clear color to black.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // Sets full saturation and brightness; this runs again whenever the surface is recreated,
        // replacing values set by touch.
        hsv[1] = 1.0f;
        hsv[2] = 1.0f;
    }

    public void onSurfaceChanged(final GL10 gl, final int width, final int height) {
        // Set the OpenGL viewport to the same size as the surface.
        GLES20.glViewport(0, 0, width, height);
    }

    public synchronized void togglePause() {
        paused = !paused;
    }

    public synchronized void setS(final float s) {
        hsv[1] = s;
        if(hsv[1] > 1.0f) hsv[1] = 1.0f;
        if(hsv[1] < 0.0f) hsv[1] = 0.0f;
    }

    public synchronized void setV(final float v) {
        hsv[2] = v;
        if(hsv[2] > 1.0f) hsv[2] = 1.0f;
        if(hsv[2] < 0.0f) hsv[2] = 0.0f;
    }
}

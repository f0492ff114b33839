/*
 * Robolectric tests that launch the app from its launcher intent and fetch the renderer from the
 * surface view by reflection. Each test then drives frames and synthetic touches by hand and
 * checks the renderer's colour. Setup calls onSurfaceCreated once before any test calls
 * onDrawFrame.
 */
package com.calvano.rainbowroulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Intent launch;
    private ViewGroup content;
    private RainbowGLSurfaceView view;
    private RainbowRenderer renderer;

    @Before
    public void launch() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        content = Robolectric.buildActivity(MainActivity.class, launch).setup().get()
                .findViewById(android.R.id.content);
        // The cast expects the activity's first content child to be the GL surface view.
        view = (RainbowGLSurfaceView) content.getChildAt(0);
        // getDeclaredField with setAccessible reads the field even if it is private.
        final Field field = RainbowGLSurfaceView.class.getDeclaredField("mRenderer");
        field.setAccessible(true);
        renderer = (RainbowRenderer) field.get(view);
        // Under Robolectric the GL thread never draws, so the test calls the renderer as it would.
        renderer.onSurfaceCreated(null, null);
    }

    private void frames(final int count) {
        for (int i = 0; i < count; i++) {
            // A null GL handle is passed, so onDrawFrame is only expected to update color here.
            renderer.onDrawFrame(null);
        }
    }

    private void touch(final int action, final float x, final float y) {
        // Down time and event time are both 0 for every synthetic event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void launcherOpensMainActivity() {
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(view.getWidth() > 0);
        assertEquals(content.getWidth(), view.getWidth());
        assertEquals(content.getHeight(), view.getHeight());
    }

    @Test
    public void eachFrameStepsTheHueOneDegreeAndWrapsAt360() {
        frames(120);
        // 120 one-degree steps reach hue 120, pure green.
        assertEquals(0xFF00FF00, renderer.color);
        // 240 more frames reach 360, which wraps to hue 0, pure red.
        frames(240);
        assertEquals(0xFFFF0000, renderer.color);
    }

    @Test
    public void shortTapPausesAndTheNextResumes() {
        frames(120);
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);
        // Frames after the first tap leave the hue at 120, so the colour stays green.
        frames(120);
        assertEquals(0xFF00FF00, renderer.color);
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);
        // After resuming, 120 more steps take the hue from 120 to 240, pure blue.
        frames(120);
        assertEquals(0xFF0000FF, renderer.color);
    }

    @Test
    public void holdSetsSaturationAndValueFromTheDistanceToTheCentre() throws Exception {
        // The quarter point lies halfway between the centre and the corner, so both components are
        // expected to be 0.5.
        final float x = view.getWidth() / 4f;
        final float y = view.getHeight() / 4f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // The press lasts 250 ms before the move, as the hold case in this test needs.
        Thread.sleep(250);
        touch(MotionEvent.ACTION_MOVE, x, y);
        frames(1);
        final float[] hsv = new float[3];
        Color.colorToHSV(renderer.color, hsv);
        assertEquals(0.5f, hsv[1], 0.01f);
        assertEquals(0.5f, hsv[2], 0.01f);
        // Outside the view the value is clamped to 0: black.
        touch(MotionEvent.ACTION_MOVE, x, view.getHeight() * 2);
        frames(1);
        assertEquals(0xFF000000, renderer.color);
    }
}

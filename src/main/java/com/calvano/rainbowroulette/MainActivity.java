/*
 * Shows a full-screen OpenGL surface whose background colour cycles and responds to touches.
 */
package com.calvano.rainbowroulette;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(new RainbowGLSurfaceView(this, null));
    }
}

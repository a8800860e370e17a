package com.tordevia.braincrack;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only shadow: AndroidGraphics.checkGL20 asks EGL, native code that can't run under
 * Robolectric, so GL 2.0 is taken as present.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}

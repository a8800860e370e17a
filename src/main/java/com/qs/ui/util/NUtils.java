/*
 * Converts a node's 0-255 colour channels and alpha into a libGDX Color.
 */
package com.qs.ui.util;

import com.badlogic.gdx.graphics.Color;
import com.net.mwplay.cocostudio.ui.model.ObjectData;

public class NUtils {
    /** Color from 0-255 values. */
    public static Color getColor(ObjectData.CColor c, int alpha) {
        // 255 maps to 1f and 0 to 0f.
        return new Color(c.R / 255f, c.G / 255f, c.B / 255f, alpha / 255f);
    }
}

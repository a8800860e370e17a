package com.tordevia.braincrack.spine;

import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * The renderer shared by every spine actor; the atlases are not premultiplied.
 */
public class DDSkeletonRenderer extends SkeletonRenderer {
    public DDSkeletonRenderer() {
        setPremultipliedAlpha(false);
    }
}

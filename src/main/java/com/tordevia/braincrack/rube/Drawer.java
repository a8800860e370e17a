package com.tordevia.braincrack.rube;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Draws an ImageData quad as raw sprite vertices scaled by phy2pix.
 */
public class Drawer {

	public interface ImageVertex {

		/* each need 4 corners */
		float[] getCornerX();

		float[] getCornerY();

		String name();

		/** is x flipped */
		boolean getFlipX();
	}

	/* each 5 items are mean a vertex */
	/*
	 * | index | value | meaning | | 0 | x0 | x of vertex 0 | | 1 | y0 | y of vertex 0 | | 2 | c | color of vertex 0 | | 3 | u0 | texture
	 * x of vertex 0 | | 4 | v0 | texture y of vertex 0 | | 5 | x1 | x of vertex 1 | ...
	 */
	// 4 vertices of 5 items; libGDX keeps Sprite.SPRITE_SIZE to its own package
	private static final int SPRITE_SIZE = 20;
	private static final float[] vertex = new float[SPRITE_SIZE];

	private float phy2pix = 1;

	/**
	 * @return the phy2pix
	 */
	public float getPhy2pix() {
		return phy2pix;
	}

	/**
	 * @param phy2pix
	 *            the phy2pix to set
	 */
	public void setPhy2pix(float phy2pix) {
		this.phy2pix = phy2pix;
	}

	/**
	 * @param batch
	 * @param body
	 * @param data
	 * @param textureRegion
	 * @param x
	 * @param y
	 */
	public void draw(Batch batch, Body body, ImageData data, TextureRegion textureRegion, float x, float y) {
		// The passed region wins over data.region. Nothing is drawn when both are null.
		TextureRegion region = textureRegion == null ? data.region : textureRegion;
		if (region != null) {
			float angle;
			if (body != null) {
				angle = body.getAngle();
			} else {
				// With no body, the corners are used as given, with no offset or rotation.
				x = y = angle = 0;
			}
			float[] cx = data.getCornerX();
			float[] cy = data.getCornerY();
			// Exactly 4 corners are expected, since vertex holds 4 vertices of 5 floats each.
			int length = data.getCornerX().length;
			int index;
			if (angle == 0) {
				for (int i = 0; i < length; i++) {
					index = i * 5;
					vertex[index + 0] = (cx[i] + x) * phy2pix;
					vertex[index + 1] = (cy[i] + y) * phy2pix;
				}
			} else {
				float cos = (float) Math.cos(angle);
				float sin = (float) Math.sin(angle);
				for (int i = 0; i < length; i++) {
					// Rotates each corner about the body origin, then offsets it. At angle π/2,
					// corner (1,0) becomes (0,1).
					float ox = cx[i] * cos - cy[i] * sin + x;
					float oy = (cx[i] * sin + cy[i] * cos);
					index = i * 5;
					vertex[index + 0] = ox * phy2pix;
					vertex[index + 1] = (oy + y) * phy2pix;
				}
			}

			// Vertices 0 to 3 get (U,V2), (U2,V2), (U2,V), (U,V). flipX swaps U and U2.
			if (data.getFlipX()) {
				vertex[3] = region.getU2();
				vertex[8] = region.getU();
				vertex[13] = region.getU();
				vertex[18] = region.getU2();
			} else {
				vertex[3] = region.getU();
				vertex[8] = region.getU2();
				vertex[13] = region.getU2();
				vertex[18] = region.getU();
			}

			vertex[4] = vertex[9] = region.getV2();
			vertex[14] = vertex[19] = region.getV();

			float color = batch.getColor().toFloatBits();
			if (data.color != null) {
				// The change is written back into data.color, so it persists. For example, 0.6
				// becomes 0.4, while 0.7 is kept.
				if (data.color.a < 0.7f) {
					data.color.a = 0.4f;
				}
				color = data.color.toFloatBits();
			}
			for (int i = 0; i < length; i++) {
				vertex[i * 5 + 2] = color;
			}
			batch.draw(region.getTexture(), vertex, 0, SPRITE_SIZE);
		}

	}

}

/*
 * Maps an image name to a texture region; AtlasMap implements it with an atlas.
 */
package com.tordevia.braincrack.rube;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface TextureMapper {
	public TextureRegion mapRegion(String name);
}

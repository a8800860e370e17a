/*
 * Holds texture-lookup helpers: AtlasMap answers TextureMapper name lookups from a libGDX
 * TextureAtlas.
 */
package com.tordevia.braincrack.rube;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class ImageSourceImpl {
	
	private ImageSourceImpl() {}
	
	public static class AtlasMap implements TextureMapper{
		TextureAtlas textureAtlas;
		public AtlasMap(TextureAtlas textureAtlas)
		{ this.textureAtlas=textureAtlas;}
		@Override
		public TextureRegion mapRegion(String name){
			// TextureAtlas.findRegion returns null when no region has this name, so callers must
			// handle a null region.
			return this.textureAtlas.findRegion(name); }
	}
	
	
}

/*
 * Loads a TextureAtlas through the AssetManager in two phases that share the `data` field.
 * getDependencies parses the atlas file and returns one Texture descriptor per page, carrying that
 * page's format, mipmap and filter settings. load then attaches the loaded textures to the pages,
 * builds the atlas and pulls the UV bounds of each region without a "split" value inward to whole
 * texels at `scale`. Because of the shared field, getDependencies must run before load for the
 * same file, and one instance handles one atlas at a time.
 */
package com.tordevia.braincrack.spine;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public class MiniTextureAtlasLoader extends SynchronousAssetLoader<TextureAtlas, MiniTextureAtlasLoader.TextureAtlasParameter> {
    /**
     * Parsed atlas description, written by getDependencies and read then cleared by load.
     */
    TextureAtlas.TextureAtlasData data;
    /**
     * Texel grid factor used when insetting region bounds; the one-argument constructor sets it to
     * 0.8.
     */
    final float scale;

    public MiniTextureAtlasLoader(FileHandleResolver resolver, float scale) {
        super(resolver);
        this.scale = scale;
    }

    public MiniTextureAtlasLoader(FileHandleResolver resolver) {
        this(resolver, 0.8f);
    }

    @Override
    public TextureAtlas load(AssetManager assetManager, String fileName, FileHandle file, TextureAtlasParameter parameter) {
        for (TextureAtlas.TextureAtlasData.Page page : data.getPages())
            page.texture = assetManager.get(page.textureFile.path().replaceAll("\\\\", "/"), Texture.class);

        TextureAtlas atlas = new TextureAtlas(data);
        // Shrink region bounds inward to whole texels at the given scale to avoid bleeding
        for (TextureAtlas.AtlasRegion atlasRegion : atlas.getRegions()) {
            // Regions that carry a "split" value are left with their packed bounds.
            if (atlasRegion.findValue("split") == null) {
                float width = atlasRegion.getTexture().getWidth();
                float height = atlasRegion.getTexture().getHeight();
                // Worked example with a texture width of 256 and scale 0.8: U = 0.25 gives 51.2,
                // ceil 52, plus 0.3125 is 52.3125, divided by 0.8 is about 65.39, divided by 256
                // is about 0.2554. U2 = 0.5 gives 102.4, floor 102, minus 0.3125, divided by 0.8
                // is about 127.11, so texels 64 to 128 shrink to about 65.39 to 127.11.
                float newU = MathUtils.ceil(atlasRegion.getU() * width * scale);
                newU += 0.25f / scale;
                newU /= scale;
                newU /= width;
                float newU2 = MathUtils.floor(atlasRegion.getU2() * width * scale);
                newU2 -= 0.25f / scale;
                newU2 /= scale;
                newU2 /= width;

                float newV = MathUtils.ceil(atlasRegion.getV() * height * scale);
                newV += 0.25f / scale;
                newV /= scale;
                newV /= height;

                float newV2 = MathUtils.floor(atlasRegion.getV2() * height * scale);
                newV2 -= 0.25f / scale;
                newV2 /= scale;
                newV2 /= height;

                // U bounds are replaced only when the inset leaves newU below newU2, so a region
                // only a texel or two wide keeps its original U. V bounds follow the same rule.
                if (newU < newU2) {
                    atlasRegion.setU(newU);
                    atlasRegion.setU2(newU2);
                }
                if (newV < newV2) {
                    atlasRegion.setV(newV);
                    atlasRegion.setV2(newV2);
                }
            }
        }
        // Dropping the parsed data means a second load needs a fresh getDependencies call.
        data = null;
        return atlas;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, MiniTextureAtlasLoader.TextureAtlasParameter parameter) {
        // Page image paths are resolved relative to the folder holding the atlas file.
        FileHandle imgDir = file.parent();

        if (parameter != null)
            data = new TextureAtlas.TextureAtlasData(file, imgDir, parameter.flip);
        else {
            data = new TextureAtlas.TextureAtlasData(file, imgDir, false);
        }
        data.getRegions();

        Array<AssetDescriptor> dependencies = new Array();
        for (TextureAtlas.TextureAtlasData.Page page : data.getPages()) {
            TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
            // Each dependency texture takes its format, mipmap and filter settings from the page
            // declaration in the atlas file.
            params.format = page.format;
            params.genMipMaps = page.useMipMaps;
            params.minFilter = page.minFilter;
            params.magFilter = page.magFilter;
            dependencies.add(new AssetDescriptor(page.textureFile, Texture.class, params));
        }

        return dependencies;
    }

    /**
     * Load option; `flip` is passed to the atlas parser and defaults to false.
     */
    public static class TextureAtlasParameter extends AssetLoaderParameters<TextureAtlas> {
        public boolean flip = false;

        public TextureAtlasParameter() {
        }

        public TextureAtlasParameter(boolean flip) {
            this.flip = flip;
        }
    }
}

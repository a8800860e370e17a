/*
 * Loads a BitmapFont through the AssetManager, and getDependencies chooses the source. With
 * preloaded BitmapFontData in the parameter, it adopts that data and returns no dependencies. With
 * an atlas name, it parses the font file and depends on that atlas. Otherwise it parses the font
 * file and depends on one Texture per page image. loadSync builds the font from the atlas region
 * when an atlas name is set. In every other case it creates its own Texture objects from the page
 * files, with mipmaps and linear filtering. loadAsync does nothing.
 */
package com.tordevia.braincrack.spine;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class MyBitmapFontLoader extends AsynchronousAssetLoader<BitmapFont, MyBitmapFontLoader.BitmapFontParameter> {

    /**
     * Font description set by getDependencies and read by loadSync.
     */
    BitmapFont.BitmapFontData data;

    public MyBitmapFontLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, BitmapFontParameter parameter) {
        Array<AssetDescriptor> deps = new Array();

        if (parameter != null && parameter.bitmapFontData != null) {
            this.data = parameter.bitmapFontData;

            // Preloaded data is always treated as unflipped, whatever `flip` says.
            data.flipped = false;

            return deps;
        }

        // A null parameter means an unflipped font.
        this.data = new BitmapFont.BitmapFontData(file, parameter != null ? parameter.flip : false);

        if (parameter != null && parameter.atlasName != null)
            deps.add(new AssetDescriptor<TextureAtlas>(parameter.atlasName, TextureAtlas.class));
        else {
            for (int i = 0; i < data.getImagePaths().length; ++i) {
                FileHandle handle = resolve(data.getImagePath(i));

                TextureLoader.TextureParameter textureParams = new TextureLoader.TextureParameter();

                if (parameter != null) {
                    // Without a parameter, the page textures use TextureParameter defaults.
                    textureParams.genMipMaps = parameter.genMipMaps;
                    textureParams.minFilter = parameter.minFilter;
                    textureParams.magFilter = parameter.magFilter;
                }

                AssetDescriptor<Texture> descriptor = new AssetDescriptor<Texture>(handle, Texture.class, textureParams);

                deps.add(descriptor);
            }
        }

        return deps;
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, BitmapFontParameter parameter) {
    }

    @Override
    public BitmapFont loadSync(AssetManager manager, String fileName, FileHandle file, BitmapFontParameter parameter) {
        BitmapFont font = null;

        if (parameter != null && parameter.atlasName != null) {
            TextureAtlas atlas = manager.get(parameter.atlasName, TextureAtlas.class);
            // The atlas region name is the first page image's file name without its extension; for
            // example, a page "font_0.png" looks up region "font_0". Pages after the first are not
            // consulted.
            String regionName = file.sibling(this.data.imagePaths[0]).nameWithoutExtension();
            TextureAtlas.AtlasRegion region = atlas.findRegion(regionName);
            // A missing region aborts loading with an exception naming both the region and the
            // atlas.
            if (region == null) throw new GdxRuntimeException("Could not find font region " + regionName + " in atlas " + parameter.atlasName);
            font = new BitmapFont(file, region);
        } else {
            int n = data.getImagePaths().length;

            // Pages are loaded directly with mipmaps and linear filtering
            Array<TextureRegion> regions = new Array<>(n);
            for (int i = 0; i < n; ++i) {
                // The second argument requests mipmaps, which the mipmapped minification filter on
                // the next line depends on.
                Texture tex = new Texture(resolve(data.getImagePath(i)), true);
                tex.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
                regions.add(new TextureRegion(tex));
            }

            font = new BitmapFont(data, regions, false);

            // The font disposes these textures when it is disposed.
            font.setOwnsTexture(true);
            // Glyph positions are not rounded to whole pixels.
            font.setUseIntegerPositions(false);
        }

        return font;
    }

    static public class BitmapFontParameter extends AssetLoaderParameters<BitmapFont> {

        /**
         * The atlas name if the regions are packed in an atlas.
         */
        public String atlasName = null;

        /**
         * This setting and both filters apply only to the dependency textures built in
         * getDependencies, and only when a parameter is given.
         */
        public boolean genMipMaps = false;
        
        /* Default to nearest filtered textures */
        public Texture.TextureFilter minFilter = Texture.TextureFilter.Nearest;
        public Texture.TextureFilter magFilter = Texture.TextureFilter.Nearest;

        /**
         * Optional BitmapFontData, if the .fnt file has already been loaded.
         */
        public BitmapFont.BitmapFontData bitmapFontData = null;

        /**
         * Whether the font should be flipped along the y-axis when creating glyphs.
         */
        public boolean flip = false;

    }

}

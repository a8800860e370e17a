/*
 * Loads a PlistAtlas through libGDX's AssetManager in two phases. getDependencies parses the atlas
 * data into the data field and returns one Texture descriptor per page, carrying that page's
 * format, mipmap and filter settings. load runs after those textures are loaded, attaches each
 * texture to its page and builds the atlas from the same data. Because the two calls share that
 * field, they must run in this order for one file, and parsing a second file in between would
 * replace the data load reads.
 */
package com.qs.ui.plist;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

public class PlistAtlasLoader extends SynchronousAssetLoader<PlistAtlas, PlistAtlasLoader.PlistAtlasParameter> {
    /**
     * Parsed atlas data from the latest getDependencies call, read back by load.
     */
    PlistAtlas.PlistAtlasData data;

    public PlistAtlasLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public PlistAtlas load(AssetManager manager, String fileName, FileHandle file, PlistAtlasParameter parameter) {
        for (TextureAtlas.TextureAtlasData.Page p : data.getPages()) {
            // Backslashes in the page path become forward slashes before the lookup, so a path
            // like a\b.png is fetched as a/b.png.
            p.texture = manager.get(p.textureFile.path().replaceAll("\\\\", "/"), Texture.class);
        }
        return new PlistAtlas(data);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file,
                                                  PlistAtlasParameter parameter) {
        FileHandle parent = file.parent();
        // Without parameters the data's own default filters apply; with them only minFilter and
        // magFilter are passed on, and genMipMaps, wrapU and wrapV are not read here.
        if (parameter == null) data = new PlistAtlas.PlistAtlasData(file, parent);
        else data = new PlistAtlas.PlistAtlasData(file, parent, parameter.minFilter, parameter.magFilter);

        Array<AssetDescriptor> dependencies = new Array();
        for (TextureAtlas.TextureAtlasData.Page p : data.getPages()) {
            TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
            params.format = p.format;
            params.genMipMaps = p.useMipMaps;
            params.minFilter = p.minFilter;
            params.magFilter = p.magFilter;
            dependencies.add(new AssetDescriptor(p.textureFile, Texture.class, params));
        }
        return dependencies;
    }

    /**
     * The field defaults give nearest filtering and clamp-to-edge wrapping on both axes.
     */
    static public class PlistAtlasParameter extends AssetLoaderParameters<PlistAtlas> {
        /**
         * whether to generate mipmaps
         **/
        public boolean genMipMaps = false;
        /**
         * texture min filter
         **/
        public Texture.TextureFilter minFilter = Texture.TextureFilter.Nearest;
        /**
         * texture mag filter
         **/
        public Texture.TextureFilter magFilter = Texture.TextureFilter.Nearest;
        /**
         * how to wrap the texture in x
         **/
        public Texture.TextureWrap wrapU = Texture.TextureWrap.ClampToEdge;
        /**
         * how to wrap the texture in y
         **/
        public Texture.TextureWrap wrapV = Texture.TextureWrap.ClampToEdge;

    }

}

/*
 * Loads each picture file as a texture shrunk by a fixed scale, in the asset manager's two steps.
 * loadAsync decodes the file and draws it smaller into a pixmap kept in a field. loadSync, called
 * next for the same file, turns that pixmap into the texture and frees it. The two calls must pair
 * in that order, because loadSync reads the pixmap that loadAsync left.
 */
package com.tordevia.braincrack.spine;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

/**
 * Texture loader for low-end devices: each picture is shrunk by the scale (0.8 by default) before
 * it becomes a texture. MiniTextureAtlasLoader fits atlas regions to such textures.
 */
public class MiniTextureLoader extends AsynchronousAssetLoader<Texture, TextureLoader.TextureParameter> {
    final float scale;
    Pixmap pixmap;

    public MiniTextureLoader(FileHandleResolver resolver, float scale) {
        super(resolver);
        this.scale = scale;
    }

    public MiniTextureLoader(FileHandleResolver resolver) {
        this(resolver, 0.8f);
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, TextureLoader.TextureParameter parameter) {
        Pixmap full = new Pixmap(file);
        // Each side is rounded and kept at least 1, so a 1000 by 3 picture at 0.8 becomes 800 by
        // 2, and a side that would round to 0 stays 1.
        pixmap = new Pixmap(Math.max(1, Math.round(full.getWidth() * scale)), Math.max(1, Math.round(full.getHeight() * scale)), full.getFormat());
        pixmap.setFilter(Pixmap.Filter.BiLinear);
        pixmap.drawPixmap(full, 0, 0, full.getWidth(), full.getHeight(), 0, 0, pixmap.getWidth(), pixmap.getHeight());
        full.dispose();
    }

    @Override
    public Texture loadSync(AssetManager manager, String fileName, FileHandle file, TextureLoader.TextureParameter parameter) {
        // The texture is built here and not in loadAsync because creating it needs the GL context;
        // a null parameter gives no mipmaps and leaves the texture's default filters.
        Texture texture = new Texture(pixmap, parameter != null && parameter.genMipMaps);
        if (parameter != null) texture.setFilter(parameter.minFilter, parameter.magFilter);
        pixmap.dispose();
        pixmap = null;
        return texture;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, TextureLoader.TextureParameter parameter) {
        return null;
    }
}

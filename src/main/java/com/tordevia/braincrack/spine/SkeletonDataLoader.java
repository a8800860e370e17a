/*
 * Reads a spine skeleton from its JSON file, with attachments resolved against the texture atlas
 * of the same base name. getDependencies asks the asset manager to load that atlas, and load runs
 * once the dependencies are ready. load then fetches the atlas from the manager to build the
 * skeleton data.
 */
package com.tordevia.braincrack.spine;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/**
 * Loads a skeleton NAME.json with the atlas NAME.atlas beside it, which loads first as a
 * dependency.
 */
public class SkeletonDataLoader extends SynchronousAssetLoader<SkeletonData, SkeletonDataLoader.SkeletonDataParameter> {
    public SkeletonDataLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    /**
     * Replaces the last extension with .atlas, so spine/hero.json gives spine/hero.atlas; the name
     * must contain a dot, or substring gets a negative end and throws.
     */
    private static String atlasPath(String fileName) {
        return fileName.substring(0, fileName.lastIndexOf('.')) + ".atlas";
    }

    @Override
    public SkeletonData load(AssetManager manager, String fileName, FileHandle file, SkeletonDataParameter parameter) {
        SkeletonJson json = new SkeletonJson(new DDAtlasAttachmentLoader(manager.get(atlasPath(fileName), TextureAtlas.class)));
        return json.readSkeletonData(file);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SkeletonDataParameter parameter) {
        Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
        dependencies.add(new AssetDescriptor<TextureAtlas>(atlasPath(fileName), TextureAtlas.class));
        return dependencies;
    }

    /**
     * Carries no options; it exists only to give the loader its parameter type.
     */
    public static class SkeletonDataParameter extends AssetLoaderParameters<SkeletonData> {
    }
}

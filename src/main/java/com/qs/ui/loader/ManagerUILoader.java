/*
 * Loads a Cocos Studio JSON layout as an asset through two calls the AssetManager makes in order.
 * getDependencies parses the layout's ObjectData tree and lists an atlas or texture for each image
 * reference. load then wraps that same parsed tree in a ManagerUIEditor with the parameter's root.
 * The tree is held in a field between the two calls, and both calls read parameter.root, so a
 * parameter is required.
 */
package com.qs.ui.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.net.mwplay.cocostudio.ui.model.ObjectData;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.plist.PlistAtlas;
import com.qs.ui.plist.PlistAtlasLoader;

/**
 * Loads a Cocos Studio JSON layout. Its plist atlases (root + Plist) and plain textures (root +
 * Path) load first as dependencies, so they can also be got from the manager by name.
 */
public class ManagerUILoader extends SynchronousAssetLoader<ManagerUIEditor, ManagerUILoader.ManagerUIParameter> {
    /**
     * Shared by every texture and plist dependency of every layout, so a change affects all
     * layouts queued afterwards.
     */
    public static TextureLoader.TextureParameter textureParameter = new TextureLoader.TextureParameter();
    public static PlistAtlasLoader.PlistAtlasParameter plistAtlasParameter = new PlistAtlasLoader.PlistAtlasParameter();

    /** Read by getDependencies, used by load. */
    ObjectData data;

    public ManagerUILoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public ManagerUIEditor load(AssetManager manager, String fileName, FileHandle file, ManagerUIParameter parameter) {
        return new ManagerUIEditor(manager, parameter.root, data);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, ManagerUIParameter parameter) {
        Json json = new Json();
        json.setIgnoreUnknownFields(true);
        // Only the Content.Content.ObjectData subtree is read. Skipping unknown fields lets layout
        // keys with no matching ObjectData field pass.
        data = json.readValue(ObjectData.class, new JsonReader().parse(file).get("Content").get("Content").get("ObjectData"));
        // The manager skips repeated names.
        Array<AssetDescriptor> dependencies = new Array<>();
        addDependencies(dependencies, parameter.root, data);
        return dependencies;
    }

    private void addDependencies(Array<AssetDescriptor> dependencies, String root, ObjectData t) {
        // Each node may reference two images. With root "atlas/", a button whose NormalFileData
        // has Plist "ui.plist" adds "atlas/ui.plist" as a PlistAtlas.
        for (ObjectData.FileData f : new ObjectData.FileData[]{t.FileData, t.NormalFileData}) {
            if (f == null) continue;
            // An empty Plist counts as none, the same test findRegion uses, so the texture loaded
            // here is the one it later asks for.
            if (f.Plist != null && !f.Plist.isEmpty())
                dependencies.add(new AssetDescriptor<>(root + f.Plist, PlistAtlas.class, plistAtlasParameter));
            else
                dependencies.add(new AssetDescriptor<>(root + f.Path, Texture.class, textureParameter));
        }
        if (t.Children != null)
            for (ObjectData child : t.Children) addDependencies(dependencies, root, child);
    }

    public static class ManagerUIParameter extends AssetLoaderParameters<ManagerUIEditor> {
        /** Prefix of the layout's image paths, e.g. "atlas/". */
        public String root;

        public ManagerUIParameter(String root) {
            this.root = root;
        }
    }
}

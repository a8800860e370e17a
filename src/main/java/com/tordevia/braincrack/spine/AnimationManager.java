/*
 * Loads and caches Spine skeleton data by integer key and builds actors and groups from it that
 * share one renderer. An instance exists only between Create() and dispose(); Instance() returns
 * the current one. getSkeletonData maps a key to a file name under "getSpines/", returns cached
 * data when present, and otherwise loads the JSON synchronously through the game's AssetManager
 * before caching it. loadAnimation reads an atlas and JSON pair directly, bypassing both the
 * AssetManager and the cache.
 */
package com.tordevia.braincrack.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.tordevia.braincrack.MainGame;

import java.util.HashMap;

public class AnimationManager {
    private static AnimationManager _instance;

    private AssetManager assetManager = MainGame.getAssetManager();
    private HashMap<Integer, String> pathStringMap = new HashMap();
    /**
     * One renderer is handed to every MySpineActor and MySpineGroup created here.
     */
    public final DDSkeletonRenderer renderer = new DDSkeletonRenderer();
    /**
     * Caches by key, so later lookups skip both the path building and the AssetManager.
     */
    private HashMap<Integer, SkeletonData> skeletonDataMap = new HashMap();
    private String spineRoute = "getSpines/";

    public AnimationManager() {
        initPathStringMap();
    }

    public static AnimationManager Instance() {
        return _instance;
    }

    public static void Create() {
        _instance = new AnimationManager();
    }

    public static void dispose() {
        _instance = null;
    }

    private void initPathStringMap() {
        // Keys 1 to 32 map to file base names. Keys 8 and 13 both map to "104", so they resolve to
        // the same asset path.
        pathStringMap.put(1, "loading");
        pathStringMap.put(2, "dianji");
        pathStringMap.put(3, "hit");
        pathStringMap.put(4, "starr");
        pathStringMap.put(5, "jiesuan");
        pathStringMap.put(6,"03");
        pathStringMap.put(7,"34");
        pathStringMap.put(8,"104");
        pathStringMap.put(9,"fdjq");
        pathStringMap.put(10,"48");
        pathStringMap.put(11,"24");
        pathStringMap.put(12,"55");
        pathStringMap.put(13,"104");
        pathStringMap.put(14,"2");
        pathStringMap.put(15,"51guan");
        pathStringMap.put(16,"571");
        pathStringMap.put(17,"06");
        pathStringMap.put(18,"07");
        pathStringMap.put(19,"10");
        pathStringMap.put(20,"11");
        pathStringMap.put(21,"41");
        pathStringMap.put(22,"62");
        pathStringMap.put(23,"63");
        pathStringMap.put(24,"54");
        pathStringMap.put(25,"74");
        pathStringMap.put(26,"77");
        pathStringMap.put(27,"64");
        pathStringMap.put(28,"chuizi");
        pathStringMap.put(29,"161");
        pathStringMap.put(30,"dp");
        pathStringMap.put(31,"hand");
        pathStringMap.put(32,"dc");
    }

    private String getPathString(int key) {
        return pathStringMap.get(key);
    }

    public MySpineActor createSpineActor(int key) {
        return new MySpineActor(this.renderer, getSkeletonData(key));
    }

    public MySpineGroup createSpineGroup(int key) {
        return new MySpineGroup(this.renderer, getSkeletonData(key));
    }

    public SkeletonData getSkeletonData(int key) {

        if (this.skeletonDataMap.containsKey(key)) {
            return this.skeletonDataMap.get(key);
        }

        String path = this.spineRoute + getPathString(key) + ".json";

        if (!this.assetManager.isLoaded(path)) {
            loadAnimationSingle(key);
            // finishLoading blocks until every asset queued on the shared AssetManager has loaded,
            // not only this one.
            this.assetManager.finishLoading();
        }

        SkeletonData skeletonData = this.assetManager.get(path);

        if (skeletonData != null) {
            this.skeletonDataMap.put(key, skeletonData);
        }

        return skeletonData;

    }

    public SkeletonData loadAnimation(String path) {
        SkeletonJson json = new SkeletonJson(
                new DDAtlasAttachmentLoader(new TextureAtlas(Gdx.files.internal(path + ".atlas"))));
        json.setScale(1.0F);
        return json.readSkeletonData(Gdx.files.internal(path + ".json"));
    }

    private void loadAnimationSingle(int key) {

        // Negative keys queue nothing.
        if (key >= 0) {
            String fileName = getPathString(key);
            this.assetManager.load(this.spineRoute + fileName + ".json", SkeletonData.class);
        }
    }
}

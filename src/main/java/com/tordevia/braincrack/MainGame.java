/*
 * Root libGDX game that owns the viewport, asset manager, sprite batch, input multiplexer and
 * current screen, mostly as static fields that other classes read through MainGame. create sets up
 * a 720x1280 design viewport, registers asset loaders (with Mini texture loaders when
 * PlatformManager.checkPhone fails) and opens LoadingScreen. Screens are built by reflection from
 * a class name, and the previous screen is disposed first. The lifecycle callbacks detach input on
 * pause and reattach it on resume, and keep a running play-time total in SettingData between them.
 */
package com.tordevia.braincrack;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.esotericsoftware.spine.SkeletonData;
import com.tordevia.braincrack.ads.DoodleHelper;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.asset.Asset;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.brain.ShipeiExtendViewport;
import com.tordevia.braincrack.dialog.DialogBase;
import com.tordevia.braincrack.dialog.DialogEncourage;
import com.tordevia.braincrack.screen.BaseScreen;
import com.tordevia.braincrack.screen.GameScreen;
import com.tordevia.braincrack.spine.AnimationManager;
import com.tordevia.braincrack.spine.MiniTextureAtlasLoader;
import com.tordevia.braincrack.spine.MiniTextureLoader;
import com.tordevia.braincrack.spine.SkeletonDataLoader;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Flurry;
import com.tordevia.braincrack.utils.Log;
import com.tordevia.braincrack.utils.Var;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;
import com.qs.ui.plist.PlistAtlas;
import com.qs.ui.plist.PlistAtlasLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class MainGame extends Game {
    private final String TAG = MainGame.class.getSimpleName();
    public static ShipeiExtendViewport viewport;

    /**
     * 平台类
     */
    public DoodleHelper doodleHelper;
    /**
     * screen类
     */
    public static String curScreenName;
    /**
     * Static, so it is shared with code that reads MainGame.curScreen directly. getScreen returns
     * this field instead of Game's own.
     */
    public static BaseScreen curScreen;
    /**
     * 动画管理类
     */
    public AnimationManager animationManager;
    /**
     * 输入多路复合器
     */
    private static InputMultiplexer multiplexer;
    public static float width;
    public static float height;
    private PolygonSpriteBatch polygonSpriteBatch;
    private static Asset asset;
    private static AssetManager assetManager;
    /**
     * Set by handleVideoReward: 1 after a rewarded video completes, -1 after it closes without a
     * reward.
     */
    public static int videoState;
    /**
     * Extra vertical spacing, one tenth of the world height beyond 1280.
     */
    public float offset = 0f;

    /**
     * Only stores the helper and creates the AssetManager; the viewport and batch wait for create.
     */
    public MainGame(DoodleHelper doodleHelper) {
        PlatformManager.instance.setDoodleHelper(doodleHelper);
        this.doodleHelper = doodleHelper;
        assetManager = new AssetManager();
    }
    @Override
    public void create() {
        // Frees the static asset and screen, and the batch, that may remain from an earlier
        // instance in the same process, since static fields outlive it. On a first start all are
        // null and nothing happens.
        dispose();
        getViewport();
        getPolygonSpriteBatch();
	    // Centres the 720x1280 design area in the world. Example: a world width of 800 gives X =
	    // -40, and a height of 1280 gives Y = 0.
	    Var.X = -((getViewport().getWorldWidth() - 720.0f) / 2);
        Var.Y = -((getViewport().getWorldHeight() - 1280.0f) / 2);
        width = getViewport().getWorldWidth();
        height = getViewport().getWorldHeight();
        // Example: a world height of 1480 gives an offset of 20.
        offset = (height - 1280.0f) / 10.0f;
        FileHandleResolver resolver = assetManager.getFileHandleResolver();
        assetManager.setLoader(ManagerUIEditor.class, new ManagerUILoader(assetManager.getFileHandleResolver()));
        assetManager.setLoader(PlistAtlas.class, new PlistAtlasLoader(assetManager.getFileHandleResolver()));
        assetManager.setLoader(SkeletonData.class, new SkeletonDataLoader(resolver));

        // UI textures and plist atlases loaded through ManagerUILoader use linear filtering
        // without mipmaps.
        ManagerUILoader.textureParameter.genMipMaps = false;
        ManagerUILoader.textureParameter.minFilter = Texture.TextureFilter.Linear;
        ManagerUILoader.textureParameter.magFilter = Texture.TextureFilter.Linear;

        ManagerUILoader.plistAtlasParameter.genMipMaps = false;
        ManagerUILoader.plistAtlasParameter.minFilter= Texture.TextureFilter.Linear;
        ManagerUILoader.plistAtlasParameter.magFilter=Texture.TextureFilter.Linear;

        // When checkPhone fails, plain textures and atlases go through the Mini loaders instead of
        // the defaults.
        if (!PlatformManager.instance.checkPhone()) {
            assetManager.setLoader(Texture.class, new MiniTextureLoader(assetManager.getFileHandleResolver()));
            assetManager.setLoader(TextureAtlas.class, new MiniTextureAtlasLoader(
                    assetManager.getFileHandleResolver()));
        }

        // Created before the first screen, because addInputProcesser and resumeInputMultiplexer
        // dereference it.
        multiplexer = new InputMultiplexer();
        AnimationManager.Create();
        animationManager = AnimationManager.Instance();
        SettingData.flushGameData(false);
        // asset is assigned only after this call, so getAsset still returns the previous value
        // while the loading screen is being built.
        setScreen("LoadingScreen");

        asset = newAsset();
        // pause later reads the NEW_PLAYER flag and this start time for its analytics.
        Constant.NEW_PLAYER = SettingData.newPlayerStatus();
        Var.ENTER_GAME_TIME = System.currentTimeMillis();
    }

    @SuppressWarnings("unchecked")
    public void setScreen(String classname) {
        try {
            // The argument must be a simple class name in the screen package, so "GameScreen"
            // resolves to com.tordevia.braincrack.screen.GameScreen. That class needs a
            // constructor taking one MainGame.
            Class<BaseScreen> screenClass = (Class<BaseScreen>) Class.forName("com.tordevia.braincrack.screen." + classname);
            Constructor<BaseScreen> constructor = screenClass.getDeclaredConstructor(MainGame.class);
            // The old screen is disposed before the new one is constructed.
            if (curScreen != null) {
                curScreen.dispose();
            }
            curScreen = constructor.newInstance(this);
            curScreen.setName(classname);
            // Game.setScreen then hides the screen it held and shows and resizes the new one.
            setScreen(curScreen);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps an exception thrown inside the screen constructor;
            // its target is printed separately so the real cause shows.
            e.printStackTrace();
            System.out.println("此处接收被调用方法内部未被捕获的异常");
            // 这里，得到异常的目标（所调用的方法内部产生的异常）
            e.getTargetException().printStackTrace();
        }
    }

    public void setLevelScreen() {
        // Makes the outgoing screen's mask touchable before the switch; curScreen must not be null
        // here.
        curScreen.maskActor.setTouchable(true);
        setScreen("LevelScreen");
    }

    public static float getModScale() {
        // Works only after getViewport has created the viewport.
        return viewport.getModScale();
    }

    public static void addInputProcesser(InputProcessor processer) {
        multiplexer.addProcessor(processer);
    }

    /**
     * 清理多路复合器
     */
    public static void clearInputMultiplexer() {
        multiplexer.clear();
    }

    /**
     * 暂停接收输入
     */
    public static void pauseInputMultiplexer() {
        // With a null processor, touches and keys are dropped until resumeInputMultiplexer puts
        // the multiplexer back; the multiplexer keeps its processors.
        Gdx.input.setInputProcessor(null);
    }

    /**
     * 开始接收输入
     */
    public static void resumeInputMultiplexer() {
        Gdx.input.setInputProcessor(multiplexer);
    }

    public ShipeiExtendViewport getViewport() {
        if (viewport == null) {
            // Built once and kept in a static field; passing true centres the camera on the
            // 720x1280 world.
            viewport = new ShipeiExtendViewport(720.0f, 1280.0f);
            viewport.update(720, 1280, true);
        }
        return viewport;
    }

    public PolygonSpriteBatch getPolygonSpriteBatch() {
        if (polygonSpriteBatch == null)
            polygonSpriteBatch = new PolygonSpriteBatch();
        return polygonSpriteBatch;
    }

    public static Asset getAsset() {
        return asset;
    }

    public static AssetManager getAssetManager() {
        return assetManager;
    }
    public static Asset newAsset() {
        return new Asset();
    }

    public void gotoGameScreen() {
        // Recreates the animation manager when its instance is gone.
        if (AnimationManager.Instance() == null) {
            AnimationManager.Create();
            animationManager = AnimationManager.Instance();
        }
        setScreen("MainScreen");
        // The encourage dialog appears only when both flags are false; setFirstEnter then runs on
        // every call.
        if (!SettingData.getDateStatus() && !SettingData.getFirstEnter())
            curScreen.showDialog(DialogEncourage.class);
        SettingData.setFirstEnter();
    }

    @Override
    public Screen getScreen() {
        return curScreen;
    }

    @Override
    public void pause() {
        super.pause();
        Log.d("MainGame", "into pause");
        Var.PAUSE_TIME = System.currentTimeMillis();
        MainGame.pauseInputMultiplexer();

        // Play time is counted only when SHOW_ADS is false. resume resets the flag, so it affects
        // a single pause.
        if(!Constant.SHOW_ADS){
            System.out.println("call exit flurry fun");
            if(Constant.NEW_PLAYER) {
                Flurry.newUserPlayTime(System.currentTimeMillis() - Var.ENTER_GAME_TIME);
            }
            // Adds this session to the stored total; for example, 60000 ms stored plus a 30000 ms
            // session saves 90000 ms.
            long totalPlayTime = SettingData.getPlayGameTime() + System.currentTimeMillis() - Var.ENTER_GAME_TIME;
            SettingData.setPlayGameTime(totalPlayTime);
            Flurry.totalPlayTime(totalPlayTime);
            Flurry.leaveGame("" + Var.CUR_LEVEL);
        }
    }

    @Override
    public synchronized void render() {
        // Clears the screen to white on every frame before the active screen draws.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        super.render();
    }

    @Override
    public void resume() {
        super.resume();
        MainGame.resumeInputMultiplexer();
        // Restarts the fullscreen timer on every resume.
        PlatformManager.fullscreenTime = System.currentTimeMillis();
        Constant.CHANGE_LAYER = false;

        // pause() has added the time so far, so the session counts again from here.
        if (!Constant.SHOW_ADS)
            Var.ENTER_GAME_TIME = System.currentTimeMillis();
        Constant.SHOW_ADS = false;

        // With no dialog open, the mask stops taking touches; with dialogs open, it keeps its
        // state.
        if (curScreen != null && curScreen.getDialogs().size() < 1 && curScreen.maskActor != null)
            curScreen.maskActor.setTouchable(false);
        Constant.PLAY_ANIMATION = true;
        if (curScreen != null && curScreen.getDialogs().size() >= 1) {
            for (DialogBase dialogBase : curScreen.getDialogs()) {
                // A "DialogPass" dialog gets its next actor touchable again on resume.
                if (dialogBase.getScene().getName().equals("DialogPass")) {
                    dialogBase.getScene().findActor("next").setTouchable(Touchable.enabled);
                }
            }
        }
    }

    @Override
    public void dispose() {
        if (asset != null) {
            asset.unLoadAsset();
        }
        if (curScreen != null) {
            curScreen.dispose();
            // Cleared so that a later setScreen does not dispose this screen a second time.
            curScreen = null;
        }
        if (polygonSpriteBatch != null) {
            polygonSpriteBatch.dispose();
        }
    }

    @Override
    public void resize(int w, int h) {
        // Passing false keeps the camera position; X and Y are then recentred with the same
        // formula as in create.
        viewport.update(w, h, false);
        Var.Y = -((getViewport().getWorldHeight() - 1280.0f) / 2);
        Var.X = -((getViewport().getWorldWidth() - 720.0f) / 2);
        System.out.println("resize: mainX: " + Var.X
                + "mainY: " + Var.Y
                + " world: " + getViewport().getWorldWidth() + " " + getViewport().getWorldHeight());
        // Game forwards the new size to the active screen.
        super.resize(w, h);
    }

    /**
     * video result
     *
     * @param state
     */
    public void handleVideoReward(boolean state) {
        // A completed video grants one extra start, which is saved at once.
        if (state) {
            videoState = 1;
            Var.START_NUM++;
            SettingData.startNum(true);
        } else {
            System.out.println("close ads back call");
            videoState = -1;
        }
    }

    public void upVoice() {
        // The check on the screen name means the cast runs only for GameScreen; curScreen must not
        // be null.
        if (curScreen.getScreenName().equals("GameScreen"))
            ((GameScreen) curScreen).upVoice();
    }

    public void downVoice() {
        if (curScreen.getScreenName().equals("GameScreen"))
            ((GameScreen) curScreen).downVoice();
    }
}

/*
 * Shows a looping loading animation over a background while the shared AssetManager loads, and
 * moves to the game once both the loading and a minimum display time are done. render drives all
 * of this: it advances the asset load and tracks elapsed time against maxLoadingTime. When both
 * are complete, it hooks the Spine animation so that the loop finishes, an outro plays once and
 * then the game screen opens. The minimum is 0.5 s when SettingData reports a date status or in
 * debug mode; otherwise it is 4.5 s, with ad-wait handling in render.
 */
package com.tordevia.braincrack.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.esotericsoftware.spine.AnimationState;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.actor.TextureActor;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.brain.ShipeiStage;
import com.tordevia.braincrack.spine.MySpineGroup;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Log;

public class LoadingScreen extends BaseScreen {
    public MySpineGroup loading;

    private int fullProgressFrames = 0;
    private int frameCount = 0;
    /**
     * Stays true until LoadFinished has run once after the manager reports completion.
     */
    private boolean isIntoData = true;
    private float loadingTime = 0;
    private float maxLoadingTime = 4.5f; //最多加载时间
    private boolean isNeedShowAds = false;
    /**
     * Set once the end-of-load listener is added, so that it is added only once.
     */
    private boolean isShowed = false;
    public LoadingScreen(final MainGame game) {
        super(game);
        TAG = LoadingScreen.class.getSimpleName();
        Log.d(TAG, "call loading fun !!!");

        if(!SettingData.getDateStatus()) {
            isNeedShowAds = true;
        }
        else {
            setMaxLoadingTime(0.5f);
        }

        if(Constant.DEBUG_MODE) {
            setMaxLoadingTime(0.5f);
        }

        stage = new ShipeiStage(viewport, game.getPolygonSpriteBatch());
        Vector2 pos = new Vector2(viewport.getModX() - 120, viewport.getModY() - 240);

        AssetManager assetManager = MainGame.getAssetManager();
        // Loaded synchronously so the background can be shown from the first frame.
        assetManager.load("atlas/bg.png", Texture.class);
        assetManager.finishLoading();
        TextureActor bgActor = new TextureActor(new TextureRegion(assetManager.get("atlas/bg.png", Texture.class)));
        bgActor.setScale(viewport.getModScale());
        bgActor.setPosition(pos.x, pos.y);
        stage.addActor(bgActor);

        loading = game.animationManager.createSpineGroup(1);
        loading.setAnimation("animation2", true);
        loading.setPosition(-120, -240);
        stage.addActor(loading);

        scene = new Group();
        scene.setName("LoadingScreen");
    }

    public void setMaxLoadingTime(float time) {
        maxLoadingTime = time;
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        loadingTime += delta;
        if(isNeedShowAds) {
            if(loadingTime >= 4 && game.doodleHelper.isVideoAdsReady()) {
                setMaxLoadingTime(4.5f);
            }
            // While an ad may be shown, the limit is pushed to half a second past the moment
            // elapsed time reaches max - 0.5. With max 4.5, that happens at about 4.0 s and the
            // screen ends near 4.5 s; the flag then clears, so this runs once.
            if(loadingTime >= maxLoadingTime - 0.5f) {
                maxLoadingTime = loadingTime + 0.5f;
                isNeedShowAds = false;
            }
        }

        if (++frameCount > 4) { //前4帧，不加载资源
            if (MainGame.getAssetManager().update() && isIntoData) {
                MainGame.getAsset().LoadFinished();
                isIntoData = false;
            }
            // The smaller of the time fraction and the asset progress is used, so both must reach
            // 1.
            float progress = Math.min(loadingTime / maxLoadingTime, MainGame.getAssetManager().getProgress());
            if(progress >= 1) {
                fullProgressFrames++;
                progress = 1;
            }
            // Requires more than three frames at full progress, elapsed time at the limit and no
            // listener added yet.
            if(fullProgressFrames > 3 && progress >= 1 && loadingTime >= maxLoadingTime && !isShowed) {
                Log.d(TAG, "loading ends!");
                loading.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
                    @Override
                    public void complete(AnimationState.TrackEntry entry) {
                        String name = entry.getAnimation().getName();
                        // The looping animation2 finishes its cycle before the one-shot animation3
                        // plays; the end of animation3 opens the game screen.
                        if (name.endsWith("animation2")) {
                            loading.setAnimation("animation3", false);
                        }
                        else if(name.endsWith("animation3")) {
                            game.gotoGameScreen();
                        }
                    }
                });
                isShowed = true;
            }
        }
        stage.act();
        stage.draw();
    }

    @Override
    public void show() {
        Gdx.input.setCatchBackKey(true);
        // No input processor is set, so touches are ignored while loading.
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void resize(int width, int height) {
        // Centres a 480 x 800 layout: with a world width of 540, the root moves right by 30.
        float tempX = -(game.getViewport().getWorldWidth() - 480) / 2;
        float tempY = -(game.getViewport().getWorldHeight() - 800) / 2;
        stage.getRoot().setPosition(-tempX, -tempY);
    }

    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}

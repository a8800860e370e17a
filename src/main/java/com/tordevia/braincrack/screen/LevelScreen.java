/*
 * Builds the level-select screen: an editor-made layout is wrapped in a blur group, and a
 * horizontally paged group holds one tile per level, 12 to a page, driven by arrow buttons, swipes
 * and tile taps. show() builds the UI and jumps to the page holding the furthest reached level.
 * Paging then flows through ShowCurrentPage or the swipe listener into setGroupPos, which snaps or
 * animates the group to x = -(MainGame.width - Var.X) * (page - 1). The flags isComplete, isShow
 * and isTouch are shared by these paths: each is set on entry to block repeats, and all three are
 * cleared together when the snap animation ends, so a page turn must finish before another starts.
 */
package com.tordevia.braincrack.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.actor.LevelActor;
import com.tordevia.braincrack.actor.MyImage;
import com.tordevia.braincrack.actor.TextureActor;
import com.tordevia.braincrack.actor.TouchMaskActor;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.asset.FontManage;
import com.tordevia.braincrack.brain.ButtonListener;
import com.tordevia.braincrack.brain.GaussianBlurGroup;
import com.tordevia.braincrack.brain.MyActorGestureListener;
import com.tordevia.braincrack.dialog.DialogBase;
import com.tordevia.braincrack.dialog.DialogComingSoon;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Log;
import com.tordevia.braincrack.utils.Var;
import com.qs.ui.ManagerUIEditor;

/**
 * 选关界面
 */
public class LevelScreen extends BaseScreen {
    /**
     * Local x in the tile group where the current drag began and where it last moved; touchUp
     * compares them to treat short swipes as page turns.
     */
    public float startX, finishx;
    /**
     * isComplete blocks ShowCurrentPage, isShow blocks setGroupPos and isTouch blocks touchDown
     * until the current page move ends; the snap animation's final step clears all three.
     */
    public boolean isComplete = false, isShow = false, isTouch = false; //滑动是否完成
    /**
     * Takes over the editor scene so that showDialog can blur it behind dialogs.
     */
    public GaussianBlurGroup uiGroup;
    /**
     * Holds every level tile, one page per (MainGame.width - Var.X) units across; its x selects
     * the visible page.
     */
    public Group scrollPaneGroup;
    /**
     * Fixed y of the paging group, reused as the target y of every snap animation.
     */
    private float groupY;
    private float actorY;
    private float actorX;
    private float offsetX;
    private Label pageNum;    //页码
    private Actor leftActor;
    private Actor rightActor;
    private int rePageIndex;
    /**
     * Filled from the hidden template images name[1] to name[4] and passed to every LevelActor.
     */
    private Drawable[] drawables = new Drawable[4];
    /**
     * Actor names looked up in the editor scene: index 0 is the back button, 1 to 4 are tile
     * templates, and 5 and 6 are the left and right arrows.
     */
    private String[] name = {"back", "yuanjiaojuxing_1_kaobei__1", "yuanjiaojuxing_1_kaobei_", "suozi", "zu_3", "tuceng_9", "tuceng_9_kaobei", "1"};
    /**
     * Swipe threshold: the page bands in setPageLeft and setPageRight are shifted by it, and pan
     * ignores single steps of offset - 20 or more.
     */
    public float offset = MainGame.width / 3.5f;
    public boolean pageChange = false;
    /**
     * Floor of LEVEL_COUNT/12 plus one equals the pages needed for the LEVEL_COUNT + 1 tiles
     * setLevelActor creates: with 60 levels, 61 tiles need 6 pages and 60/12+1 = 6; with 65
     * levels, 66 tiles also need 6.
     */
    public int pageCount = Var.LEVEL_COUNT / 12 + 1;  //关卡一共页数
    /**
     * 1-based current page, kept within 1..pageCount.
     */
    public int pageIndex = 1;

    public LevelScreen(final MainGame game) {
        super(game);
        TAG = LevelScreen.class.getSimpleName();
        stage = new Stage(game.getViewport(), game.getPolygonSpriteBatch());
        Log.d(TAG, "great stage!!");
        MainGame.getAsset().loadDialog("xuanguan");
        // The layout group comes from the ManagerUIEditor stored under this path and is shifted by
        // -Var.X, -Var.Y; later code subtracts Var.Y to move scene y values into uiGroup space.
        scene = ((ManagerUIEditor) asset.assetManager.get("atlas/ui/csd/xuanguan.json")).createGroup();
        scene.setPosition(-Var.X, -Var.Y);
        if (null != maskActor) {
            maskActor = null;
        }
        // The mask is added before the scene, so it draws behind it.
        maskActor = new TouchMaskActor(MainGame.getAsset().baiDiRegion);
        stage.addActor(maskActor);
        stage.addActor(scene);
        start();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (stage != null)
            stage.act();

        if (stage != null)
            stage.draw();
    }

    @Override
    public void show() {
        initUI();
        uiAddListener();

        int page;
        // Past the last level, the page follows the level last played instead of the history
        // level.
        if (Var.HIS_LEVEL > Var.LEVEL_COUNT) {
            page = Var.CUR_LEVEL;
        } else {
            page = Var.HIS_LEVEL;
        }
        // Both branches give the ceiling of page/12, the 1-based page holding that level: level 25
        // gives 3, and level 24 gives 2.
        page = page % 12 == 0 ? page / 12 : MathUtils.ceil(page / 12f);
        // Turned into an offset because ShowCurrentPage adds it to pageIndex, which starts at 1.
        // Level 25 thus lands on page 1 + 2 = 3, while level 0 gives -1 and is clamped back to
        // page 1.
        page--;
        Constant.CHANGE_LAYER = false;
        // true places the group at once instead of animating it.
        ShowCurrentPage(page, true);

        PlatformManager.instance.showBannerAds();
    }

    /**
     * 初始化页面
     */
    private void initUI() {
        // Hides the four tile templates and keeps their drawables for setLevelActor, which runs
        // later in this method.
        for (int i = 1; i < 5; i++) {
            Actor actor = findActor(name[i]);
            System.out.println("name: " + actor.getName());
            actor.setVisible(false);
            drawables[i - 1] = ((Image) actor).getDrawable();
        }
        //背景
        AssetManager assetManager = MainGame.getAssetManager();
        // Loads the background synchronously when it is not yet in the manager, so the get below
        // finds it loaded.
        if(!assetManager.isLoaded("atlas/bg.png", Texture.class)) {
            assetManager.load("atlas/bg.png", Texture.class);
            assetManager.finishLoading();
        }
        TextureActor bgActor = new TextureActor(new TextureRegion(assetManager.get("atlas/bg.png", Texture.class)));
        bgActor.setPosition(game.getViewport().getModX(), game.getViewport().getModY());
        bgActor.setScale(game.getViewport().getModScale(), game.getViewport().getModScale());
        bgActor.toBack();
        addActor(bgActor, "bgActor");

        uiGroup = new GaussianBlurGroup((int) stage.getWidth(), (int) stage.getHeight());
        // Re-parents the editor scene into the blur group, so the later findActor calls on uiGroup
        // reach the scene's children.
        uiGroup.addActor(scene);
        stage.addActor(uiGroup);
        uiGroup.toBack();

        scrollPaneGroup = new Group() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                // Turns culling off so that all tiles are drawn, including those on pages outside
                // the current view.
                setCullingArea(null);
                super.draw(batch, parentAlpha);
            }
        };
        groupY = stage.getHeight() / 4.4f;

        // Tiles are laid out in the group's own coordinates, so they are added before the group is
        // positioned.
        setLevelActor();
        scrollPaneGroup.setPosition(-Var.X, groupY);
        addActor(scrollPaneGroup);
        leftActor = uiGroup.findActor(name[5]);
        leftActor.setY(Var.Y / 3f + 120);
        rightActor = uiGroup.findActor(name[6]);
        rightActor.setY(Var.Y / 3f + 120);
        pageNum = new Label("1", FontManage.Instance().getLabelStyle(0, 0, true));
        pageNum.setSize(MainGame.width - 20, 100);
        pageNum.setAlignment(Align.center);
        pageNum.setTouchable(Touchable.disabled);
        // Centres the label on the world width and on the left arrow's vertical middle; Var.Y is
        // subtracted because the arrow's y is in scene space, which sits at -Var.Y inside uiGroup.
        pageNum.setPosition(game.getViewport().getWorldWidth() / 2, leftActor.getY() + leftActor.getHeight() / 2 - Var.Y, Align.center);
        uiGroup.addActor(pageNum);
        maskActor.setTouchable(false);
    }

    @Override
    public void showDialog(Class<? extends DialogBase> clazz) {
        // Blurs the background only when no dialog is already open, then opens the dialog through
        // the base class.
        if (!isShowDialog) {
            uiGroup.setBlur(true);
            super.showDialog(clazz);
        }
    }

    public void uiAddListener() {
        // Converts the editor's back image into a button, drops its old listeners and shifts it by
        // -Var.Y into uiGroup space before attaching the back click.
        MyImage back = new MyImage(2, 3).convertType(uiGroup.findActor(name[0]), scene);
        back.clearListeners();
        back.setY(back.getY() - Var.Y);
        back.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                //返回主界面
                back();
            }
        });
        addListener(scrollPaneGroup);
        leftActor.setTouchable(Touchable.enabled);
        leftActor.toFront();
        leftActor.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Relative page step; ShowCurrentPage clamps it and animates the move.
                ShowCurrentPage(-1, false);
            }
        });
        rightActor.setTouchable(Touchable.enabled);
        rightActor.toFront();
        rightActor.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ShowCurrentPage(1, false);
            }
        });
    }

    /**
     * 描述为：点击左右按钮时，翻到相邻的页
     *
     * @param relation    相对当前页面的增量
     * @param pageUi 是否立刻设置位置
     */

    public void ShowCurrentPage(int relation, boolean pageUi) { //改变当前的索引值
        // Cleared first because an immediate placement leaves isShow set, which would otherwise
        // block setGroupPos below.
        isShow = false;
        //点击速度过快,防止动画BUG
        if (!isComplete) {
            isComplete = true;
        } else {
            return;
        }
        // Clamped to 1..pageCount: from page 1, relation -1 stays on page 1.
        pageIndex = pageIndex + relation;
        if (pageIndex < 1) {
            pageIndex = 1;
        }
        if (pageIndex > pageCount) {
            pageIndex = pageCount;
        }
        setGroupPos(pageIndex, pageUi);
        pageNum.setText(String.valueOf(pageIndex));
        leftActor.setVisible(pageIndex > 1);
        rightActor.setVisible(pageIndex < pageCount);
    }

    /**
     * 添加滑动监听
     */
    public void addListener(final Group group) {
        offsetX = (720 - Var.X) / 2;

        group.setTouchable(Touchable.enabled);
        group.addListener(new MyActorGestureListener() {
            float groupX;
            // isForward records the direction of the last accepted drag step; isClick marks a tap
            // so that touchUp skips snapping.
            boolean isForward = true, isClick = false;
            Vector2 startPoint = new Vector2();
            Vector2 currentPoint = new Vector2();

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                // A tap makes touchUp skip snapping entirely, so the touch ends here.
                isClick = true;
                isTouch = false;

            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first touch of a gesture is taken; isTouch is cleared by a tap or when
                // the snap animation finishes.
                if (!isTouch) {
                    isTouch = true;
                } else {
                    return;
                }

                isClick = false;
                startX = x;
                groupX = group.getX();
                // Stops any running snap so the drag starts from the group's current x.
                group.clearActions();
                startPoint.set(x, y);
                // Stored in parent coordinates because the group moves under the finger, and its
                // local coordinates would shift with every drag step.
                group.localToParentCoordinates(startPoint);
            }

            /**
             * 描述为：
             *
             * @param event  监听事件
             * @param x      锚点X
             * @param y      锚点Y
             * @param deltaX 表示与按下时的快照点的偏移量
             * @param deltaY
             */
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {

                currentPoint.set(x, y);
                group.localToParentCoordinates(currentPoint);
                /*
                 * 1.如果响应距离小于4则不拖动
                 * 2.如果当前的X大于floatX,说明是向左滑动,如果此时已经滑动到首页,则不拖动
                 * 3.如果当前的X小于floatX, 说明是向右滑动,如果此时已经滑动到末页,则不拖动
                 * 4.如果是远距离滑动则不拖动
                 *
                 * */
                float panDistance = 4f;
                if (Math.abs(currentPoint.x - startPoint.x) < panDistance) {
                    pageChange = false;
                    return;
                }
                if (x > startX && pageIndex == 1 && group.getX() > Var.X) {     //第一页
                    pageChange = false;
                    return;
                }

                // The bound reduces to -(pageCount - 1) * (720 - Var.X) - 1.
                if (x < startX && pageIndex == pageCount && scrollPaneGroup.getX() < -(pageCount - 1) * 720 + pageCount * Var.X - 1 - Var.X) {          //最后一页
                    pageChange = false;
                    return;
                }

                Log.d(TAG, "panDistance: " + Math.abs(x - startX) + "   " + (MainGame.width + Var.X));
                // The group moves only while the finger's local x stays within MainGame.width +
                // Var.X of the start and the step since the last pan is below offset - 20.
                // startPoint then advances, so each pan adds only the new movement.
                if (Math.abs(x - startX) <= (MainGame.width + Var.X) && Math.abs(currentPoint.x - startPoint.x) < offset - 20) {
                    group.setX(group.getX() + currentPoint.x - startPoint.x);
                    // A positive step means the tiles move right, towards earlier pages.
                    isForward = currentPoint.x - startPoint.x > 0;
                    startPoint.set(currentPoint);
                    finishx = x;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // isForward selects which band scan decides the page from the group's final x.
                if (!isClick) {
                    if (isForward) {
                        setPageLeft();
                    } else {
                        setPageRight();
                    }
                    // When neither scan found a band, a swipe of 5 to 180 local units still turns
                    // one page: finishx - startX = 50 goes back a page, -50 goes forward, and
                    // anything under 5 counts as a click.
                    if (!pageChange) {
                        if (Math.abs(finishx - startX) < 5) {
                            //点击操作
                        } else if (Math.abs(finishx - startX) < 180) {
                            if (finishx - startX > 0) {
                                if (pageIndex > 1) { //处理第一页情况
                                    pageIndex--;
                                }
                            } else if (finishx - startX < 0) {
                                if (pageIndex < pageCount) { //处理最后一页情况
                                    pageIndex++;
                                }
                            }
                        }
                    }
                    // Flags are reset so that setGroupPos animates to the chosen page.
                    pageChange = false;
                    isShow = false;
                    setGroupPos(pageIndex, false);
                }
            }
        });
    }

    /*
     *
     * 首页从左向右滑动时，判断应该移动到哪一页
     *
     * */

    public void setPageLeft() {
        // Page i owns the band of group x strictly between -i*s - offset and -(i-1)*s - offset,
        // with s = 720 - Var.X. For example, with Var.X = 0 and offset 200, x = -1000 lies in
        // (-1640, -920) and gives page 2. rePageIndex keeps the old page so that the result is
        // never more than one page back.
        rePageIndex = pageIndex;
        float groupX = scrollPaneGroup.getX();
        for (int i = pageCount; i >= 1; i--) {  // i为第i页
            if (groupX <= (-i * 720 + i * Var.X - offset) || groupX >= (-(i - 1) * 720 + (i - 1) * Var.X - offset)) {
                continue;
            }
            pageIndex = i;
            pageChange = true;
            pageNum.setText("" + pageIndex);
            if (rePageIndex - pageIndex > 1) {
                pageIndex = rePageIndex - 1;
            }
            break;
        }
    }

    /*
     *
     * 页面从右向左滑动时，判断应该移动到哪一页
     *
     * */

    public void setPageRight() {
        // Uses the same bands as setPageLeft but maps band i to page i + 1, so x = -1000 in that
        // example gives page 3. Only bands 1 to pageCount - 1 are scanned, and the result is
        // capped at one page forward. The label text set here is overwritten by showButton in
        // setGroupPos.
        rePageIndex = pageIndex;
        float groupX = scrollPaneGroup.getX();
        for (int i = 1; i < pageCount; i++) {  // i为第i页
            if (groupX >= (-(i - 1) * 720 + (i - 1) * Var.X - offset) || groupX <= (-i * 720 + i * Var.X - offset)) {
                continue;
            }
            pageIndex = i + 1;
            pageChange = true;
            pageNum.setText("" + pageIndex);
            if (pageIndex - rePageIndex > 1) {
                pageIndex = rePageIndex + 1;
            }
            break;
        }
    }

    /**
     * 描述为：设置Group的X位置
     *
     * @param pageIndex 页码
     * @param immediately 是否要立刻设置
     */
    public void setGroupPos(int pageIndex, boolean immediately) {
        // Returns while a move is pending; isShow is cleared by the callers or at the animation's
        // end.
        if (!isShow) {
            isShow = true;
        } else {
            return;
        }
        if (immediately) {
            // Page p sits at x = -(MainGame.width - Var.X) * (p - 1), the same stride
            // setLevelActor uses between pages.
            scrollPaneGroup.setX(-(MainGame.width - Var.X) * (pageIndex - 1));
            isComplete = false;
        } else {
            scrollPaneGroup.clearActions();
            // Touch on the group is off during the 0.5 s slide; the closing run step turns it back
            // on and clears all three guard flags.
            scrollPaneGroup.setTouchable(Touchable.disabled);
            scrollPaneGroup.addAction(Actions.sequence(Actions.moveTo(-(MainGame.width - Var.X) * (pageIndex - 1), groupY, 0.5f, Interpolation.exp5), Actions.run(new Runnable() {
                @Override
                public void run() {
                    isComplete = false;
                    isTouch = false;
                    isShow = false;
                    scrollPaneGroup.setTouchable(Touchable.enabled);
                }
            })));
        }
        showButton(pageIndex);
    }

    public void showButton(int pageIndex) {
        leftActor.setVisible(pageIndex > 1);
        rightActor.setVisible(pageIndex < pageCount);
        pageNum.setText("" + pageIndex);
    }

    /**
     * 描述为：把菜单选关界面加上
     */
    public void setLevelActor() {
        // The grid starts 10 units right of template name[1] and one template height plus 80 below
        // it.
        Actor actor = findActor(name[1]);
        actorX = actor.getX() + 10;
        actorY = actor.getY() - actor.getHeight() - 80;
        int pageCnt = 0;
        float maxX = 0;
        // Creates LEVEL_COUNT + 1 tiles, the last one past the real levels, three per row and four
        // rows per page.
        for (int i = 1; i <= Var.LEVEL_COUNT + 1; i++) {
            LevelActor levelActor = new LevelActor(i, actorX, actorY, drawables);
            addActorListener(levelActor, i);
            scrollPaneGroup.addActor(levelActor);

            // After every third tile, x returns to the current page's first column and y steps
            // down 1.12 tile heights; other tiles step right by 1.12 template widths.
            if (i % 3 == 0) {
                actorX = pageCnt * (MainGame.width - Var.X) + actor.getX() + 10;
                actorY = (float) (actorY - levelActor.getHeight() * 1.12);
                if (actorX > maxX) {
                    maxX = actorX;
                }
            } else {
                actorX = actorX + actor.getWidth() * 1.12f;
            }
            // After every twelfth tile this overrides the row reset: x moves one page stride right
            // and y returns to the top row, so tile 13 starts page 2.
            if (i % 12 == 0) {
                pageCnt++;
                actorX = actor.getX() + pageCnt * (MainGame.width - Var.X) + 10;
                actorY = actor.getY() - actor.getHeight() - 80;
            }
        }
        // The width covers pageCnt + 1 pages of stride MainGame.width - Var.X.
        scrollPaneGroup.setSize((pageCnt + 1) * (MainGame.width - Var.X), actor.getHeight() * 4.4f);
    }

    /**
     * 描述为：把事件监听加上
     */
    public void addActorListener(final LevelActor levelActor, final int levelId) {
        levelActor.setTouchable(Touchable.enabled);
        levelActor.addListener(new MyActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Pressed tiles are greyed to 0.8 and restored to white in touchUp.
                if (event.getListenerActor() instanceof LevelActor) {
                    LevelActor actor = (LevelActor) event.getListenerActor();
                    actor.setColor(0.8f, 0.8f, 0.8f, 1);
                }
            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                if (event.getListenerActor() instanceof LevelActor) {
                    final LevelActor actor = (LevelActor) event.getListenerActor();

                    // The choice runs 0.1 s after the tap.
                    actor.addAction(Actions.delay(0.1f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // The extra tile opens the coming-soon dialog once the history level
                            // has passed every real level; otherwise a tile starts its level only
                            // when it reports itself enabled.
                            if (levelId == Var.LEVEL_COUNT + 1 && Var.HIS_LEVEL >= Var.LEVEL_COUNT + 1) {
                                //敬请期待
                                showDialog(DialogComingSoon.class);
                            } else {
                                if (levelActor.getEnableLevel()) {
                                    Var.CUR_LEVEL = levelId;
                                    game.setScreen("GameScreen");
                                }
                            }
                        }
                    })));
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (event.getListenerActor() instanceof LevelActor) {
                    LevelActor actor = (LevelActor) event.getListenerActor();
                    actor.setColor(1, 1, 1, 1);
                }
            }
        });
    }
}

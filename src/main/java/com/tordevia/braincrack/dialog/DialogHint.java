/*
 * A hint dialog for the current level that costs one star the first time per level. Levels whose
 * loadMap id appears in pictureLevels use the hintpicture layout with an image from that level's
 * atlas. The others use the hint layout with the level's hintText as a wrapped label. show charges
 * before delegating to DialogBase.show, and ok closes the dialog.
 */
package com.tordevia.braincrack.dialog;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.actor.MyImage;
import com.tordevia.braincrack.actor.TextureActor;
import com.tordevia.braincrack.asset.FontManage;
import com.tordevia.braincrack.asset.LevelDataLoader;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.brain.ButtonListener;
import com.tordevia.braincrack.levels.LevelManager;
import com.tordevia.braincrack.utils.Flurry;
import com.tordevia.braincrack.utils.Var;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.plist.PlistAtlas;

public class DialogHint extends DialogBase {
    // true when the hint of the current level is shown as a picture
    private boolean needDeal;
    @Override
    public void initUi() {
        needDeal = false;
        int[] pictureLevels = {26, 28, 42, 52, 61, 85, 91, 97, 98, 99, 102};
        name = new String[]{"ok", "bg"};
        int curLevel = MainGame.getAsset().loadMap(Var.CUR_LEVEL);
        for (int i : pictureLevels) {
            if (i == curLevel) {
                needDeal = true;
                break;
            }
        }
        String url;
        if (needDeal) {
            MainGame.getAsset().loadDialog("hintpicture");
            url = "atlas/ui/csd/hintpicture.json";
        } else {
            MainGame.getAsset().loadDialog("hint");
            url = "atlas/ui/csd/hint.json";
        }

        ManagerUIEditor editor = MainGame.getAssetManager().get(url);
        scene = null;
        scene = editor.createGroup();
        scene.setName("DialogHint");

        if (!needDeal) {
            String text = LevelDataLoader.getLevelData(curLevel).hintText;
            // A '#' in hint text marks a line break. Level 77 gets a three-space indent, left
            // alignment and a shifted label.
            text = text.replace("#", "\n");
            if (Var.CUR_LEVEL == 77) {
                text = "   " + text;
            }
            Label label = new Label(text, FontManage.Instance().getLabelStyle(0, 0, true));
            label.setFontScale(0.5f, 0.5f);
            scene.addActor(label);
            Actor actor = findActor(name[1]);
            Vector2 adjust = new Vector2(0, 30);
            label.setAlignment(Align.center);
            label.setSize(actor.getWidth() - 20, 200);
            label.setWrap(true);
            if (Var.CUR_LEVEL == 77) {
                adjust.x = 20;
                adjust.y = 55;
                label.setAlignment(Align.left);
            }
            // The label is the bg width minus 20 wide, so x = 360 - width/2 + 10 leaves 10 units
            // on each side; for example, a width of 600 gives x = 70. The y value centres the
            // 200-high label on bg and then raises it by ADJUST_DISTANCE, adjust.y (30, or 55 on
            // level 77) and 20.
            label.setPosition(360 - actor.getWidth() / 2 + 10 + adjust.x, actor.getY() + actor.getHeight() / 2 - label.getHeight() / 2 + Var.ADJUST_DISTANCE + adjust.y + 20);
        } else {
            AssetManager assetManager = MainGame.getAssetManager();
            // Levels are grouped by twenties: id 42 gives (42 - 1) / 20 = 2, so the atlas path
            // uses levelGroup[2] and level_42.
            int index = (curLevel - 1) / 20;
            PlistAtlas atlas = assetManager.get("atlas/ui/csi/levels/" + LevelManager.levelGroup[index] + "/level_" + curLevel + ".plist");
            Actor contentActor = findActor("hint");
            TextureActor pic = new TextureActor(atlas.findRegion("ui/image/levels/" + LevelManager.levelGroup[index] + "/level_" + curLevel + "/" + curLevel));
            // The picture is centred on the hint actor and raised by half the ok button's height.
            pic.setPosition(contentActor.getX() + contentActor.getWidth()  / 2 - pic.getWidth()  / 2, contentActor.getY() + contentActor.getHeight() / 2 + findActor(name[0]).getHeight() / 2 - pic.getHeight()  / 2);
            addActor(pic, "content");

            if (Var.CUR_LEVEL == 85) {
                Actor actor = new Actor();
                actor.setBounds(160, 410, 400, 100);
                addActor(actor, "textBg");
                Label label = FontManage.Instance().getLabel(0, 0, actor, 35, "Only one cut!" , Align.center);
                addActor(label);
            }
        }
    }

    @Override
    public void uiAddListener() {
        MyImage buttonExit = new MyImage(1.5f, 1.5f).convertType(this.findActor(name[0]), scene);
        buttonExit.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });
    }

    @Override
    public void show(Stage stage) {
        // With at least one star, the first opening per level spends one and records it, and later
        // openings are free. The analytics event fires on every opening made with a star. With
        // zero stars nothing is charged and the dialog still opens. For example, with 3 stars the
        // first opening leaves 2 and a reopening keeps 2.
        if (Var.START_NUM >= 1) {
            if (!SettingData.getHintStatus(Var.CUR_LEVEL)) {
                Var.START_NUM--;
                SettingData.startNum(true);
                MainGame.curScreen.flushStart();
                SettingData.setHintStatus(Var.CUR_LEVEL);
            }
            Flurry.itemHint(Var.CUR_LEVEL + "");
        }
        super.show(stage);
    }

    @Override
    public void close() {
        super.close();
    }
}

package com.tordevia.braincrack.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.actor.MyImage;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.asset.MusicAsset;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.brain.ButtonListener;
import com.qs.ui.ManagerUIEditor;

/**
 * Four toggles stored in SettingData slots 0 to 3. Slots 0 to 2 swap image drawables; slot 3
 * switches between the "cuohao" and "duihao" marks.
 */
public class DialogSetting extends DialogBase {

    private Drawable[] drawable;

    @Override
    public void initUi() {
        // Layout: 0 to 3 are toggles, 4 to 6 hold the "on" drawables for toggles 0 to 2 (offset by
        // 4), 7 and 8 are slot 3's marks, and 9 closes.
        name = new String[]{"xingzhuang_2", "tuceng_11", "tuceng_12", "tuceng_18",
                "xingzhuang_1_kaobei", "tuceng_11_kaobei", "tuceng_12_kaobei",
                "cuohao", "duihao", "zu_2"};
        MainGame.getAsset().loadDialog("setting");
        ManagerUIEditor editor = MainGame.getAssetManager().get("atlas/ui/csd/setting.json");
        scene = null;
        scene = editor.createGroup();
        scene.setName("DialogSetting");
        initUI();
    }

    @Override
    public void uiAddListener() {
        new MyImage(1.5f, 1.5f).convertType(findActor(name[9]), scene).addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                DialogSetting.this.close();
            }
        });

        for (int i = 0; i < 4; i++) {
            final MyImage convertType = new MyImage().convertType(findActor(name[i]), scene);
            final int finalI = i;
            convertType.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Slot 1 is read before the flip, so turning it off still reaches getSound(0)
                    // once.
                    if (SettingData.getSetting(1))
                        MusicAsset.Instance().getSound(0);
                    SettingData.setSetting(finalI, !SettingData.getSetting(finalI));
                    flashButton(finalI, convertType);
                    // Vibrates as feedback only when slot 2 has just been switched on.
                    if (finalI == 2 && SettingData.getSetting(2))
                        PlatformManager.getVibrate();
                    if (finalI == 0) {
                        // Music follows the new value of slot 0.
                        MusicAsset.Instance().getMusic(SettingData.getSetting(0));
                    }
                }
            });
        }
    }

    private void initUI() {
        // The "off" drawables must be cached before the first flashButton call replaces them.
        drawable = new Drawable[3];
        for (int i = 0; i < 3; i++) {
            final Image findActor = (Image) findActor(name[i]);
            drawable[i] = findActor.getDrawable();
            flashButton(i, findActor);
        }
        // Slot 3 ignores the image argument, so null is passed.
        flashButton(3, null);
    }

    /**
     * Types 0 to 2 need a non-null image; type 3 only toggles the two mark actors.
     */
    public void flashButton(int type, Image findActor) {
        if (type == 3) {
            if (SettingData.getSetting(type)) {
                findActor(name[7]).setVisible(false);
                findActor(name[8]).setVisible(true);
            } else {
                findActor(name[7]).setVisible(true);
                findActor(name[8]).setVisible(false);
            }
        } else {
            if (SettingData.getSetting(type)) {
                // The "on" look is borrowed from name[type + 4]; for example, type 1 uses
                // "tuceng_11_kaobei".
                findActor.setDrawable(((Image) findActor(name[type + 4])).getDrawable());
            } else {
                findActor.setDrawable(drawable[type]);
            }
        }
    }
}

/*
 * Full-size ad image with a countdown label overlaid; touching the image calls
 * PlatformManager.instance.gotoPool. The countdown advances only while the group is visible and
 * scaled to at least 1.2. When it reaches zero the group removes itself from its parent.
 */
package com.tordevia.braincrack.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.asset.Asset;
import com.tordevia.braincrack.asset.FontManage;

public class AdGroup extends Group {

    /**
     * Seconds left; the label truncates to int, so it shows 6 only before the first tick and then
     * 5 while count is between 5 and 6.
     */
    float count = 6;
    Label label;

    public AdGroup(Asset asset) {

        Image image = new Image(asset.assetManager.get("ad.png", Texture.class));
        addActor(image);
        label = new Label("Ad will close in " + (int) count + " s", FontManage.Instance().getLabelStyle(0, 0, true));
        label.setColor(Color.WHITE);
        label.setFontScale(0.2f);
        addActor(label);
        setSize(image.getWidth(), image.getHeight());
        if (label != null)
            label.setPosition(10, getHeight() - 10);
        image.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                PlatformManager.instance.gotoPool();
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Once count is set to -10 this block no longer runs, even if act is called again.
        if (isVisible() && getScaleX() >= 1.2f && count > -10) {
            count -= delta;
            label.setText("Ad will close in " + (int) count + " s");
            if (count <= 0) {
                count = -10;
                remove();
            }
        }
    }
}

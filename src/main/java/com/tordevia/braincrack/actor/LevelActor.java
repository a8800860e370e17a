/*
 * A level-select button that draws an image from drawables and overlays the number padded to two
 * digits. Its look and touchability come from comparing index with Var.HIS_LEVEL and
 * Var.LEVEL_COUNT. drawables needs index 0 always, plus indices 1, 2 or 3 for the branches taken
 * below.
 */
package com.tordevia.braincrack.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.tordevia.braincrack.asset.FontManage;
import com.tordevia.braincrack.utils.Var;

public class LevelActor extends Actor {

    private MyImage lockActor;
    private int index;
    private Label label;

    public LevelActor(int index, float x, float y, Drawable[] drawables) {
        this.index = index;
        setPosition(x, y);
        // The first drawable sets the size that the actor's bounds copy next.
        lockActor = new MyImage(drawables[0]);
        super.setBounds(getX(), getY(), lockActor.getWidth(), lockActor.getHeight());
        super.setOrigin(lockActor.getOriginX(), lockActor.getOriginY());
        lockActor.setName("level_" + index);
        lockActor.setPosition(getX(), getY());
        // Example: 7 becomes "07", while 12 and 105 stay as they are.
        if (index < 10)
            label = FontManage.Instance().getLabel(2, "0" + index);
        else
            label = FontManage.Instance().getLabel(2, "" + index);
        label.setSize(getWidth(), getHeight());
        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setPosition(getX(), getY());
        float fontScale = 1.2f;
        // Three-digit numbers get a smaller font and a 1-pixel shift left.
        if (index >= 100) {
            fontScale = 1.1f;
            label.setX(label.getX() - 1);
        }
        label.setFontScale(fontScale,fontScale);
        // Once HIS_LEVEL exceeds LEVEL_COUNT, every level takes the first branch.
        if (index < Var.HIS_LEVEL || Var.HIS_LEVEL >= Var.LEVEL_COUNT + 1) {
            setTouchable(Touchable.enabled);
            lockActor.setDrawable(drawables[0]);
        } else if(index == Var.HIS_LEVEL){
            setTouchable(Touchable.enabled);
            lockActor.setDrawable(drawables[1]);
        }else {
            setTouchable(Touchable.disabled);
            label.setVisible(false);
            lockActor.setDrawable(drawables[2]);
        }
        // Applied after the branches above, so the extra slot LEVEL_COUNT + 1 always ends up
        // disabled with drawables[3].
        if (index == Var.LEVEL_COUNT + 1) {
            label.setVisible(false);
            setTouchable(Touchable.disabled);
            lockActor.setDrawable(drawables[3]);
        }
    }

    public boolean getEnableLevel(){
        // Counts the current level as enabled, matching the touchable cases in the constructor.
        return  index <=Var.HIS_LEVEL  ;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The batch color is saved here and restored at the end, so children cannot leave a tint
        // behind.
        Color color = batch.getColor();
        if (lockActor != null) {
            lockActor.draw(batch, parentAlpha);
            // The color is copied after drawing, so a color change shows on the next frame.
            lockActor.setColor(getColor());
        }
        if (label != null) {
            // Drawing directly bypasses the group visibility check, so this condition is what
            // hides locked numbers and the extra slot's number.
            if (index <= Var.HIS_LEVEL && index != Var.LEVEL_COUNT + 1) {

                label.draw(batch, parentAlpha);
                label.setColor(getColor());
            }
        }
        batch.setColor(color);
    }
}

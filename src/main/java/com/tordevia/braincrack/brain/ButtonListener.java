/*
 * Click listener that tints its actor gray while pressed and, unless turned off, calls the sound
 * asset on each press; the click detection itself stays with ClickListener.
 */
package com.tordevia.braincrack.brain;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tordevia.braincrack.asset.MusicAsset;

public class ButtonListener extends ClickListener {
    /*
     *   重写父类按钮点击方法
     *   1. touchDown或其他等事件改变颜色，对button起到动态作用
     *   2. 调用父类的clicked方法即super.clicked(event, x, y)
     *      可使用父类方法中的isOver()方法，例如 if(isOver()) { /code/ }
     * */
    private boolean isPlay = true;

    public ButtonListener() {
        super();
    }

    /**
     * Pass false so that presses do not call the sound asset.
     */
    public ButtonListener(boolean isPlay) {
        super();
        this.isPlay = isPlay;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (isPlay) {
            MusicAsset.Instance().getSound(0);
        }
        // 0.8 on every color channel darkens the actor while it is held, and touchUp sets it back
        // to white. Returning super's result keeps ClickListener tracking the press.
        event.getListenerActor().setColor(0.8f, 0.8f, 0.8f, 1);
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        event.getListenerActor().setColor(1, 1, 1, 1);
        super.touchUp(event, x, y, pointer, button);
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
    }
}

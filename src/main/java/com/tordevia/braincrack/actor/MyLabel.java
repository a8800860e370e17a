/*
 * A Label whose scale setters also set the font scale, so the text itself grows with the actor.
 * The one-axis setters apply the value to both font axes: setScaleX(2) gives font scale 2 by 2.
 */
package com.tordevia.braincrack.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class MyLabel extends Label {

    public MyLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    public void setScale(float scale) {
        super.setScale(scale);
        setFontScale(scale);
    }

    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        setFontScale(scaleX, scaleY);
    }

    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
        setFontScale(scaleX, scaleX);
    }

    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
        setFontScale(scaleY, scaleY);
    }
}

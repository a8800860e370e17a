/*
 * An overlay that swallows touches on the area behind it. It starts fully transparent and
 * untouchable. fadeIn enables it, moves it to the front and fades it to an alpha; fadeOut disables
 * it at once and fades it to zero.
 */
package com.tordevia.braincrack.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.utils.Var;

public class TouchMaskActor extends TextureActor{

    public TouchMaskActor(TextureRegion region) {
        super(region);
        // Covers from (Var.X - 100, Var.Y - 100), with width MainGame.width - 3 * Var.X + 200 and
        // the matching height.
        setBounds(Var.X-100,Var.Y-100, MainGame.width-Var.X*3+200, MainGame.height-Var.Y*3+200);
        setColor(1,1,1,0);
        // ClickListener handles touch-down, so touches hitting the mask stop here instead of
        // reaching actors behind it.
        addListener(new ClickListener());
        setTouchable(Touchable.disabled);
        setName("TouchMaskActor");
    }

    public void fadeIn(float toAlpha, float r, float g, float b, float fromAlpha){
        setTouchable(Touchable.enabled);
        toFront();
        setColor(r, g, b, fromAlpha);
        // Clearing first stops a fade still running from colliding with this one.
        clearActions();
        // Fades from fromAlpha to toAlpha over 0.2 s.
        addAction(Actions.alpha(toAlpha,0.2f, Interpolation.exp5));
    }

    public void fadeOut(float dur){
        // -1 is a sentinel for the default duration of 0.2 seconds.
        if(dur==-1)
            dur=0.2f;
        // Touches are released immediately rather than after the fade.
        setTouchable(Touchable.disabled);
        clearActions();
        addAction(Actions.alpha(0,dur, Interpolation.exp5));
    }

    public void setAlpha(float alpha){
        getColor().a=alpha;
    }

    public void setTouchEnable(){
        setTouchable(Touchable.enabled);
        // Blocks input behind an invisible mask.
        setAlpha(0f);
        toFront();
    }

    public void setTouchable(boolean enable) {
        if(enable)
            setTouchable(Touchable.enabled);
        else setTouchable(Touchable.disabled);
    }
}

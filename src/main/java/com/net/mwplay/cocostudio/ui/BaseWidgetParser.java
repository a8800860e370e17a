/*
 * Copies the layout fields shared by every parsed ObjectData onto an actor that a subclass has
 * already built: name, size, origin, position, scale, rotation, visibility, colour and
 * touchability. A subclass names the type it handles in getClassName and builds the actor in
 * parse. commonParse then fills in the shared fields and stores the editor for later use.
 */
package com.net.mwplay.cocostudio.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.net.mwplay.cocostudio.ui.model.ObjectData;
import com.qs.ui.util.NUtils;

public abstract class BaseWidgetParser<T extends ObjectData> {
    BaseCocoStudioUIEditor editor;

    /**
     * An explicit TouchEnable always wins. Otherwise an actor already set to childrenOnly keeps
     * that setting so its children still receive input, and every other actor is disabled.
     */
    private Touchable deduceTouchable(Actor widget, T t) {
        if (t.TouchEnable)
            return Touchable.enabled;
        else if (Touchable.childrenOnly.equals(widget.getTouchable()))
            return Touchable.childrenOnly;
        else
            return Touchable.disabled;
    }

    public abstract String getClassName();

    public abstract Actor parse(BaseCocoStudioUIEditor editor, T t);

    public Actor commonParse(BaseCocoStudioUIEditor baseCocoStudioUIEditor, T t, Group parent, Actor actor) {
        this.editor = baseCocoStudioUIEditor;

        // 基础层次结构ObjectData的基本解析，其中主要是针对name,Size,AnchorPoint,Color,Position
        actor.setName(t.Name); // 对应Name属性
        actor.setSize(t.Size.X, t.Size.Y); // 对应 Size

        // AnchorPoint 对应 origin
        if (t.AnchorPoint != null)
            actor.setOrigin(t.AnchorPoint.ScaleX * actor.getWidth(), t.AnchorPoint.ScaleY * actor.getHeight());

        // Subtracting the origin puts the anchor point, not the lower-left corner, on Position.
        // For example, size 100x50 with anchor 0.5,0.5 and Position (200,100) gives an origin of
        // (50,25), so the actor is placed at (150,75).
        if (t.Position != null)
            actor.setPosition(t.Position.X - actor.getOriginX(), t.Position.Y - actor.getOriginY());

        if (t.Scale != null) {
            // A Label gets a font scale instead of an actor scale.
            if (actor instanceof Label) {
                ((Label) actor).setFontScale(t.Scale.ScaleX, t.Scale.ScaleY);
            } else {
                actor.setScale(t.Scale.ScaleX, t.Scale.ScaleY);
            }
        }

        // The rotation direction is reversed, so 90 becomes 270 and 450 also becomes 270.
        if (t.Rotation != 0)
            actor.setRotation(360 - t.Rotation % 360);

        //Skew两个方向相等时按旋转处理
        if (t.RotationSkewX != 0 && MathUtils.isEqual(t.RotationSkewX, t.RotationSkewY, .1f))
            actor.setRotation(360 - t.RotationSkewX % 360);

        actor.setVisible(t.VisibleForFrame);
        actor.setColor(NUtils.getColor(t.CColor, t.Alpha));

        actor.setTouchable(deduceTouchable(actor, t));

        // The actor is returned only when Children is null or empty; a node with children gets
        // null back.
        if (t.Children == null || t.Children.size() == 0)
            return actor;
        else
            return null;
    }
}

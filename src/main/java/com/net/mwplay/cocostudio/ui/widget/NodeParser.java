package com.net.mwplay.cocostudio.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.net.mwplay.cocostudio.ui.BaseCocoStudioUIEditor;
import com.net.mwplay.cocostudio.ui.BaseWidgetParser;
import com.net.mwplay.cocostudio.ui.model.ObjectData;

/** A node, layer or panel: a Group holding its children. */
public class NodeParser extends BaseWidgetParser<ObjectData> {
    @Override
    public String getClassName() {
        return "GameNodeObjectData";
    }

    @Override
    public Actor parse(BaseCocoStudioUIEditor editor, ObjectData t) {
        Group group = new Group();
        // childrenOnly keeps the children touchable when the node itself is not.
        group.setTouchable(Touchable.childrenOnly);
        commonParse(editor, t, null, group);
        editor.addChildren(group, t);
        return group;
    }
}

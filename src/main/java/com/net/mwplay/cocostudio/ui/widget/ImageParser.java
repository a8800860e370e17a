/*
 * Turns an image-view or sprite node into an Image of its FileData drawable, then hands it to the
 * editor's parseWithChildren, which applies the node's shared settings and adds any children.
 */
package com.net.mwplay.cocostudio.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.net.mwplay.cocostudio.ui.BaseCocoStudioUIEditor;
import com.net.mwplay.cocostudio.ui.BaseWidgetParser;
import com.net.mwplay.cocostudio.ui.model.ObjectData;

/** An image view or sprite: an Image of its FileData. */
public class ImageParser extends BaseWidgetParser<ObjectData> {
    @Override
    public String getClassName() {
        // The editor picks parsers by its own map keys, so this one also serves SpriteObjectData
        // nodes.
        return "ImageViewObjectData";
    }

    @Override
    public Actor parse(BaseCocoStudioUIEditor editor, ObjectData t) {
        return editor.parseWithChildren(this, t, new Image(editor.findDrawable(t.FileData)));
    }
}

package com.net.mwplay.cocostudio.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.net.mwplay.cocostudio.ui.BaseCocoStudioUIEditor;
import com.net.mwplay.cocostudio.ui.BaseWidgetParser;
import com.net.mwplay.cocostudio.ui.model.ObjectData;
import com.tordevia.braincrack.asset.FontManage;

/** A text: a Label in the game's first font, centred in the node's size. */
public class TextParser extends BaseWidgetParser<ObjectData> {
    @Override
    public String getClassName() {
        return "TextObjectData";
    }

    @Override
    public Actor parse(BaseCocoStudioUIEditor editor, ObjectData t) {
        Label label = FontManage.Instance().getLabel(0, t.LabelText);
        label.setAlignment(Align.center);
        Actor actor = editor.parseWithChildren(this, t, label);
        // commonParse put Scale into the font scale; the 72 px font is brought to FontSize on top.
        float s = t.FontSize / 72;
        label.setFontScale(label.getFontScaleX() * s, label.getFontScaleY() * s);
        return actor;
    }
}

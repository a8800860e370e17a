package com.net.mwplay.cocostudio.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.ObjectMap;
import com.net.mwplay.cocostudio.ui.model.ObjectData;
import com.net.mwplay.cocostudio.ui.widget.ButtonParser;
import com.net.mwplay.cocostudio.ui.widget.ImageParser;
import com.net.mwplay.cocostudio.ui.widget.NodeParser;
import com.net.mwplay.cocostudio.ui.widget.TextParser;
import com.qs.ui.plist.PlistAtlas;

/**
 * Builds actors from layout nodes. The node's ctype picks the parser; any other ctype is a plain
 * node (Group). Images come from the manager, where the layout's loader put them.
 */
public class BaseCocoStudioUIEditor {
    protected final AssetManager manager;
    /** Prefix of every FileData path, e.g. "atlas/". */
    protected final String root;
    private final ObjectMap<String, BaseWidgetParser<ObjectData>> parsers = new ObjectMap<>();
    private final NodeParser nodeParser = new NodeParser();

    public BaseCocoStudioUIEditor(AssetManager manager, String root) {
        this.manager = manager;
        this.root = root;
        parsers.put("ImageViewObjectData", new ImageParser());
        parsers.put("SpriteObjectData", new ImageParser());
        parsers.put("TextObjectData", new TextParser());
        parsers.put("ButtonObjectData", new ButtonParser());
    }

    public Actor parseWidget(ObjectData t) {
        return parsers.get(t.ctype, nodeParser).parse(this, t);
    }

    /** The widget through commonParse; a node with children becomes a group holding the widget at 0,0 and then the children. */
    public Actor parseWithChildren(BaseWidgetParser<ObjectData> parser, ObjectData t, Actor widget) {
        if (parser.commonParse(this, t, null, widget) != null)
            return widget;
        Group group = new Group();
        group.setTouchable(Touchable.childrenOnly);
        parser.commonParse(this, t, null, group);
        // The group now carries the place, turn, scale, visibility and alpha.
        widget.setPosition(0, 0);
        widget.setRotation(0);
        widget.setScale(1);
        widget.setVisible(true);
        widget.getColor().a = 1;
        group.addActor(widget);
        addChildren(group, t);
        return group;
    }

    public void addChildren(Group group, ObjectData t) {
        if (t.Children != null)
            for (ObjectData child : t.Children)
                group.addActor(parseWidget(child));
    }

    /** The region in root + Plist, or the whole texture at root + Path when there is no Plist. */
    public TextureRegion findRegion(ObjectData.FileData f) {
        if (f.Plist == null || f.Plist.isEmpty())
            return new TextureRegion(manager.get(root + f.Path, Texture.class));
        return manager.get(root + f.Plist, PlistAtlas.class).findRegion(f.Path);
    }

    /** A rotated atlas region is drawn through an AtlasSprite, which turns it back. */
    public Drawable findDrawable(ObjectData.FileData f) {
        TextureRegion r = findRegion(f);
        if (r instanceof TextureAtlas.AtlasRegion && ((TextureAtlas.AtlasRegion) r).rotate)
            return new SpriteDrawable(new TextureAtlas.AtlasSprite((TextureAtlas.AtlasRegion) r));
        return new TextureRegionDrawable(r);
    }
}

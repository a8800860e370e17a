package com.qs.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.net.mwplay.cocostudio.ui.BaseCocoStudioUIEditor;
import com.net.mwplay.cocostudio.ui.model.ObjectData;

/** A loaded layout; each createGroup builds a new actor tree from it. */
public class ManagerUIEditor extends BaseCocoStudioUIEditor {
    private final ObjectData data;

    public ManagerUIEditor(AssetManager manager, String root, ObjectData data) {
        super(manager, root);
        this.data = data;
    }

    public Group createGroup() {
        return (Group) parseWidget(data);
    }
}

/*
 * A Spine attachment loader that resolves region and mesh attachments by path. It looks first in
 * the skeleton's own atlas, then in a static list of common atlases in array order, and throws
 * when none holds the region. The common list is shared by every instance and starts empty, so it
 * must be set before loading skeletons that use shared regions.
 */
package com.tordevia.braincrack.spine;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.attachments.AtlasAttachmentLoader;
import com.esotericsoftware.spine.attachments.MeshAttachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;

/**
 * Finds each attachment's region in the skeleton's own atlas, or else in the common atlases, so
 * that skeletons can share the pictures of atlas/common.atlas.
 */
public class DDAtlasAttachmentLoader extends AtlasAttachmentLoader {
    /**
     * Empty until setCommonTextureAtlas is called; until then only each loader's own atlas is
     * searched.
     */
    private static TextureAtlas[] commonTextureAtlas = new TextureAtlas[0];
    private final TextureAtlas atlas;

    public DDAtlasAttachmentLoader(TextureAtlas atlas) {
        super(atlas);
        this.atlas = atlas;
    }

    public static void setCommonTextureAtlas(TextureAtlas[] atlases) {
        commonTextureAtlas = atlases;
    }

    private TextureAtlas.AtlasRegion findRegion(String path) {
        TextureAtlas.AtlasRegion region = atlas.findRegion(path);
        // The first match wins, so when two atlases hold the same name, the array order decides
        // which one is used.
        for (int i = 0; region == null && i < commonTextureAtlas.length; i++)
            region = commonTextureAtlas[i].findRegion(path);
        // Fails loading outright rather than leaving an attachment without a region.
        if (region == null) throw new RuntimeException("Region not found in atlas: " + path);
        return region;
    }

    @Override
    public RegionAttachment newRegionAttachment(Skin skin, String name, String path) {
        RegionAttachment attachment = new RegionAttachment(name);
        attachment.setRegion(findRegion(path));
        return attachment;
    }

    @Override
    public MeshAttachment newMeshAttachment(Skin skin, String name, String path) {
        MeshAttachment attachment = new MeshAttachment(name);
        attachment.setRegion(findRegion(path));
        return attachment;
    }
}

/*
 * Writes a small editor layout, a plist sprite sheet and a plain picture to disk, and loads the
 * layout through the asset manager with both custom loaders registered. It then checks the scene
 * the layout builds: names, sizes, anchors, rotation, touchability, visibility and nested sprites.
 * It also checks the textures pulled in as dependencies and the texture coordinates of a rotated
 * sheet frame.
 */
package com.qs.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.AbsoluteFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.qs.ui.loader.ManagerUILoader;
import com.qs.ui.plist.PlistAtlas;
import com.qs.ui.plist.PlistAtlasLoader;
import com.tordevia.braincrack.HeadlessGdx;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class ManagerUIEditorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Written with single quotes for readability; they become double quotes before the file is
     * written. The tree is Scene holding bg, panel with the button play inside it, and icon
     * holding dot; every image comes from the sheet except icon's, which is a plain file.
     */
    static final String LAYOUT = "{'Content':{'Content':{'ObjectData':{'Name':'Scene','ctype':'GameNodeObjectData','Size':{'X':720,'Y':1280},'Children':["
            + "{'Name':'bg','ctype':'ImageViewObjectData','Size':{'X':720,'Y':1280},'Position':{'X':0,'Y':0},'FileData':{'Type':'PlistSubImage','Path':'ui/image/common/baidi.png','Plist':'ui/csi/common.plist'}},"
            + "{'Name':'panel','ctype':'PanelObjectData','Size':{'X':400,'Y':300},'Position':{'X':100,'Y':200},'Children':["
            + "  {'Name':'play','ctype':'ButtonObjectData','Size':{'X':200,'Y':80},'AnchorPoint':{'ScaleX':0.5,'ScaleY':0.5},'Position':{'X':200,'Y':150},'Rotation':90,'TouchEnable':true,'ButtonText':'Play','FontSize':36,"
            + "   'NormalFileData':{'Type':'PlistSubImage','Path':'ui/image/common/play.png','Plist':'ui/csi/common.plist'}}]},"
            + "{'Name':'icon','ctype':'SpriteObjectData','Size':{'X':64,'Y':32},'Position':{'X':10,'Y':20},'VisibleForFrame':false,'FileData':{'Type':'Normal','Path':'ui/image/plain.png','Plist':''},'Children':["
            + "  {'Name':'dot','ctype':'SpriteObjectData','Size':{'X':16,'Y':16},'Position':{'X':5,'Y':6},'FileData':{'Type':'PlistSubImage','Path':'ui/image/common/baidi.png','Plist':'ui/csi/common.plist'}}]}"
            + "]}}}}";

    // baidi is 16x16 at 0,0; play is 20x10, stored turned clockwise as 10x20 at 16,0 of a 64x32 sheet.
    static final String PLIST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n"
            + "<plist version=\"1.0\"><dict><key>frames</key><dict>\n"
            + "<key>ui/image/common/baidi.png</key><dict><key>frame</key><string>{{0,0},{16,16}}</string><key>offset</key><string>{0,0}</string>"
            + "<key>rotated</key><false/><key>sourceSize</key><string>{16,16}</string></dict>\n"
            + "<key>ui/image/common/play.png</key><dict><key>frame</key><string>{{16,0},{20,10}}</string><key>offset</key><string>{0,0}</string>"
            + "<key>rotated</key><true/><key>sourceSize</key><string>{20,10}</string></dict>\n"
            + "</dict><key>metadata</key><dict><key>format</key><integer>2</integer><key>textureFileName</key><string>common.png</string>"
            + "<key>size</key><string>{64,32}</string></dict></dict></plist>\n";

    @Test
    public void layoutLoadsWithItsAtlas() throws Exception {
        HeadlessGdx.start();
        String root = tmp.getRoot().getAbsolutePath() + "/atlas/";
        // Swaps the single quotes for double ones so the file is valid JSON.
        new FileHandle(root + "ui/csd/test.json").writeString(LAYOUT.replace('\'', '"'), false);
        new FileHandle(root + "ui/csi/common.plist").writeString(PLIST, false);
        // One blank 64 by 32 pixmap serves both as the sheet, which matches the plist's size, and
        // as the plain picture.
        Pixmap pixmap = new Pixmap(64, 32, Pixmap.Format.RGBA8888);
        PixmapIO.writePNG(new FileHandle(root + "ui/csi/common.png"), pixmap);
        PixmapIO.writePNG(new FileHandle(root + "ui/image/plain.png"), pixmap);

        // Every path here is absolute under the temporary folder, hence the absolute resolver.
        AssetManager manager = new AssetManager(new AbsoluteFileHandleResolver());
        manager.setLoader(ManagerUIEditor.class, new ManagerUILoader(manager.getFileHandleResolver()));
        manager.setLoader(PlistAtlas.class, new PlistAtlasLoader(manager.getFileHandleResolver()));
        // The parameter carries the root, under which the layout's relative paths such as
        // ui/csi/common.plist are found; the checks below fetch those assets at root plus that
        // path.
        manager.load(root + "ui/csd/test.json", ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter(root));
        // Blocks until the layout and the assets it depends on, the plist atlas and the plain
        // texture, are loaded.
        manager.finishLoading();

        ManagerUIEditor editor = manager.get(root + "ui/csd/test.json");
        Group scene = editor.createGroup();
        // Each call builds a fresh group, so one loaded layout can back several scenes.
        assertNotSame(scene, editor.createGroup());
        assertEquals("Scene", scene.getName());
        assertEquals(720, scene.getWidth(), 0);

        Image bg = scene.findActor("bg");
        assertEquals(1280, bg.getHeight(), 0);
        // bg sets no TouchEnable, so it must come out untouchable.
        assertEquals(Touchable.disabled, bg.getTouchable());

        // The button is an Image inside its panel; the anchor puts its centre at the position.
        Actor play = scene.findActor("play");
        assertTrue(play instanceof Image);
        assertEquals("panel", play.getParent().getName());
        // With the anchor at 0.5, x is 200 − 200 × 0.5 = 100 and y is 150 − 80 × 0.5 = 110, and
        // the origin sits at half the width, 100.
        assertEquals(100, play.getX(), 0);
        assertEquals(110, play.getY(), 0);
        assertEquals(100, play.getOriginX(), 0);
        // The layout's Rotation of 90 is expected as 360 − 90 = 270.
        assertEquals(270, play.getRotation(), 0);
        assertEquals(Touchable.enabled, play.getTouchable());

        // A sprite with a child: a group under its name, the sprite at 0,0 first, then the child.
        Group icon = scene.findActor("icon");
        // VisibleForFrame false hides the group that holds both the sprite and its child.
        assertFalse(icon.isVisible());
        assertEquals(10, icon.getX(), 0);
        assertTrue(icon.getChild(0) instanceof Image);
        assertEquals(0, icon.getChild(0).getX(), 0);
        assertEquals(64, icon.getChild(0).getWidth(), 0);
        assertEquals("dot", icon.getChild(1).getName());
        assertEquals(6, icon.getChild(1).getY(), 0);

        assertTrue(manager.isLoaded(root + "ui/image/plain.png", Texture.class));
        PlistAtlas atlas = manager.get(root + "ui/csi/common.plist");
        // A region is found under its name with or without the .png ending, and both lookups
        // return the same object.
        assertSame(atlas.findRegion("ui/image/common/baidi"), atlas.findRegion("ui/image/common/baidi.png"));
        assertNotNull(atlas.findRegion("ui/image/common/baidi"));

        // The rotated frame keeps its own size, and drawn as libGDX draws rotated regions, its
        // bottom-left, top-left and top-right corners are the sheet's 16,0 / 26,0 / 26,20.
        TextureAtlas.AtlasRegion region = atlas.findRegion("ui/image/common/play.png");
        assertTrue(region.rotate);
        // The sizes come from the plist frame {20,10}, not from the 10 by 20 box the frame takes
        // up on the sheet.
        assertEquals(20, region.getRotatedPackedWidth(), 0);
        assertEquals(10, region.getRotatedPackedHeight(), 0);
        float[] v = new TextureAtlas.AtlasSprite(region).getVertices();
        // The sheet is 64 by 32 in UV terms, so 16/64 = 0.25, 26/64 = 0.40625 and 20/32 = 0.625;
        // 26 is 16 plus the frame's stored width of 10.
        assertArrayEquals(new float[]{16 / 64f, 0, 26 / 64f, 0, 26 / 64f, 20 / 32f},
                new float[]{v[Batch.U1], v[Batch.V1], v[Batch.U2], v[Batch.V2], v[Batch.U3], v[Batch.V3]}, 1e-6f);
        manager.dispose();
    }
}

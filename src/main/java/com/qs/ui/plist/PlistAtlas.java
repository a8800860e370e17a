package com.qs.ui.plist;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;

/**
 * A TextureAtlas read from a cocos2d texture-packer plist (format 2). Regions are named by their
 * frame key without ".png", and findRegion takes a name with or without it.
 */
public class PlistAtlas extends TextureAtlas {

    public PlistAtlas(PlistAtlasData data) {
        super(data);
        // cocos2d stores a rotated frame turned clockwise, libGDX counter-clockwise: the two
        // differ by a half turn, which swapping both corners gives (AtlasRegion.flip would also
        // move the offsets).
        for (AtlasRegion r : getRegions())
            if (r.rotate) r.setRegion(r.getU2(), r.getV2(), r.getU(), r.getV());
    }

    @Override
    public AtlasRegion findRegion(String name) {
        return super.findRegion(name.endsWith(".png") ? name.substring(0, name.length() - 4) : name);
    }

    public static class PlistAtlasData extends TextureAtlasData {

        public PlistAtlasData(FileHandle file, FileHandle parent) {
            this(file, parent, Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        }

        public PlistAtlasData(FileHandle file, FileHandle parent, Texture.TextureFilter minFilter, Texture.TextureFilter magFilter) {
            ObjectMap<String, XmlReader.Element> plist = dict(new XmlReader().parse(file).getChild(0));
            Page page = new Page();
            page.textureFile = parent.child(dict(plist.get("metadata")).get("textureFileName").getText());
            page.minFilter = minFilter;
            page.magFilter = magFilter;
            page.useMipMaps = minFilter.isMipMap();
            getPages().add(page);
            ObjectMap<String, XmlReader.Element> frames = dict(plist.get("frames"));
            for (ObjectMap.Entry<String, XmlReader.Element> e : frames) {
                ObjectMap<String, XmlReader.Element> f = dict(e.value);
                // frame {{x,y},{w,h}} with the unrotated size; offset {x,y} of the trimmed
                // centre from the source centre, y up; sourceSize {w,h}.
                float[] frame = numbers(f.get("frame")), offset = numbers(f.get("offset")), source = numbers(f.get("sourceSize"));
                Region r = new Region();
                r.page = page;
                r.name = e.key.endsWith(".png") ? e.key.substring(0, e.key.length() - 4) : e.key;
                r.left = (int) frame[0];
                r.top = (int) frame[1];
                r.width = (int) frame[2];
                r.height = (int) frame[3];
                r.originalWidth = (int) source[0];
                r.originalHeight = (int) source[1];
                r.offsetX = (source[0] - frame[2]) / 2 + offset[0];
                r.offsetY = (source[1] - frame[3]) / 2 + offset[1];
                r.rotate = f.get("rotated").getName().equals("true");
                r.degrees = r.rotate ? 90 : 0;
                getRegions().add(r);
            }
        }

        /** A plist dict: its key elements each followed by the value element. */
        static ObjectMap<String, XmlReader.Element> dict(XmlReader.Element dict) {
            ObjectMap<String, XmlReader.Element> map = new ObjectMap<>();
            for (int i = 0; i + 1 < dict.getChildCount(); i += 2)
                map.put(dict.getChild(i).getText(), dict.getChild(i + 1));
            return map;
        }

        /** The numbers of a string such as "{{2,4},{64,32}}". */
        static float[] numbers(XmlReader.Element e) {
            String[] s = e.getText().replaceAll("[{} ]", "").split(",");
            float[] n = new float[s.length];
            for (int i = 0; i < s.length; i++) n[i] = Float.parseFloat(s[i]);
            return n;
        }
    }
}

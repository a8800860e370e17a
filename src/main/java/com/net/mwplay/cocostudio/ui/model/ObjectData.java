package com.net.mwplay.cocostudio.ui.model;

import java.util.ArrayList;

/**
 * One node of a Cocos Studio JSON layout (Content.Content.ObjectData and its Children). A field
 * the file leaves out keeps Cocos Studio's default.
 */
public class ObjectData {
    public String Name;
    /** The node type, e.g. GameNodeObjectData, ImageViewObjectData, TextObjectData. */
    public String ctype;
    public Point Size = new Point();
    public AnchorPoint AnchorPoint;
    public Point Position;
    public Scale Scale = new Scale();
    public float Rotation, RotationSkewX, RotationSkewY;
    public boolean VisibleForFrame = true;
    public CColor CColor = new CColor();
    public int Alpha = 255;
    public boolean TouchEnable;
    public ArrayList<ObjectData> Children;

    /** Image or sprite. */
    public FileData FileData;
    /** Text. */
    public String LabelText;
    /** Text and button; fonts are drawn at 72, so 36 is half size. */
    public float FontSize = 20;
    /** Button: its word and its image. */
    public String ButtonText;
    public FileData NormalFileData;

    public static class Point {
        public float X, Y;
    }

    public static class AnchorPoint {
        public float ScaleX, ScaleY;
    }

    public static class Scale {
        public float ScaleX = 1, ScaleY = 1;
    }

    public static class CColor {
        public int R = 255, G = 255, B = 255;
    }

    /** Type "PlistSubImage": region Path of the atlas Plist; "Normal" (or no Plist): a texture at Path. */
    public static class FileData {
        public String Type, Path, Plist;
    }
}

/*
 * Lazily created singleton that builds three bitmap fonts from matching .fnt and .png files under
 * font/. It hands out label styles and labels that use those fonts together with a small fixed
 * color palette. loadFonts must be called before any getter, because every font slot starts null.
 * dispose frees the fonts and clears the singleton, so the next Instance() call returns a new
 * object with no fonts loaded.
 */
package com.tordevia.braincrack.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class FontManage {

	/**
	 * The array positions 0 to 2 are the fontType and index values taken by the getters.
	 */
	private static  String[] FONT_NAME = new String[] {
	"comicbd_72",
	"blue_72",
	"white_72"};

	private static FontManage instance;
	
	private BitmapFont[] fonts = new BitmapFont[FONT_NAME.length];
	private Color[] colors = new Color[]{
			new Color(0,0,0,1),
			new Color(1,1,1,1),
			new Color(0,0,1,1),
			new Color(1,0,0,1),
			new Color(0,1,0.49803922f,1),
			new Color(1,0,1,1),
			new Color(19f/255f, 19f/255f, 70f/255f, 1),
	};
	public static FontManage Instance() { if(instance == null) instance = new FontManage(); return instance; }
	public void loadFonts() {
		for(int i = 0; i < fonts.length; i ++) {
			// The texture is created with mipmaps, which the MipMapLinearLinear filter set below
			// requires. setOwnsTexture makes each font's dispose free its texture.
			fonts[i] = new BitmapFont(new BitmapFont.BitmapFontData(Gdx.files.internal("font/"+FONT_NAME[i]+".fnt"), false),
					new TextureRegion(new Texture(Gdx.files.internal("font/"+FONT_NAME[i]+".png"),true)), false);

			fonts[i].setOwnsTexture(true);
			fonts[i].setUseIntegerPositions(false);
			fonts[i].getRegion().getTexture().setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
		}
	}
	
	public void dispose() {
		for (int i = 0; i < fonts.length; i++) {
			// Fonts load in order, so the first null slot means the later slots were never loaded
			// either.
			if(fonts[i] != null) fonts[i].dispose();
			else break;
		}
		FontManage.instance = null;
	}
	
	public BitmapFont getBitmapFont(int fontType) {
		return fonts[fontType];
	}

	public Label.LabelStyle getLabelStyle(int index, int color, boolean isColor) {
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = fonts[index];
		if (isColor) {
			labelStyle.fontColor = getColor(color);
		}
		return labelStyle;
	}
	
	public Color getColor(int type) {
		// An in-range type returns the shared palette entry, so changing that entry changes it for
		// every caller. An out-of-range type such as -1 or 7 returns a new gray color.
		if(type >= 0 && type < colors.length)
			return colors[type];
		return new Color(0.478f, 0.478f, 0.478f, 1);
	}
	
	public Label getLabel(int fontType, int colorType, String text) {
		return new Label(text, getLabelStyle(fontType, colorType, true));
	}

	public Label getLabel(int fontType,String text){
		// The -1 color is never used because isColor is false, so fontColor stays unset.
		return new Label(text, getLabelStyle(fontType, -1, false));
	}

	public Label getLabel(int fontType, int colorType, Actor actor, float size, String text, int align) {
		actor.setTouchable(Touchable.disabled);
		Label label = getLabel(fontType, colorType, text);
		label.setSize(actor.getWidth(), actor.getHeight());
		// The label covers the actor's bounds and sits 2 units higher. The actor is made
		// untouchable so touches pass through both of them.
		label.setPosition(actor.getX(), actor.getY() + 2);
		// A size of 72 draws at scale 1. For example, a size of 36 gives a scale of 0.5.
		float s = size / 72;
		label.setFontScale(s, s);
		label.setTouchable(Touchable.disabled);
		// Only an align value of 1 centers the text. Any other value keeps the Label default.
		if(align == 1) {
			label.setAlignment(Align.center);
		}
		label.setWrap(true);
		return label;
	}

	public Label getLabel(String text,Label.LabelStyle labelStyle){
		return new Label(text,labelStyle);
	}

}

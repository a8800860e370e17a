package com.net.mwplay.cocostudio.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;
import com.badlogic.gdx.utils.Align;
import com.net.mwplay.cocostudio.ui.BaseCocoStudioUIEditor;
import com.net.mwplay.cocostudio.ui.BaseWidgetParser;
import com.net.mwplay.cocostudio.ui.model.ObjectData;
import com.tordevia.braincrack.asset.FontManage;

/**
 * A button: an Image of its NormalFileData, since the game casts looked-up buttons to Image and
 * copies their drawable (MyImage.convertType). The word is therefore drawn by the drawable.
 */
public class ButtonParser extends BaseWidgetParser<ObjectData> {
    @Override
    public String getClassName() {
        return "ButtonObjectData";
    }

    @Override
    public Actor parse(BaseCocoStudioUIEditor editor, ObjectData t) {
        Drawable drawable = editor.findDrawable(t.NormalFileData);
        if (t.ButtonText != null && !t.ButtonText.isEmpty())
            drawable = new WordDrawable(drawable, t.ButtonText, t.FontSize);
        return editor.parseWithChildren(this, t, new Image(drawable));
    }

    /** The image with a black word centred on it. */
    static class WordDrawable extends BaseDrawable implements TransformDrawable {
        final TransformDrawable image;
        final String word;
        final float fontSize;
        Label label;

        WordDrawable(Drawable image, String word, float fontSize) {
            super(image);
            this.image = (TransformDrawable) image;
            this.word = word;
            this.fontSize = fontSize;
        }

        @Override
        public void draw(Batch batch, float x, float y, float width, float height) {
            image.draw(batch, x, y, width, height);
            drawWord(batch, x, y, width, height, 1);
        }

        @Override
        public void draw(Batch batch, float x, float y, float originX, float originY, float width, float height,
                         float scaleX, float scaleY, float rotation) {
            image.draw(batch, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
            // Scaled about the origin; the word itself is not turned.
            drawWord(batch, x + originX * (1 - scaleX), y + originY * (1 - scaleY), width * scaleX, height * scaleY, scaleX);
        }

        void drawWord(Batch batch, float x, float y, float width, float height, float scale) {
            // A font can't be scaled to 0: a button shrunk away shows no word.
            if (scale == 0) return;
            // Made on first draw, so a layout parses without the fonts loaded.
            if (label == null) {
                label = FontManage.Instance().getLabel(0, 0, word);
                label.setAlignment(Align.center);
            }
            label.setFontScale(fontSize / 72 * scale);
            label.setBounds(x, y, width, height);
            // The batch holds the image's colour, so the word fades with it.
            label.draw(batch, batch.getColor().a);
        }
    }
}

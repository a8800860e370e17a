/*
 * Builds a password-mode text field with an "input:" prompt label. The field uses a red outline
 * background and a red cursor, both drawn from Pixmaps. Both actors are added straight to the game
 * screen's stage, not to this Group. The visibility and bounds overrides pass through to those
 * actors, so the group serves only as a handle for them.
 */
package com.tordevia.braincrack.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.tordevia.braincrack.asset.FontManage;
import com.tordevia.braincrack.screen.GameScreen;

public class TextEdit extends Group {

    // 定义文本框的尺寸
    private int TEXT_FIELD_HEIGHT = 70;
    /**
     * These sizes set both the field and the generated textures, so changing them resizes all of
     * them together.
     */
    private int TEXT_FIELD_WIDTH = 200;

    public TextField textEdit;
    public String text = "";
    private Label label;

    public TextEdit(GameScreen gameScreen) {

        // 创建文本框样式
        TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle();

        BitmapFont bitmapFont = FontManage.Instance().getBitmapFont(2);
        // The half scale is applied to the font's own data object before the font goes into the
        // style.
        bitmapFont.getData().setScale(0.5f, 0.5f);

        textFieldStyle.font = bitmapFont;
        textFieldStyle.fontColor = new Color(1f, 0f, 1.0f, 1f);
        //提示
        label = new Label("input:", FontManage.Instance().getLabelStyle(0, 0, true));
        label.setPosition(0, 610);
        label.setFontScale(0.3f, 0.3f);
        // The label is on the stage itself, so its position is in stage coordinates and moving
        // this group does not move it.
        gameScreen.getStage().addActor(label);
        //文本输入框
        // 创建一个自定义的背景纹理
        textFieldStyle.background = new TextureRegionDrawable(new TextureRegion(createBackgroundTexture()));
        // 创建一个自定义的光标纹理
        textFieldStyle.cursor = new TextureRegionDrawable(new TextureRegion(createCursorTexture()));

        textEdit = new TextField("", textFieldStyle);
        textEdit.setSize(TEXT_FIELD_WIDTH, TEXT_FIELD_HEIGHT); // 设置文本框的尺寸

        // The field sits at stage x 60, y 620, just right of and above the label at (0,610).
        textEdit.setPosition(60, 620);
        textEdit.setAlignment(Align.bottomLeft);
        textEdit.setPasswordMode(true); // 设置为密码输入模式

        gameScreen.getStage().addActor(textEdit);
    }


    @Override
    public void setVisible(boolean visible) {
        label.setVisible(visible);
        textEdit.setVisible(visible);
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        // Only the field takes the new bounds, while the label stays where it is and the group's
        // own bounds are left as they were.
        textEdit.setBounds(x, y, width, height);
    }


    // 创建一个自定义的背景纹理
    private Texture createBackgroundTexture() {
        // drawRectangle draws only the border, so the background is a red outline the size of the
        // field. The pixmap can be disposed once the texture is built because the texture keeps
        // its own copy of the pixels.
        Pixmap pixmap = new Pixmap(TEXT_FIELD_WIDTH, TEXT_FIELD_HEIGHT, Pixmap.Format.RGBA8888);
        pixmap.setColor(1, 0, 0, 1);
        pixmap.drawRectangle(0, 0, pixmap.getWidth(), pixmap.getHeight());
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        return texture;
    }

    // 创建一个自定义的光标纹理
    private Texture createCursorTexture() {
        // The cursor is a solid strip 1 pixel wide and 66 pixels high, which is the field height
        // minus 4.
        Pixmap pixmap = new Pixmap(1, TEXT_FIELD_HEIGHT - 4, Pixmap.Format.RGBA8888);
        pixmap.setColor(1, 0, 0, 1);
        pixmap.fill();
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        return texture;
    }

}

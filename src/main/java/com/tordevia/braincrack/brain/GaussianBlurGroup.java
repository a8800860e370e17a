/*
 * Group that, with blur on, renders its children into a quarter-size offscreen buffer, blurs that
 * horizontally into a second buffer, then blurs it vertically onto the screen. act raises the blur
 * radius over time up to a maximum, and draw hands that radius to both shaders. Buffers and
 * shaders are created only when PlatformManager reports an API level of at least
 * Var.MIN_SDK_LEVEL; otherwise the group draws like a plain Group, and setBlur and dispose do
 * nothing.
 */
package com.tordevia.braincrack.brain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.utils.Var;

public class GaussianBlurGroup extends Group {

    private FrameBuffer frameBuffer1;
    private FrameBuffer frameBuffer2;

    /**
     * Each frame buffer side is the screen side divided by this, so a 720 by 1280 screen gives 180
     * by 320 buffers.
     */
    private final int SCALE = 4;
    /*
    * 帧缓冲
    * */
    private int screenWidth;
    private int screenHeight;
    private int frameWidth;
    private int frameHeight;

    private ShaderProgram xBlurShader;
    private ShaderProgram yBlurShader;
    /*
    * 高斯模糊着色器
    *
    * */
    private float curBlurSize = 0;

    private boolean isBlur = false;
    /* 是否模糊
    *
    * */
    private boolean needBlur;
    /*
    * 是否需要模糊
    * */
    private float maxBlurSize = 3f;

    private final float speedFactor = 1f;

    /**
     * true lets act raise the blur gradually; false makes it jump straight to maxBlurSize.
     */
    private boolean isChange = true;

    public GaussianBlurGroup(int screenWidth, int screenHeight) {
        int curApi = PlatformManager.instance.getCurApi();
        needBlur = curApi >= Var.MIN_SDK_LEVEL;
        isChange = true;
        if (needBlur) {
            xBlurShader = GaussianBlurShader.createXBlurShader();
            yBlurShader = GaussianBlurShader.createYBlurShader();
            /*
             * 关闭着色器 uniform 的严格检查
             * */
            ShaderProgram.pedantic = false;

            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
            setFrameBuffer();
        }
    }

    /*
     *   创建帧缓冲
     * */
    public void setFrameBuffer() {
        frameWidth = screenWidth / SCALE;
        frameHeight = screenHeight / SCALE;
        try {
            frameBuffer1 = new FrameBuffer(Pixmap.Format.RGBA8888, frameWidth, frameHeight, false);
            frameBuffer2 = new FrameBuffer(Pixmap.Format.RGBA8888, frameWidth, frameHeight, false);
        } catch (IllegalStateException e) {
            //渲染平台不支持 RGBA8888 时使用 RGBA4444
            frameBuffer1 = new FrameBuffer(Pixmap.Format.RGBA4444, frameWidth, frameHeight, false);
            frameBuffer2 = new FrameBuffer(Pixmap.Format.RGBA4444, frameWidth, frameHeight, false);
        }

    }

    /*
     * 更新模糊大小
     * */
    @Override
    public void act(float delta) {
        if (needBlur) {
            if (!isBlur) {
                curBlurSize = 0;
            } else {
                if (isChange) {
                    // With speedFactor at 1 the radius grows one unit per second, so the default
                    // maximum of 3 is reached after about three seconds at any frame rate.
                    curBlurSize = Math.min(maxBlurSize, curBlurSize + speedFactor * delta);
                } else {
                    curBlurSize = maxBlurSize;
                }
            }
        }
        super.act(delta);
    }


    //实现模糊功能
    @Override
    public void draw(Batch batch, float parentAlpha) {
        /*
         *  首先判断是否需要模糊和是否模糊
         * */
        if (needBlur && isBlur) {
            if (isVisible()) {
                //绑定frameBuffer1 把每一帧的图像都写入frameBuffer1
                batch.flush();
                frameBuffer1.begin();
                // The buffer is cleared to opaque white, so areas the children leave empty blur as
                // white.
                Gdx.gl.glClearColor(1, 1, 1, 1);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
                super.draw(batch, parentAlpha);
                batch.flush();
                frameBuffer1.end();
                //将frameBuffer1的内容通过xBlurShader 写入 frameBuffer2
                batch.setShader(xBlurShader);
                // Dividing by the screen width turns the radius into a texture-coordinate step: 3
                // / 720 is about 0.0042, roughly 0.75 texel in a 180-wide buffer. The vertical
                // pass below also divides by the width.
                xBlurShader.setUniformf("uBlurBufferSize", curBlurSize / screenWidth);
                frameBuffer2.begin();
                Gdx.gl.glClearColor(1, 1, 1, 1);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
                // begin sets the viewport to the buffer size, so this screen-sized quad shrinks to
                // fill the buffer. flipY is true because frame buffer textures are stored upside
                // down relative to the batch.
                batch.draw(frameBuffer1.getColorBufferTexture(), getX(), getY(),
                        getOriginX(), getOriginY(),
                        screenWidth, screenHeight,
                        getScaleX(), getScaleY(), getRotation(),
                        0, 0, frameWidth, frameHeight, false, true);
                batch.flush();
                frameBuffer2.end();
                //将frameBuffer2的内容通过yBlurShader 绘制到屏幕
                batch.setShader(yBlurShader);
                yBlurShader.setUniformf("uBlurBufferSize", curBlurSize / screenWidth);
                batch.draw(frameBuffer2.getColorBufferTexture(), getX(), getY(),
                        getOriginX(), getOriginY(),
                        screenWidth, screenHeight,
                        getScaleX(), getScaleY(), getRotation(),
                        0, 0, frameWidth, frameHeight, false, true);
                // Restores the batch's default shader for whatever draws after this group.
                batch.setShader(null);
            }
        } else {
            super.draw(batch, parentAlpha);
        }
    }

    /*
     * 设置最大模糊刻度
     * */
    public void setBlurMaxSize(float maxSize) {
        this.maxBlurSize = maxSize;
    }

    /*
     * 设置模糊变化状态
     * */
    public void setBlurSize(boolean change) {
        this.isChange = change;
    }

    /*
     * 设置模糊状态
     * */
    public void setBlur(boolean blur) {
        if (needBlur) { // 判断是否需要模糊
            isBlur = blur;
            // Turning blur off disposes both buffers and creates fresh ones of the same size, and
            // act resets the radius to 0.
            if (!isBlur) {
                frameBuffer2.dispose();
                frameBuffer1.dispose();
                setFrameBuffer();
            }
        }
    }

    public void dispose() {
        // Buffers and shaders exist only when needBlur was true at construction.
        if (needBlur) {
            frameBuffer2.dispose();
            frameBuffer1.dispose();
            xBlurShader.dispose();
            yBlurShader.dispose();
        }
    }
}

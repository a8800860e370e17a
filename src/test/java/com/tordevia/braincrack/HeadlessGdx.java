package com.tordevia.braincrack;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.file.Paths;
import java.nio.IntBuffer;

/**
 * libGDX without a screen for tests: a headless application, started once, and a GL20 stand-in
 * under which shaders compile, programs link, framebuffers are complete and ids count up.
 */
public class HeadlessGdx {
    private static boolean started;
    private static int nextId = 1;

    public static synchronized void start() {
        if (started) return;
        started = true;
        // No main loop: tests run frames and posted runnables on their own thread.
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        // Saved progress goes under this build's target/ (the path is read from the home folder).
        config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(Paths.get("target/prefs").toAbsolutePath()) + "/";
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        // Input that keeps the game's input processor, so keys can be sent through it.
        Gdx.input = new MockInput() {
            InputProcessor processor;

            @Override
            public void setInputProcessor(InputProcessor processor) {
                this.processor = processor;
            }

            @Override
            public InputProcessor getInputProcessor() {
                return processor;
            }
        };
        // A 720x1280 portrait screen, so touches map to the stage as on a phone.
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return 720;
            }

            @Override
            public int getHeight() {
                return 1280;
            }

            @Override
            public int getBackBufferWidth() {
                return 720;
            }

            @Override
            public int getBackBufferHeight() {
                return 1280;
            }
        };
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            Class<?> type = method.getReturnType();
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                // Only the compile and link status is 1; counts (of attributes, uniforms) stay 0.
                if (args[1].equals(GL20.GL_COMPILE_STATUS) || args[1].equals(GL20.GL_LINK_STATUS)) ((IntBuffer) args[2]).put(0, 1);
                return null;
            }
            if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
            if (type == int.class) return name.startsWith("glGen") || name.startsWith("glCreate") ? nextId++ : 0;
            if (type == boolean.class) return false;
            if (type == String.class) return "";
            return null;
        });
    }
}

/*
 * Builds libGDX blur shader programs from inline GLSL. Each one samples the bound texture at
 * offsets scaled by the uBlurBufferSize uniform and adds the samples with fixed weights.
 * GaussianBlurGroup pairs createXBlurShader and createYBlurShader, running the horizontal pass
 * first. createBlurShader samples along a dir uniform, and createBlurShader2 samples a 3×3 grid.
 * Every factory compiles its program and throws IllegalArgumentException with the compiler log if
 * compilation fails, so a caller gets either a compiled program or an exception.
 */
package com.tordevia.braincrack.brain;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public  class GaussianBlurShader {
    /**
     * 创建一个模糊着色器
     */
    public static ShaderProgram createBlurShader () {
        // Passes the vertex color and texture coordinate on to the fragment stage and projects the
        // position with u_projTrans, the matrix the batch supplies.
        String vertexShader = "" +
                "attribute vec4 a_position;\n" +
                "attribute vec4 a_color;\n" +
                "attribute vec2 a_texCoord0;\n" +
                "uniform mat4 u_projTrans;\n" +
                "varying vec4 v_color;\n" +
                "varying vec2 v_texCoords;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "   v_color = a_color;\n" +
                "   v_color.a = v_color.a * (255.0/254.0);\n" +
                "   v_texCoords = a_texCoord0;\n" +
                "   gl_Position =  u_projTrans * a_position;\n" +
                "}\n";

        // Takes nine samples at -4 to +4 steps of uBlurBufferSize along dir, which this method
        // never sets, so the caller must: (1,0) blurs horizontally and (0,1) vertically. The
        // weights add up to 1.0, so a flat area keeps its color. The result keeps the vertex
        // color's alpha, because sum's alpha is replaced by 1.0 before the multiply.
        String fragmentShader = "#ifdef GL_ES\n" +
                "#define LOWP lowp\n" +
                "precision mediump float;\n" +
                "#else\n" +
                "#define LOWP \n" +
                "#endif\n" +
                "uniform float uBlurBufferSize;\n"+
                "varying LOWP vec4 v_color;\n" +
                "varying vec2 v_texCoords;\n" +
                "uniform sampler2D u_texture;\n"+
                "uniform vec2 dir;\n"+
                "void main()\n"+
                "{\n" +
                "  vec4 sum = vec4(0.0);\n"+
                "  sum += texture2D(u_texture, vec2(v_texCoords.x - 4.0*uBlurBufferSize * dir.x, v_texCoords.y - 4.0*uBlurBufferSize * dir.y)) * 0.0162162162;\n" +
                "  sum += texture2D(u_texture, vec2(v_texCoords.x - 3.0*uBlurBufferSize * dir.x, v_texCoords.y - 3.0*uBlurBufferSize * dir.y)) * 0.0540540541;\n" +
                "  sum += texture2D(u_texture, vec2(v_texCoords.x - 2.0*uBlurBufferSize * dir.x, v_texCoords.y - 2.0*uBlurBufferSize * dir.y)) * 0.1216216216;\n" +
                "  sum += texture2D(u_texture, vec2(v_texCoords.x - 1.0*uBlurBufferSize * dir.x, v_texCoords.y - 1.0*uBlurBufferSize * dir.y)) * 0.1945945946;\n" +
                "  sum += texture2D(u_texture, vec2(v_texCoords.x, v_texCoords.y)) * 0.2270270270;\n" +
                "  sum += texture2D(u_texture, vec2(v_texCoords.x + 1.0*uBlurBufferSize * dir.x, v_texCoords.y + 1.0*uBlurBufferSize * dir.y)) * 0.1945945946;\n" +
                "  sum += texture2D(u_texture, vec2(v_texCoords.x + 2.0*uBlurBufferSize * dir.x, v_texCoords.y + 2.0*uBlurBufferSize * dir.y)) * 0.1216216216;\n" +
                "  sum += texture2D(u_texture, vec2(v_texCoords.x + 3.0*uBlurBufferSize * dir.x, v_texCoords.y + 3.0*uBlurBufferSize * dir.y)) * 0.0540540541;\n" +
                "  sum += texture2D(u_texture, vec2(v_texCoords.x + 4.0*uBlurBufferSize * dir.x, v_texCoords.y + 4.0*uBlurBufferSize * dir.y)) * 0.0162162162;\n" +
                "  gl_FragColor = v_color * vec4(sum.rgb, 1.0);;\n" +
                "}";

        // Compiles and links both stages; the check below turns a failure into an exception rather
        // than returning an unusable program.
        ShaderProgram shader = new ShaderProgram(vertexShader, fragmentShader);

        // getLog holds the compiler and linker messages, which become the exception text.
        if (shader.isCompiled() == false) {
            String log = shader.getLog();
            throw new IllegalArgumentException("Error compiling shader: " + log);
        }

        return shader;
    }
    /**
     * 创建一个模糊着色器
     */
    public static ShaderProgram createBlurShader2 () {
        // Computes eight neighbor coordinates in the vertex stage, each offset scaled by
        // uBlurBufferSize and by a dir component. Each offset is the same for every vertex of a
        // draw, so interpolation gives every fragment its own shifted coordinates with no
        // per-pixel offset math.
        String vertexShader = "" +
                "attribute vec4 a_position;\n" +
                "attribute vec4 a_color;\n" +
                "attribute vec2 a_texCoord0;\n" +
                "uniform mat4 u_projTrans;\n" +
                "uniform vec2 dir;\n" +
                "uniform float uBlurBufferSize;\n"+
                "varying vec2 vBlurTexCoords[8];\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "   gl_Position =  u_projTrans * a_position;\n" +
                "   vBlurTexCoords[0] = a_texCoord0 + vec2(-1.0 * uBlurBufferSize * dir.x, -1.0 * uBlurBufferSize * dir.y);\n" +
                "   vBlurTexCoords[1] = a_texCoord0 + vec2(0.0, -1.0 * uBlurBufferSize * dir.y);\n" +
                "   vBlurTexCoords[2] = a_texCoord0 + vec2( 1.0 * uBlurBufferSize* dir.x, -1.0 * uBlurBufferSize * dir.y);\n" +
                "   vBlurTexCoords[3] = a_texCoord0 + vec2( -1.0 * uBlurBufferSize* dir.x,0.0);\n" +
                "   vBlurTexCoords[4] = a_texCoord0 + vec2(1.0 * uBlurBufferSize* dir.x, 0.0);\n" +
                "   vBlurTexCoords[5] = a_texCoord0 + vec2(-1.0 * uBlurBufferSize* dir.x, 1.0 * uBlurBufferSize * dir.y);\n" +
                "   vBlurTexCoords[6] = a_texCoord0 + vec2( 0.0, 1.0 * uBlurBufferSize * dir.y);\n" +
                "   vBlurTexCoords[7] = a_texCoord0 + vec2( 1.0 * uBlurBufferSize* dir.x, 1.0 * uBlurBufferSize * dir.y);\n" +
                "}\n";

        // Samples a 3×3 grid: four corners weighted 0.0947416, four edge neighbors weighted
        // 0.118318, and the center weighted 0.147761. The center is taken as the midpoint of the
        // left and right coordinates. These weights add to about 1.0. Alpha is forced to 1.0, so
        // the output is opaque.
        String fragmentShader = "#ifdef GL_ES\n" +
                "#define LOWP lowp\n" +
                "precision mediump float;\n" +
                "#else\n" +
                "#define LOWP \n" +
                "#endif\n" +
                "varying vec2 vBlurTexCoords[8];\n" +
                "uniform sampler2D u_texture;\n"+
                "void main()\n"+
                "{\n" +
                "  vec4 sum = vec4(0.0);\n"+
                "  sum += texture2D(u_texture, vBlurTexCoords[0]) * 0.0947416;\n" +
                "  sum += texture2D(u_texture, vBlurTexCoords[1]) * 0.118318;\n" +
                "  sum += texture2D(u_texture, vBlurTexCoords[2]) * 0.0947416;\n" +
                "  sum += texture2D(u_texture, vBlurTexCoords[3]) * 0.118318;\n" +
                "  sum += texture2D(u_texture, (vBlurTexCoords[3] + vBlurTexCoords[4]) * 0.5) * 0.147761;\n" +
                "  sum += texture2D(u_texture, vBlurTexCoords[4]) * 0.118318;\n" +
                "  sum += texture2D(u_texture, vBlurTexCoords[5]) * 0.0947416;\n" +
                "  sum += texture2D(u_texture, vBlurTexCoords[6]) * 0.118318;\n" +
                "  sum += texture2D(u_texture, vBlurTexCoords[7]) * 0.0947416;\n" +
                "  gl_FragColor = vec4(sum.rgb, 1.0);;\n" +
                "}";

        ShaderProgram shader = new ShaderProgram(vertexShader, fragmentShader);

        if (shader.isCompiled() == false) {
            String log = shader.getLog();
            throw new IllegalArgumentException("Error compiling shader: " + log);
        }

        return shader;
    }
    /**
     * 创建一个水平方向的模糊着色器
     */
    public static ShaderProgram createXBlurShader () {
        // Horizontal pass that computes five coordinates per vertex, at -2 to +2 steps of
        // uBlurBufferSize along x. GaussianBlurGroup sets that step to the radius divided by the
        // screen width, so radius 3 on a 720-wide screen gives offsets of about ±0.0042 and
        // ±0.0083 in texture space.
        String vertexShader = "attribute vec4 a_position;\n" +
                "attribute vec4 a_color;\n" +
                "attribute vec2 a_texCoord0;\n" +
                "uniform mat4 u_projTrans;\n" +
                "uniform float uBlurBufferSize;\n" +
                "varying vec2 vBlurTexCoords[5];\n" +
                "void main() {\n" +
                " gl_Position =  u_projTrans * a_position;\n" +
                " vBlurTexCoords[0] = a_texCoord0 + vec2(-2.0 * uBlurBufferSize, 0.0);\n" +
                " vBlurTexCoords[1] = a_texCoord0 + vec2(-1.0 * uBlurBufferSize, 0.0);\n" +
                " vBlurTexCoords[2] = a_texCoord0;\n" +
                " vBlurTexCoords[3] = a_texCoord0 + vec2( 1.0 * uBlurBufferSize, 0.0);\n" +
                " vBlurTexCoords[4] = a_texCoord0 + vec2( 2.0 * uBlurBufferSize, 0.0);\n" +
                "}\n";

        // The weights are symmetric, and 2×0.164074 + 2×0.216901 + 0.23805 is exactly 1.0, so a
        // flat color passes through unchanged. The weighted sum is written with its alpha, so
        // transparency is blurred too. The batch color is not applied, because the vertex stage
        // does not pass a_color on.
        String fragmentShader = "#ifdef GL_ES\n" +
                "#define LOWP lowp\n" +
                "precision mediump float;\n" +
                "#else\n" +
                "#define LOWP \n" +
                "#endif\n" +
                "uniform sampler2D u_texture;\n"+
                "varying vec2 vBlurTexCoords[5];\n" +
                "void main()\n"+
                "{\n" +
                "  vec4 sum = vec4(0.0);\n"+
                "  sum += texture2D(u_texture, vBlurTexCoords[0]) * 0.164074;\n"+
                "  sum += texture2D(u_texture, vBlurTexCoords[1]) * 0.216901;\n"+
                "  sum += texture2D(u_texture, vBlurTexCoords[2]) * 0.23805;\n"+
                "  sum += texture2D(u_texture, vBlurTexCoords[3]) * 0.216901;\n"+
                "  sum += texture2D(u_texture, vBlurTexCoords[4]) * 0.164074;\n"+
                "  gl_FragColor = sum;\n" +
                "}\n";

        ShaderProgram shader = new ShaderProgram(vertexShader, fragmentShader);

        if (shader.isCompiled() == false) {
            String log = shader.getLog();
            throw new IllegalArgumentException("Error compiling shader: " + log);
        }

        return shader;
    }
    /**
     * 创建一个垂直方向的模糊着色器
     */
    public static ShaderProgram createYBlurShader() {
        // Vertical counterpart of createXBlurShader, with the same five-tap layout along y.
        // gl_Position is assigned twice, and the second assignment, the projected a_position, is
        // the one in effect.
        String vertexShader = "attribute vec4 a_position;\n" +
                "attribute vec4 a_color;\n" +
                "attribute vec2 a_texCoord0;\n" +
                "uniform float uBlurBufferSize;\n" +
                "uniform mat4 u_projTrans;\n" +
                "varying vec2 vBlurTexCoords[5];\n" +

                "void main() {\n" +
                "  gl_Position = vec4(a_position.xy, 0.0, 1.0);\n" +
                "   gl_Position =  u_projTrans * a_position;\n"+
                "  vBlurTexCoords[0] = a_texCoord0 + vec2(0.0, -2.0 * uBlurBufferSize);\n" +
                "  vBlurTexCoords[1] = a_texCoord0 + vec2(0.0, -1.0 * uBlurBufferSize);\n" +
                "  vBlurTexCoords[2] = a_texCoord0;\n" +
                "  vBlurTexCoords[3] = a_texCoord0 + vec2(0.0,  1.0 * uBlurBufferSize);\n" +
                "  vBlurTexCoords[4] = a_texCoord0 + vec2(0.0,  2.0 * uBlurBufferSize);\n" +
                "}\n";
        // Uses the same weights and alpha handling as the horizontal fragment shader, so running
        // both passes gives a 5×5 separable blur whose total weight is 1.0 × 1.0.
        String fragmentShader = "#ifdef GL_ES\n" +
                "#define LOWP lowp\n" +
                "precision mediump float;\n" +
                "#else\n" +
                "#define LOWP \n" +
                "#endif\n" +
                "uniform sampler2D u_texture;\n" +
                "varying vec2 vBlurTexCoords[5];\n" +
                "void main()\n" +
                "{\n" +
                "   vec4 sum = vec4(0.0);\n" +
                "   sum += texture2D(u_texture, vBlurTexCoords[0]) * 0.164074;\n" +
                "   sum += texture2D(u_texture, vBlurTexCoords[1]) * 0.216901;\n" +
                "   sum += texture2D(u_texture, vBlurTexCoords[2]) * 0.23805;\n" +
                "   sum += texture2D(u_texture, vBlurTexCoords[3]) * 0.216901;\n" +
                "   sum += texture2D(u_texture, vBlurTexCoords[4]) * 0.164074;\n" +
                "   gl_FragColor = sum;\n" +
                "}\n";
        ShaderProgram shader = new ShaderProgram(vertexShader, fragmentShader);
        if (shader.isCompiled() == false) {
            String log = shader.getLog();
            throw new IllegalArgumentException("Error compiling shader: " + log);
        }
        return shader;
    }

}

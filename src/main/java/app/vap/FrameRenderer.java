/*
 * Converts each decoded video frame, sampled from an external OES texture whose picture holds
 * separate color and alpha areas, into an RGBA image in an offscreen framebuffer. setupProgram
 * must succeed before drawFrame is called: it compiles the shaders, looks up their variable
 * locations, sizes the framebuffer to the configured output and fills three vertex buffers with
 * quad positions and the alpha-area and color-area texture coordinates. drawFrame then binds
 * everything, draws one quad and returns the framebuffer's texture. release frees the program and
 * framebuffer.
 */
package app.vap;

import texture.shader.ShaderProgram;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import render.ClipCoords;
import render.Region;
import render.TextureCoords;
import render.VertexBuffer;

import gl.FrameBuffer;
import gles.GlUtils;

public class FrameRenderer {
    /**
     * Supplies the output size, the decoded frame size and the alpha and color regions; it is read
     * only by setupProgram.
     */
    public final VapConfig config;

    /**
     * Shader locations filled in by setupProgram; until it succeeds they hold 0, not valid
     * lookups.
     */
    public int textureLocation;

    public int positionLocation;

    public int alphaPositionLocation;

    public int rgbPositionLocation;

    public final FrameBuffer frameBuffer = new FrameBuffer();

    public final ShaderProgram program = new ShaderProgram();

    public final VertexBuffer positionBuffer = new VertexBuffer();

    public final VertexBuffer alphaBuffer = new VertexBuffer();

    public final VertexBuffer rgbBuffer = new VertexBuffer();

    public FrameRenderer(VapConfig config) {
        if (config == null) {
            throw new NullPointerException("config == null");
        }
        this.config = config;
    }

    /**
     * Draws with the program and the vertex data prepared by setupProgram into the framebuffer, so
     * the source texture is only read, never changed; the same framebuffer texture is returned on
     * every call and is overwritten by the next draw.
     */
    public int drawFrame(int textureId) {
        program.useProgram();
        frameBuffer.bind();

        positionBuffer.bindToAttribute(positionLocation);
        GlUtils.checkGlError("setVertexAttribPointer");

        alphaBuffer.bindToAttribute(alphaPositionLocation);
        GlUtils.checkGlError("setVertexAttribPointer");

        rgbBuffer.bindToAttribute(rgbPositionLocation);
        GlUtils.checkGlError("setVertexAttribPointer");

        // The sampler uniform below is set to 0 so that it reads from this unit, GL_TEXTURE0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GlUtils.checkGlError("glActiveTexture");

        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GlUtils.checkGlError("glBindTexture");

        GLES20.glUniform1i(textureLocation, 0);
        GlUtils.checkGlError("glUniform1i");

        // Four vertices in a triangle strip form the single full-output quad described by
        // positionBuffer.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GlUtils.checkGlError("glDrawArrays");

        frameBuffer.unbind();
        program.unuseProgram();
        return frameBuffer.getTexture();
    }

    public boolean setupProgram() {
        String VERTEX_SHADER =
                "attribute vec4 aPosition;\n" +
                        "attribute vec4 aTexturePositionAlpha;\n" +
                        "attribute vec4 aTexturePositionRgb;\n" +
                        "varying vec2 vTextureCoordAlpha;\n" +
                        "varying vec2 vTextureCoordRgb;\n" +
                        "\n" +
                        "void main() {\n" +
                        "    gl_Position = aPosition;\n" +
                        "    vTextureCoordAlpha = aTexturePositionAlpha.xy;\n" +
                        "    vTextureCoordRgb = aTexturePositionRgb.xy;\n" +
                        "}";

        // Each output pixel takes its color from the color area and its alpha from the red channel
        // of the matching point in the alpha area, so the alpha area stores opacity as a gray
        // level.
        String FRAGMENT_SHADER =
                "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "uniform samplerExternalOES uTexture;\n" +
                        "varying vec2 vTextureCoordAlpha;\n" +
                        "varying vec2 vTextureCoordRgb;\n" +
                        "\n" +
                        "void main () {\n" +
                        "    vec4 rgbColor = texture2D(uTexture, vTextureCoordRgb);\n" +
                        "    vec4 alphaColor = texture2D(uTexture, vTextureCoordAlpha);\n" +
                        "    gl_FragColor = vec4(rgbColor.rgb, alphaColor.r);\n" +
                        "}";

        if (!program.createProgram(VERTEX_SHADER, FRAGMENT_SHADER)) {
            return false;
        }

        textureLocation = program.getUniformLocation("uTexture");
        positionLocation = program.getAttribLocation("aPosition");
        rgbPositionLocation = program.getAttribLocation("aTexturePositionRgb");
        alphaPositionLocation = program.getAttribLocation("aTexturePositionAlpha");

        // A negative location means the name is not an active variable in the linked program;
        // every one of the four is bound in drawFrame, so any miss fails setup.
        if (textureLocation < 0
                || positionLocation < 0
                || alphaPositionLocation < 0
                || rgbPositionLocation < 0) {
            return false;
        }

        // The framebuffer matches the output width and height, not the decoded frame size.
        if (!frameBuffer.setup(config.getWidth(), config.getHeight(), false)) {
            return false;
        }

        // A region from (0, 0) to the full output size makes the quad cover the whole framebuffer.
        Region region = new Region(0, 0, config.getWidth(), config.getHeight());
        positionBuffer.updateVertices(ClipCoords.fillQuadCoords(
                config.getWidth(), config.getHeight(), region, positionBuffer.getVertices()));

        // Texture coordinates are computed relative to the whole decoded frame, so each region
        // picks out its own part of that frame.
        float[] alphaVertices = TextureCoords.fillTexCoords(
                config.getFrameWidth(), config.getFrameHeight(),
                config.getAlphaRegion(), alphaBuffer.getVertices());

        float[] rgbVertices = TextureCoords.fillTexCoords(
                config.getFrameWidth(), config.getFrameHeight(),
                config.getRgbRegion(), rgbBuffer.getVertices());

        alphaBuffer.updateVertices(alphaVertices);
        rgbBuffer.updateVertices(rgbVertices);
        return true;
    }

    /**
     * Vertex buffers are not released here; only the program and framebuffer are freed.
     */
    public void release() {
        program.deleteProgram();
        frameBuffer.release();
    }
}

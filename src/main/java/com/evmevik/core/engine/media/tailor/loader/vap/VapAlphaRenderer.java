/*
 * Builds an RGBA image from a video frame that carries its colour and its alpha in two separate
 * regions of one external OES texture, drawing into an offscreen framebuffer. prepare compiles the
 * shaders, looks up the shader locations, allocates a framebuffer at the animation size and builds
 * the quad vertices. It also builds two sets of texture coordinates from the config's rgb and
 * alpha rectangles within the video size. drawFrame samples both regions for each fragment and
 * returns the framebuffer's texture id. Call prepare successfully before drawFrame, and call
 * release to free the program and the framebuffer.
 */
package com.evmevik.core.engine.media.tailor.loader.vap;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.gles.renderer.ShaderProgram;
import com.evmevik.core.engine.media.gles.util.FrameBufferObject;
import com.evmevik.core.engine.media.gles.util.GlUtil;
import com.evmevik.core.engine.media.tailor.loader.vap.utils.GlFloatArray;
import com.evmevik.core.engine.media.tailor.loader.vap.utils.PointRect;
import com.evmevik.core.engine.media.tailor.loader.vap.utils.TexCoordUtil;
import com.evmevik.core.engine.media.tailor.loader.vap.utils.VertexUtil;

import java.util.Objects;

class VapAlphaRenderer implements _Core_ {

    public final VapAnimConfig config;

    public final ShaderProgram program = new ShaderProgram();

    public final FrameBufferObject frameBuffer = new FrameBufferObject();

    public final GlFloatArray vertexArray = new GlFloatArray();
    public final GlFloatArray alphaTexCoords = new GlFloatArray();
    public final GlFloatArray rgbTexCoords = new GlFloatArray();

    /**
     * These stay 0 until prepare fills them. prepare fails if any of them is negative.
     */
    public int textureLocation;
    public int positionLocation;
    public int rgbPositionLocation;
    public int alphaPositionLocation;

    public VapAlphaRenderer(VapAnimConfig config) {
        this.config = Objects.requireNonNull(config, "config == null");
    }

    /**
     * Drawing goes into the bound framebuffer rather than the current surface. Each call
     * overwrites the same texture, so the returned id always holds only the latest frame. A GL
     * error at any step is checked right after that step.
     */
    public int drawFrame(int textureId) {
        program.use();

        frameBuffer.bind();

        vertexArray.setVertexAttribPointer(positionLocation);
        GlUtil.checkGlError("setVertexAttribPointer");

        alphaTexCoords.setVertexAttribPointer(alphaPositionLocation);
        GlUtil.checkGlError("setVertexAttribPointer");

        rgbTexCoords.setVertexAttribPointer(rgbPositionLocation);
        GlUtil.checkGlError("setVertexAttribPointer");

        // The external texture is bound to unit 0 and the sampler uniform is pointed at unit 0.
        // The target has to be GL_TEXTURE_EXTERNAL_OES to match the samplerExternalOES in the
        // fragment shader.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GlUtil.checkGlError("glActiveTexture");
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GlUtil.checkGlError("glBindTexture");
        GLES20.glUniform1i(textureLocation, 0);
        GlUtil.checkGlError("glUniform1i");

        // The four vertices of a triangle strip make the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GlUtil.checkGlError("glDrawArrays");

        frameBuffer.unbind();

        program.unuse();

        return frameBuffer.getTextureId();
    }

    public boolean prepare() {
        if (!program.create(VERTEX_SHADER, FRAGMENT_SHADER)) {
            return false;
        }

        textureLocation = program.getUniformLocation("uTexture");
        positionLocation = program.getAttribLocation("aPosition");
        rgbPositionLocation = program.getAttribLocation("aTexturePositionRgb");
        alphaPositionLocation = program.getAttribLocation("aTexturePositionAlpha");

        // A negative location means the name is not an active variable in the linked program.
        // Drawing with it would bind nothing, so preparation stops here.
        if (textureLocation < 0 || positionLocation < 0 || alphaPositionLocation < 0 || rgbPositionLocation < 0) {
            return false;
        }

        // The framebuffer uses the output animation size (config width and height), not the video
        // size. A video holding both regions can therefore be larger than the result.
        if (!frameBuffer.create(config.getWidth(), config.getHeight(), false)) {
            return false;
        }

        // The vertex quad covers the whole output, from (0,0) to (width,height).
        final PointRect documentPoint = new PointRect(0, 0, config.getWidth(), config.getHeight());

        vertexArray.setArray(VertexUtil.create(config.getWidth(), config.getHeight(), documentPoint, vertexArray.getArray()));

        // Both rectangles are normalised against the full video size because both regions sit in
        // the same decoded frame.
        final float[] alphaCoord = TexCoordUtil.create(config.getVideoWidth(), config.getVideoHeight(), config.getAlphaPointRect(), alphaTexCoords.getArray());
        final float[] rgbCoord = TexCoordUtil.create(config.getVideoWidth(), config.getVideoHeight(), config.getRgbPointRect(), rgbTexCoords.getArray());

        alphaTexCoords.setArray(alphaCoord);
        rgbTexCoords.setArray(rgbCoord);

        return true;
    }

    public void release() {
        program.delete();
        frameBuffer.release();
    }

    private static final String VERTEX_SHADER = "attribute vec4 aPosition;\n" +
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

    /**
     * Colour comes from the rgb region, and alpha is the red channel of the alpha region. The
     * alpha region therefore carries alpha as a grey level.
     */
    private static final String FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n" +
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
}

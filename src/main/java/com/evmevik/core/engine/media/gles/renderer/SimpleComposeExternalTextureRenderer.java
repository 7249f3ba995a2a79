/*
 * Chooses between two external OES textures in the fragment shader, showing one or the other and
 * never a mix. Textures are bound to the external target to match the samplerExternalOES uniforms,
 * and each input gets its own texture matrix applied to the shared aTexturePosition.
 */
package com.evmevik.core.engine.media.gles.renderer;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.evmevik.core.engine.media.gles.util.GlUtil;

public class SimpleComposeExternalTextureRenderer extends AbstractSimpleComposeTextureRenderer {

    @Override
    public void bindTexture(int textureId) {
        // The target must match the samplerExternalOES declared in the fragment shader.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GlUtil.checkGlError("glBindTexture");
    }

    @Override
    public String fragmentShaderSource() {
        // uFactor is a hard switch: 0.99 still shows uTexture, while 1.0 or more shows uTexture2;
        // the extension line is required to declare samplerExternalOES.
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "varying vec2 vTextureCoord2;\n" +
                "uniform samplerExternalOES uTexture;\n" +
                "uniform samplerExternalOES uTexture2;\n" +
                "uniform float uFactor;\n" +
                "void main() {\n" +
                "       if(uFactor < 1.0) {" +
                "           gl_FragColor = texture2D(uTexture, vTextureCoord);\n" +
                "       }else {" +
                "           gl_FragColor = texture2D(uTexture2, vTextureCoord2);\n" +
                "       }\n" +
                "}\n";
    }

    @Override
    public String vertexShaderSource() {
        // Both texture coordinates derive from the same aTexturePosition; only uTextureMatrix and
        // uTextureMatrix2 differ.
        return "uniform mat4 uMVPMatrix;\n" +
                "uniform mat4 uTextureMatrix;\n" +
                "uniform mat4 uTextureMatrix2;\n" +
                "attribute vec4 aPosition;\n" +
                "attribute vec4 aTexturePosition;\n" +
                "varying vec2 vTextureCoord;\n" +
                "varying vec2 vTextureCoord2;\n" +
                "void main() {\n" +
                "    gl_Position = uMVPMatrix * aPosition;\n" +
                "    vTextureCoord = (uTextureMatrix * aTexturePosition).xy;\n" +
                "    vTextureCoord2 = (uTextureMatrix2 * aTexturePosition).xy;\n" +
                "}\n";
    }

    @Override
    public void unbindTexture() {
        // Binding 0 clears the external target after drawing.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GlUtil.checkGlError("glBindTexture");
    }
}

/*
 * GLES 2.0 filter that draws from one of two textures. The vertex shader transforms the position
 * by uMVPMatrix and derives two texture coordinates from the same input through separate texture
 * matrices. The fragment shader samples uTexture when uFactor is below 1.0 and uTexture2
 * otherwise, so the factor works as a hard switch, not a blend. Bind and unbind act on the
 * GL_TEXTURE_2D target of the active unit, and each is followed by a GL error check.
 */
package texture.shader;

import android.opengl.GLES20;

import gles.GlUtils;

public class DualTextureFilter extends DualTextureRenderer{

    @Override
    public void bindTexture(int textureId) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GlUtils.checkGlError("glBindTexture");
    }

    @Override
    public String getVertexShader() {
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
    public String getFragmentShader() {
        // Example: uFactor 0.5 shows the first texture, while 1.0 or 2.0 shows the second.
        return "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "varying vec2 vTextureCoord2;\n" +
                "uniform sampler2D uTexture;\n" +
                "uniform sampler2D uTexture2;\n" +
                "uniform float uFactor;\n"  +
                "void main() {\n" +
                "       if(uFactor < 1.0) {" +
                "           gl_FragColor = texture2D(uTexture, vTextureCoord);\n" +
                "       }else {" +
                "           gl_FragColor = texture2D(uTexture2, vTextureCoord2);\n" +
                "       }\n" +
                "}\n";
    }

    @Override
    public void unbindTexture() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GlUtils.checkGlError("glBindTexture");
    }
}

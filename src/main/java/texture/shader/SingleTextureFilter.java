/*
 * GLES 2.0 filter that moves each vertex by uMVPMatrix and colors each fragment with the uTexture
 * sample at coordinates that uTextureMatrix derives from the vertex's texture position.
 */
package texture.shader;

import android.opengl.GLES20;

import gles.GlUtils;

public class SingleTextureFilter extends SingleTextureRenderer {

    /**
     * The shader sources are fixed constants, so every instance supplies the same program text.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uTextureMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTexturePosition;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * aPosition;\n" +
            "    vTextureCoord = (uTextureMatrix * aTexturePosition).xy;\n" +
            "}\n";

    /**
     * The mediump precision line is needed because GLSL ES fragment shaders have no default float
     * precision.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D uTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(uTexture, vTextureCoord);\n" +
            "}\n";


    @Override
    public String getVertexShader() {
        return VERTEX_SHADER;
    }

    @Override
    public String getFragmentShader() {
        return FRAGMENT_SHADER;
    }

    @Override
    public void bindTexture(int texId) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
        // The bind applies to whichever texture unit is active at the time of the call.
        GlUtils.checkGlError("glBindTexture");
    }

    @Override
    public void unbindTexture() {
        // Binding 0 restores the default texture on GL_TEXTURE_2D.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GlUtils.checkGlError("glBindTexture");
    }
}

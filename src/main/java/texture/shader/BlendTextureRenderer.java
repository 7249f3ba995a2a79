/*
 * Builds a GLSL program for a fixed number of textures and composites them, in index order, into
 * one quad. The constructor sizes the per-texture alpha arrays from the texture types.
 * getVertexShader and getFragmentShader generate numbered names that match the lookups in
 * innerPrepare and in MultiTextureRenderer, and onPreDraw uploads the alphas on every frame. A
 * frame runs through draw, which assigns each slot's texture and matrix by index and then calls
 * drawFrame, so prepare must have succeeded first.
 */
package texture.shader;

import android.opengl.GLES20;

import app.animation.TextureSlot;

import zalnerix.live.core.engine.media.gles.renderer.TextureRenderer.TextureType;

import gles.GlUtils;

import java.util.List;
import java.util.Locale;

public class BlendTextureRenderer extends MultiTextureRenderer {

    /**
     * Same value as textureCount in the parent; it bounds every per-texture loop here.
     */
    public final int textureCount2;
    /**
     * Per-texture opacity multiplier, 1.0 by default, written by callers directly and sent as
     * uTextureAlpha{i} on each onPreDraw.
     */
    public final float[] alphas;
    public final int[] alphaLocations;

    public BlendTextureRenderer(TextureType[] textureTypes) {
        super(textureTypes);
        this.textureCount2 = textureTypes.length;
        alphas = new float[this.textureCount2];
        alphaLocations = new int[this.textureCount2];
        for (int i = 0; i < this.textureCount2; i++) {
            alphas[i] = 1.0f;
        }
    }

    public static BlendTextureRenderer create(TextureType[] textureTypes) {
        return new BlendTextureRenderer(textureTypes);
    }

    @Override
    public String getVertexShader() {
        StringBuilder vertexShaderBuilder = new StringBuilder();
        vertexShaderBuilder.append("attribute vec4 aPosition;\nuniform mat4 uMVPMatrix;\n\n");
        for (int i = 0; i < textureCount2; i++) {
            // Each texture gets its own coordinate attribute and transform, so textures can be
            // placed independently over the same quad.
            vertexShaderBuilder.append(format("attribute vec4 aTexturePosition%d;\n", i));
            vertexShaderBuilder.append(format("uniform mat4 uTextureMatrix%d;\n", i));
            vertexShaderBuilder.append(format("varying vec2 vTextureCoord%d;\n\n", i));
        }
        vertexShaderBuilder.append("void main() {\n");
        vertexShaderBuilder.append("    gl_Position = uMVPMatrix * aPosition;\n");
        for (int i = 0; i < textureCount2; i++) {
            vertexShaderBuilder.append(format("    vTextureCoord%d = (uTextureMatrix%d * aTexturePosition%d).xy;\n", i, i, i));
        }
        vertexShaderBuilder.append("}\n");
        return vertexShaderBuilder.toString();
    }

    @Override
    public String getFragmentShader() {
        StringBuilder fragmentShaderBuilder = new StringBuilder();
        fragmentShaderBuilder.append("#extension GL_OES_EGL_image_external : require\n");
        fragmentShaderBuilder.append("precision mediump float;\n\n");
        for (int i = 0; i < textureCount2; i++) {
            if (getTextureTypes()[i] == TextureType.EXTERNAL) {
                fragmentShaderBuilder.append(format("uniform samplerExternalOES uTexture%d;\n", i));
            } else {
                fragmentShaderBuilder.append(format("uniform sampler2D uTexture%d;\n", i));
            }
            fragmentShaderBuilder.append(format("uniform lowp float uTextureAlpha%d;\n", i));
            fragmentShaderBuilder.append(format("varying vec2 vTextureCoord%d;\n\n", i));
        }
        // A coordinate outside 0..1 means that texture's transformed quad does not cover this
        // fragment.
        fragmentShaderBuilder.append("bool isCoordinateOutOfBoundary(vec2 coordinate) {\n");
        fragmentShaderBuilder.append("    return coordinate.x < 0.0 || coordinate.x > 1.0 || coordinate.y < 0.0 || coordinate.y > 1.0;\n");
        fragmentShaderBuilder.append("}\n\n");
        fragmentShaderBuilder.append("void main() {\n");
        // Fragments outside every texture come out fully transparent; with a single texture this
        // is one test with no joining &&.
        fragmentShaderBuilder.append("    if (");
        for (int i = 0; i < textureCount2; i++) {
            fragmentShaderBuilder.append(format("isCoordinateOutOfBoundary(vTextureCoord%d)", i));
            if (i < textureCount2 - 1) {
                fragmentShaderBuilder.append(" && ");
            }
        }
        fragmentShaderBuilder.append(") {\n");
        fragmentShaderBuilder.append("        gl_FragColor = vec4(0.0, 0.0, 0.0, 0.0);\n");
        fragmentShaderBuilder.append("        return;\n");
        fragmentShaderBuilder.append("    }\n");
        fragmentShaderBuilder.append("    vec4 color = vec4(0.0, 0.0, 0.0, 0.0);\n");
        for (int i = 0; i < textureCount2; i++) {
            fragmentShaderBuilder.append(format("    if (!isCoordinateOutOfBoundary(vTextureCoord%d)) {\n", i));
            fragmentShaderBuilder.append(format("        vec4 textureColor = texture2D(uTexture%d, vTextureCoord%d);\n", i, i));
            fragmentShaderBuilder.append(format("        float textureAlpha = uTextureAlpha%d * textureColor.a;\n", i));
            // mix(a, b, t) is a*(1-t) + b*t, so later textures are layered over earlier ones.
            // Example: opaque red texture 0, then opaque blue texture 1 with uTextureAlpha1 0.5,
            // gives (1,0,0,1) and then (0.5,0,0.5,1).
            fragmentShaderBuilder.append(format("        color = mix(color, textureColor, textureAlpha);\n", i));
            fragmentShaderBuilder.append("    }\n");
        }
        fragmentShaderBuilder.append("    gl_FragColor = color;\n");
        fragmentShaderBuilder.append("}\n");
        return fragmentShaderBuilder.toString();
    }

    /**
     * Fails if the parent's lookups fail or if any uTextureAlpha{i} uniform cannot be found.
     */
    public boolean innerPrepare(ShaderProgram shaderProgram) {
        if (!super.innerPrepare(shaderProgram)) {
            return false;
        }
        for (int i = 0; i < textureCount2; i++) {
            alphaLocations[i] = shaderProgram.getUniformLocation("uTextureAlpha" + i);
            if (alphaLocations[i] < 0) {
                return false;
            }
        }
        return true;
    }

    public void onPostDraw() {
        super.onPostDraw();
        GLES20.glDisable(3042);
    }

    public void onPreDraw() {
        // Blends the shader output with the framebuffer, weighted by the output alpha; this is set
        // before the parent binds attributes and textures.
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        super.onPreDraw();
        // Alphas are read on each draw, so a change to alphas shows on the next frame without
        // preparing again.
        for (int i = 0; i < textureCount2; i++) {
            GLES20.glUniform1f(alphaLocations[i], alphas[i]);
            GlUtils.checkGlError("glUniform1i");
        }
    }

    /**
     * Draws the slots' textures blended in list order over a width by height viewport, each
     * through its own transform; the texture of a slot is its index. Slots beyond the renderer's
     * texture count are left out.
     */
    public void draw(List<TextureSlot> slots, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // Pairs slot i with texture unit i and uses slot.index as the texture id. Units with no
        // slot keep an id of 0 or -1, so onPreDraw leaves them unbound.
        for (int i = 0; i < textureCount2 && i < slots.size(); i++) {
            TextureSlot slot = slots.get(i);
            updateTextureId(slot.index, i);
            updateTextureMVPMatrix(slot.getRenderTarget().mvpMatrix, i);
        }
        drawFrame();
    }

    /**
     * Locale.ENGLISH keeps %d as ASCII digits, so generated names such as uTexture1 match the
     * "uTexture" + i lookups whatever the device locale.
     */
    public static String format(String format, Object... args) {
        return String.format(Locale.ENGLISH, format, args);
    }
}

/*
 * Generates a one-direction Gaussian blur fragment shader whose tap offsets and weights are
 * written into the GLSL source as float literals, plus a vertex shader that passes on both a
 * matrix-transformed and a raw texture coordinate. The mode fixes which of the two texel offsets
 * setOffset writes, and the other stays 0, so every tap moves along one axis. Offsets are read
 * each time getFragmentShader runs, so setOffset affects only shader source built after it.
 */
package zalnerix.live.core.engine.media.gles.renderer;

import texture.shader.SingleTextureFilter;

import androidx.annotation.Keep;

import log.Logger;

@Keep
public class GaussianBlurTextureRenderer extends SingleTextureFilter {

    /**
     * The constructor applies this cap, so a larger request blurs as if 5 were given and uses 27
     * taps.
     */
    public static final float MAX_STDDEV = 5f;
    private static final String TAG = "GaussianBlurTextureRenderer";

    public enum Mode {
        HORIZONTAL,
        VERTICAL
    }

    private final Mode mMode;
    private final float mStddev;

    private float mTexelWidthOffset;
    private float mTexelHeightOffset;

    static {
        System.loadLibrary("ha_media");
    }

    public GaussianBlurTextureRenderer(Mode mode, float stddev) {
        this.mMode = mode;
        this.mStddev = Math.min(stddev, MAX_STDDEV);
    }

    @Override
    public String getFragmentShader() {
        int sampleCount = getSampleCount(mStddev);
        float[][] blurKernel = new float[2][sampleCount];
        float[] texelOffsets = new float[] { mTexelWidthOffset, mTexelHeightOffset };

        for (int i = 0; i < sampleCount; i++) {
            // The integer division is exact because every sample count is odd: with 5 taps the
            // offsets run from -2 to 2, centred on the current texel.
            float weightOffset = i - (sampleCount - 1) / 2;
            blurKernel[0][i] = texelOffsets[0] * weightOffset;
            blurKernel[1][i] = weightOffset * texelOffsets[1];
        }

        StringBuilder fragmentShader = new StringBuilder(
                "precision mediump float;\n" +
                        "uniform sampler2D uTexture;\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "varying vec2 vTexturePosition;\n" +
                        "void main() {\n" +
                        "\tlowp vec3 sum = vec3(0.0);\n" +
                        "   lowp vec4 fragColor = texture2D(uTexture, vTextureCoord);\n" +
                        "   vec2 blurCoordinate;\n");

        float sum = 0f;
        for (int i = 0; i < sampleCount; i++) {
            // Weights come straight from the normal density and are not rescaled; with stddev 1
            // and 5 taps they are about 0.054, 0.242, 0.399, 0.242 and 0.054, summing to about
            // 0.991, which the log line below reports.
            float weight = calculateGaussianDistribution(i - (sampleCount - 1) / 2, mStddev);
            // For finite values, append(float) always writes a decimal point, so each constant
            // parses as a GLSL float literal.
            fragmentShader.append("blurCoordinate = vec2(")
                    .append(blurKernel[0][i]).append(", ")
                    .append(blurKernel[1][i]).append(") + vTexturePosition;\n")
                    .append("    sum += texture2D(uTexture, blurCoordinate).rgb * ")
                    .append(weight).append(";\n");

            sum += weight;
        }

        Logger.log(TAG, "stddev = " + mStddev + ", sampleCount = " + sampleCount + ", sum = " + sum);

        // Alpha comes from the unblurred sample at the transformed coordinate, while the blurred
        // RGB comes from taps around the raw coordinate.
        fragmentShader.append("    gl_FragColor = vec4(sum, fragColor.a);\n}\n");
        return fragmentShader.toString();
    }

    @Override
    public String getVertexShader() {
        return "attribute vec4 aPosition;\n" +
                "attribute vec4 aTexturePosition;\n" +
                "uniform mat4 uMVPMatrix;\n" +
                "uniform mat4 uTextureMatrix;\n" +
                "varying vec2 vTextureCoord;\n" +
                "varying vec2 vTexturePosition;\n" +
                "void main() {\n" +
                "\tgl_Position = uMVPMatrix * aPosition;\n" +
                "\tvTextureCoord = (uTextureMatrix * aTexturePosition).xy;\n" +
                "   vTexturePosition = aTexturePosition.xy;\n" +
                "}\n";
    }

    public void setOffset(float value) {
        if (mMode == Mode.HORIZONTAL) {
            mTexelWidthOffset = value;
        } else {
            mTexelHeightOffset = value;
        }
    }

    /**
     * Stddev 2 gives 13 taps, offsets -6 to 6, which is three deviations each side; anything above
     * 4 gives 27.
     */
    private int getSampleCount(float stddev) {
        if (stddev <= 1f) return 5;
        if (stddev <= 2f) return 13;
        if (stddev <= 3f) return 17;
        if (stddev <= 4f) return 21;
        return 27;
    }

    private float calculateGaussianDistribution(int x, float stddev) {
        return (float) ((float) (1 / (stddev * Math.sqrt(2 * Math.PI))) * Math.exp(-(x * x) / (2 * stddev * stddev)));
    }
}

/*
 * Keeps 4x4 OpenGL column-major matrices for one drawable and composes them into mvpMatrix. Each
 * TransformOps call resets its own matrix to identity, then builds it around an anchor taken from
 * bounds. bounds must therefore be set before anchored scaling or rotation. combineMatrices then
 * multiplies frame, viewport, scale, rotate, translate and base in that order. Every array starts
 * zero-filled: base, viewport and frame are never set here, and the three operation matrices stay
 * zero until reset or an operation runs. So all of them must be filled before combining, or the
 * product is all zeros.
 */
package render.transform;

import android.graphics.RectF;
import android.opengl.Matrix;

import zalnerix.live.core.engine.media.tailor.config.Align;

public class TransformMatrix extends TransformBase {

    /**
     * x轴是否镜像
     */
    public float mirrorX = 1.0f;

    /**
     * y轴是否是镜像
     */
    public float mirrorY = 1.0f;

    /**
     * 命名要统一：
     * <p>上 = 顶部 = 上部</p>
     * <p>底 = 底部 = 下部</p>
     */
    public final RectF bounds = new RectF();
    /**
     * Holds the composed result after combineMatrices; it is also scratch space during that call.
     */
    public final float[] mvpMatrix = new float[16];

    /**
     * 基础矩阵
     */
    public final float[] baseMatrix = new float[16];

    /**
     * Outermost factor of the product, applied after the viewport matrix.
     */
    public final float[] frameMatrix = new float[16];

    /**
     * 视图矩阵
     */
    public final float[] viewportMatrix = new float[16];

    /**
     * 缩放矩阵
     */
    public final float[] scaleMatrix = new float[16];

    /**
     * 旋转矩阵
     */
    public final float[] rotateMatrix = new float[16];

    /**
     * 平移矩阵
     */
    public final float[] translateMatrix = new float[16];

    public float ratio = 1f;

    /**
     * Scratch target, needed because Matrix.multiplyMM's result must not overlap its inputs.
     */
    private final float[] tempMatrix = new float[16];

    @Override
    public void scaleAt(float scaleX, float scaleY, Align at) {
        Matrix.setIdentityM(scaleMatrix, 0);
        scaleAround(scaleX, scaleY, at);
    }

    @Override
    public void translate(float translateX, float translateY) {
        // Discards any earlier translation, so successive calls do not add up.
        Matrix.setIdentityM(translateMatrix, 0);
        translateBy(translateX, translateY);
    }

    @Override
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public void rotateAt(float degree, Align at) {
        // Replaces any earlier rotation with one about the chosen anchor.
        Matrix.setIdentityM(rotateMatrix, 0);
        rotateAround(degree, at);
    }

    /**
     * The result is frame × viewport × scale × rotate × translate × base. Applied to a column
     * vector, the translation acts first and the frame matrix last. Reordering the steps changes
     * where rotation and scaling pivot.
     */
    public void combineMatrices() {
        //将平移*原始矩阵=>坐标及矩阵
        Matrix.multiplyMM(tempMatrix, 0, translateMatrix, 0, baseMatrix, 0);
        //原始矩阵旋转
        Matrix.multiplyMM(mvpMatrix, 0, rotateMatrix, 0, tempMatrix, 0);
        //缩放
        Matrix.multiplyMM(tempMatrix, 0, scaleMatrix, 0, mvpMatrix, 0);
        // 视图矩阵
        Matrix.multiplyMM(mvpMatrix, 0, viewportMatrix, 0, tempMatrix, 0);

        Matrix.multiplyMM(tempMatrix, 0, frameMatrix, 0, mvpMatrix, 0);
        // The last product lands in tempMatrix, so it is copied back to make mvpMatrix hold the
        // final result.
        System.arraycopy(tempMatrix, 0, mvpMatrix, 0, 16);
    }


    /**
     * Example with bounds (0, 0, 100, 50): LEFT and BOTTOM_LEFT give 0, RIGHT gives 100, and TOP
     * or any value not listed gives the centre, 50. A null alignment throws NullPointerException
     * from the switch.
     */
    public final float alignX(Align alignment) {
        float bx;
        switch (alignment) {
            case LEFT:
            case TOP_LEFT:
            case BOTTOM_LEFT:  //left, topLeft，bottomLeft
                //左边界
                bx = bounds.left;
                break;
            case RIGHT:
            case TOP_RIGHT:  //right, topRight, bottomRight
            case BOTTOM_RIGHT: {
                //右边界
                bx = bounds.right;
                break;
            }
            default: {
                //中心
                bx = bounds.centerX();
                break;
            }
        }
        return bx;
    }

    /**
     * With bounds (0, 0, 100, 50): the TOP group gives 0, the BOTTOM group gives 50, and LEFT,
     * RIGHT or others give the centre, 25.
     */
    public final float alignY(Align alignment) {
        float by;
        switch (alignment) {
            case TOP_LEFT:
            case TOP_RIGHT:
            case TOP: {
                //上边界
                by = bounds.top;
                break;
            }
            case BOTTOM_LEFT:
            case BOTTOM_RIGHT:
            case BOTTOM: {
                by = bounds.bottom;
                break;
            }
            default: {
                by = bounds.centerY();
                break;
            }
        }
        return by;
    }

    /**
     * Translating to the anchor, rotating about the z axis, then translating back pivots the
     * rotation on that point. The angle is negated first, so a positive degree turns the opposite
     * way to rotateM's default.
     */
    public void rotateAround(float degree, Align alignment) {
        float bx = alignX(alignment);
        float by = alignY(alignment);
        Matrix.translateM(rotateMatrix, 0, bx, by, 0.0f);
        Matrix.rotateM(rotateMatrix, 0, -degree, 0.0f, 0.0f, 1.0f);
        Matrix.translateM(rotateMatrix, 0, -bx, -by, 0.0f);
    }

    /**
     * The factors are inverted: scaleX 2 puts 0.5 into the matrix, and a scale of 0 gives
     * infinity. Example: anchored at the centre (50, 25), scaleX 2 shrinks x distances from 50 by
     * half.
     */
    public void scaleAround(float scaleX, float scaleY, Align alignment) {
        float bx = alignX(alignment);
        float by = alignY(alignment);
        Matrix.translateM(scaleMatrix, 0, bx, by, 0.0f);
        Matrix.scaleM(scaleMatrix, 0, 1.0f / scaleX, 1.0f / scaleY, 1.0f);
        Matrix.translateM(scaleMatrix, 0, -bx, -by, 0.0f);

    }

    /**
     * x is negated and multiplied by mirrorX, so x = 10 gives -10, or +10 when mirrorX is -1. y is
     * only multiplied by mirrorY. The translation is added to the existing matrix.
     */
    public void translateBy(float x, float y) {
        float transX = -mirrorX * x;
        float transY = (mirrorY) * y;
        Matrix.translateM(translateMatrix, 0, transX, transY, 0.0f);
    }

    /**
     * Restores only the three operation matrices and ratio; bounds, mirror flags, base, viewport
     * and frame keep their values.
     */
    public void reset() {
        Matrix.setIdentityM(scaleMatrix, 0);
        Matrix.setIdentityM(rotateMatrix, 0);
        Matrix.setIdentityM(translateMatrix, 0);
        ratio = 1f;
    }
}

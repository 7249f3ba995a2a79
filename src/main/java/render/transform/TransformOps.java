/*
 * Operations that set a transform's scale and rotation about an anchor, and its translation.
 */
package render.transform;

import zalnerix.live.core.engine.media.tailor.config.Align;

public interface TransformOps {

    void scaleAt(float x, float y, Align align);
    void translate(float x, float y);
    void rotateAt(float degree, Align align);
}

/*
 * Lets a transform receive a ratio value; TransformMatrix stores it.
 */
package render.transform;

public interface RatioSettable {

    void setRatio(float ratio);
}

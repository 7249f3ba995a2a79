package render.transform;

/**
 * 形变基类。
 */
public abstract class TransformBase implements TransformOps, RatioSettable {


}

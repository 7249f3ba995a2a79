/*
 * Everything the holder keeps is freed in its single release call.
 */
package resources;

/**
 * A GL resource a processor keeps and frees on its media thread when it is released.
 */
public interface ResourceHolder {
    void release();
}

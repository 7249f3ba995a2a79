package frame;

/**
 * Describes the frame an effect is asked about when it resolves a layer's frame index.
 */
public class FrameInfo {
}

package media;

/**
 * A frame the player has composed and reports to its listener.
 */
public class Frame {
}

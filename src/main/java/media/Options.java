package media;

/**
 * Options a player is built with.
 */
public class Options {
}

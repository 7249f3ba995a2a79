package app.filter;

/**
 * Marks a node whose howling suppression the audio controls can reach.
 */
public interface AudioSink {
}

package pipeline;

/**
 * Extra data a media sample carries besides its buffer and timing (its format, a surface, a
 * texture...).
 */
public interface SampleFlags {
}

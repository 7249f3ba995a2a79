package audio.effects;

/**
 * Where selection results are sent on to.
 */
public interface EventSource {
}

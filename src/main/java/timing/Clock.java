package timing;

/**
 * The clock a mixer paces its output by.
 */
public interface Clock {
}

package app.filter;

/**
 * Marks a node or processor whose output amplitude can be modified; the amplitude holder keeps one.
 */
public interface AudioEffect {
}

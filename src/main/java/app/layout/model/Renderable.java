package app.layout.model;

/**
 * Base of the parsed scene descriptions that layers, motions and effects prepare from.
 */
public abstract class Renderable {
}

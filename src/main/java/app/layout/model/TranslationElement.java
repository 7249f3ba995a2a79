package app.layout.model;

/**
 * A translation motion, from (fromX, fromY) to (toX, toY).
 */
public class TranslationElement extends RectElement {
}

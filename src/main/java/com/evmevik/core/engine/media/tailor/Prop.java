package com.evmevik.core.engine.media.tailor;

/**
 * Prop for model, apply effect to model cut
 */
public interface Prop extends Component {
}

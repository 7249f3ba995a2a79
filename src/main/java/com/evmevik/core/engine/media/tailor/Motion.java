package com.evmevik.core.engine.media.tailor;

/**
 * Motion for model, apply transform to model cut
 */
public interface Motion extends Component {
}

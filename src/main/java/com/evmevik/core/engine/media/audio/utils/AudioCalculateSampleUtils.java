/*
 * Declares an empty class tagged with the _Core_ interface.
 */
package com.evmevik.core.engine.media.audio.utils;

import com.evmevik.core.base._Core_;

public class AudioCalculateSampleUtils implements _Core_ {
}

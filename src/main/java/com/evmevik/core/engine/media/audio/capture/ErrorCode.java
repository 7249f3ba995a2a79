/*
 * An empty class that implements _Core_ and declares no error codes.
 */
package com.evmevik.core.engine.media.audio.capture;

import com.evmevik.core.base._Core_;

public class ErrorCode implements _Core_ {
}

package com.evmevik.core.engine.media.audio.config;

import com.evmevik.core.base._Core_;

/**
 * 混响的参数类
 */
public class ReverbParameter implements _Core_ {
}

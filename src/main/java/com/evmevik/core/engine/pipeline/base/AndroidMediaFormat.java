package com.evmevik.core.engine.pipeline.base;

import com.evmevik.core.base._Core_;

/**
 * Android 兼容的媒体格式
 */
public class AndroidMediaFormat implements _Core_ {
}

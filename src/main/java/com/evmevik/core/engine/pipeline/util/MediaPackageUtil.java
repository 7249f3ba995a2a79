/*
 * Empty utility class tagged with _Core_; it declares no members.
 */
package com.evmevik.core.engine.pipeline.util;

import com.evmevik.core.base._Core_;

public class MediaPackageUtil implements _Core_ {
}

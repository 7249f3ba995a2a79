package com.evmevik.core.engine.utils;

import com.evmevik.core.base._Core_;

public class DebugAssert implements _Core_ {

	// Does nothing in this build.
	public static void check(boolean result, String message) {
	}

}

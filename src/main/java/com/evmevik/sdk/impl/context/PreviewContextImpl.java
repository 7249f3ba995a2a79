/*
 * Empty implementation of the preview context interface, with no state or behavior.
 */
package com.evmevik.sdk.impl.context;

import com.evmevik.sdk.interfaces.context.MPreviewContext;

public class PreviewContextImpl implements MPreviewContext {
}

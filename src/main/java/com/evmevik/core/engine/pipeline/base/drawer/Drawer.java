package com.evmevik.core.engine.pipeline.base.drawer;

import com.evmevik.core.base._Core_;

/**
 * the base {@code Drawer} class
 */
public abstract class Drawer implements _Core_
{
}

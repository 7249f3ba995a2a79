/*
 * Drawer subtype that declares no members of its own.
 */
package com.evmevik.core.engine.pipeline.base.drawer;

public class TextureDrawer extends Drawer
{
}

/*
 * Empty attribute holder for icons, typed as a BaseAttrs subclass.
 */
package com.evmevik.frame.base.ui.appbar

class IconAttrs : BaseAttrs()

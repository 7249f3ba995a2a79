package com.evmevik.frame.base.ui.appbar

/**
 * 用于传递布局属性
 */
abstract class BaseAttrs

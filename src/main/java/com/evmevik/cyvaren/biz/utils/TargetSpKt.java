/*
 * Empty final class with no declared fields or methods.
 */
package com.evmevik.cyvaren.biz.utils;

public final class TargetSpKt {}

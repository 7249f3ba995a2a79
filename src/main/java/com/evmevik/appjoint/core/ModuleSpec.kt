package com.evmevik.appjoint.core

/**
 * 标记注解，保留在 class 文件中。
 */
@Retention(AnnotationRetention.BINARY)
annotation class ModuleSpec

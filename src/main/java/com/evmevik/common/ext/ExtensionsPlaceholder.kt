package com.evmevik.common.ext

/**
 * Marks a code path that deliberately does nothing; creating one has no effect.
 */
class ExtensionsPlaceholder

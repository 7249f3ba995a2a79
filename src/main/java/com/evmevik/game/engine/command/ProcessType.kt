/*
 * Annotates a command class with the process Type it runs in, CURRENT by default.
 */
package com.evmevik.game.engine.command

import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Target

@Target(AnnotationTarget.CLASS, AnnotationTarget.ANNOTATION_CLASS)
annotation class ProcessType(val value: Type = Type.CURRENT)

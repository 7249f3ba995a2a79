/*
 * Pairs a queued Runnable with the flag that makes TaskQueue2.clearEvents keep it.
 */
package com.evmevik.game.engine

class RunnableTask(val runnable: Runnable, val keepOnClear: Boolean)

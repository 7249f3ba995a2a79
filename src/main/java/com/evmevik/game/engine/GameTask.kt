/*
 * Pairs a queued Runnable with the mustRun flag that retainMustRunTasks keeps.
 */
package com.evmevik.game.engine

class GameTask(val runnable: Runnable, val mustRun: Boolean)

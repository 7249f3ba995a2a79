/*
 * Declares the ErrorDefaultCode singleton, which has no members here.
 */
package com.evmevik.frame.network.model

object ErrorDefaultCode

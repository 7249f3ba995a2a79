/*
 * Declares Constants as a singleton object that has no members.
 */
package com.evmevik.activation.const_

object Constants

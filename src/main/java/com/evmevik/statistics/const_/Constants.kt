/*
 * Declares a singleton object in the const_ package that holds no members.
 */
package com.evmevik.statistics.const_

object Constants

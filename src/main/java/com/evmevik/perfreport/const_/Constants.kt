/*
 * Empty constants holder for the performance report package.
 */
package com.evmevik.perfreport.const_

object Constants

/*
 * Declares an empty object with no members.
 */
package com.evmevik.frame.base

object Constants {


}

/*
 * Declares CastError, an empty class with no members.
 */
package com.evmevik.common.ext

class CastError

/*
 * Declares an empty Error class with only an empty companion object.
 */
package com.evmevik.cyvaren.base.publish

class Error {

    companion object
}

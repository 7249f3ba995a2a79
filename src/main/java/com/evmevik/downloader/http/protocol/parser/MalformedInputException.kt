/*
 * Exception subclass whose only state is the message string handed to Exception.
 */
package com.evmevik.downloader.http.protocol.parser

class MalformedInputException(s: String) : Exception(s)

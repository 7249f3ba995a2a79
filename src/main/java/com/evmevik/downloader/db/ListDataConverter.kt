/*
 * Declares a class with no members, so it converts nothing.
 */
package com.evmevik.downloader.db

class ListDataConverter

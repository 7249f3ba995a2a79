/*
 * Holds an empty companion object.
 */
package com.evmevik.downloader.publish

class DownloadState {
    companion object
}

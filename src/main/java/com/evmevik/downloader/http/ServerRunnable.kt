/*
 * Implements Runnable with an empty run, so executing it does nothing.
 */
package com.evmevik.downloader.http

class ServerRunnable: Runnable {
    override fun run() {
    }
}

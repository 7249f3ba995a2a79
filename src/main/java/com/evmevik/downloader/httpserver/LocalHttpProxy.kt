/*
 * Starts a loopback HTTP server the first time the object is accessed and logs its port and
 * whether it started.
 */
package com.evmevik.downloader.httpserver

import com.evmevik.downloader.http.HttpServer
import com.evmevik.downloader.logInfo

object LocalHttpProxy {

    init {
        val server = HttpServer("127.0.0.1")
        val success = server.startServer()
        logInfo("server start ip=127.0.0.1 port=${server.port} suc=$success")
    }

}

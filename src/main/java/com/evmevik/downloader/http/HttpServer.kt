/*
 * Listens for HTTP connections on a background thread. The constructor binds a server socket to
 * the given host on a port the system chooses. startServer launches the accept loop, which hands
 * each connection to a RequestThread on its own thread. RequestThread lets ResourceProvider write
 * the response and always closes the socket. Failures are logged and reported, and they stop the
 * server rather than being thrown.
 */
package com.evmevik.downloader.http

import com.evmevik.downloader.http.servlet.HttpServletRequest
import com.evmevik.downloader.http.servlet.HttpServletResponse
import com.evmevik.downloader.logDebug
import com.evmevik.downloader.logError
import com.evmevik.downloader.logWarn
import com.evmevik.downloader.model.ExceptionHandler
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket

class HttpServer(private val host: String) : Thread() {
    var error: Exception? = null
    var running = false
    var serverSocket: ServerSocket? = null
    val port: Int

    init {
        serverSocket = try {
            // Port 0 lets the system pick a free port, and the backlog allows 8 pending
            // connections; a failure leaves serverSocket null.
            ServerSocket(0, 8, InetAddress.getByName(host))
        } catch (e: Exception) {
            error = e
            logError("HttpServer ServerSocket create error , $e",e)
            ExceptionHandler.reportHttpServerError(e, 100)
            null
        }
        // Callers read the chosen port here; it is 0 when the socket could not be created.
        port = serverSocket?.localPort ?: 0
    }

    private fun isSocketBound(): Boolean {
        return serverSocket?.isBound ?: false
    }

    val isRunning: Boolean
        get() = if (serverSocket == null) {
            false
        } else running

    /**
     * Returns false without starting when the socket is missing or unbound; because a Thread can
     * be started only once, a second successful call would throw.
     */
    fun startServer(): Boolean {
        running = true
        if (serverSocket == null) {
            running = false
            return false
        }
        if (!isSocketBound()) {
            running = false
            return false
        }
        start()
        return true
    }

    override fun run() {
        if (serverSocket == null) return
        logDebug("HttpServer run : listening")
        while (running) {
            try {
                val socket = serverSocket?.accept()
                logDebug("HttpServer run : accept request")
                // One thread per connection keeps the accept loop free while a slow stream is
                // being served.
                val thread = Thread(RequestThread(socket!!))
                thread.start()
            } catch (e: Throwable) {
                logError("HttpServer socket running error , $e",e)
                ExceptionHandler.reportHttpServerError(
                    IOException("listen socket accept error: " + e.message),
                    50
                )
                // Any accept failure ends the loop for good, and this instance cannot be started
                // again.
                running = false
                break
            }
        }
    }

    override fun toString(): String {
        return "host=$host,port=$port,running=$isRunning,error=$error"
    }

    internal inner class RequestThread(private val socket: Socket) : Runnable {
        override fun run() {
            try {
                val request = HttpServletRequest(socket.getInputStream())
                val response = HttpServletResponse(socket.getOutputStream())
                val resourceProvider = ResourceProvider(request, response)
                resourceProvider.loadStream()
            }  catch (e: Throwable) {
                val msg = e.message
                logWarn("HttpServer RequestThread process socket error, $e")
                // 对端断开连接的错误以较低级别上报
                val isBrokenPipe = msg?.contains("Broken pipe", true) ?: false
                val isConnectionReset = msg?.contains("Connection reset", true) ?: false
                // The match is on message text, ignoring case, so only exceptions whose message
                // names these errors get code 1.
                val errorCode = if (isBrokenPipe || isConnectionReset) 1 else 50
                ExceptionHandler.reportHttpServerError(
                    RuntimeException("handle http request error: " + e.message, e),
                    errorCode
                )
            }finally {
                socket.close()
            }
        }
    }
}

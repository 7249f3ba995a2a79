/*
 * An SSLSocketFactory that wraps a TLS SSLContext built with the platform's default X509 trust
 * managers and no key managers. After every socket it creates, it sets the enabled protocols to
 * TLSv1, TLSv1.1 and TLSv1.2. Each createSocket overload delegates and then passes the result
 * through enableTLSOnSocket, while the cipher-suite queries are forwarded unchanged. The delegate
 * is built once per instance, in init.
 */
package com.evmevik.downloader.stream

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TLSSocketFactory : SSLSocketFactory() {

    private val delegate: SSLSocketFactory

    init {
        val context = SSLContext.getInstance("TLS")
        // Null key managers mean no client certificate is offered, and a fresh SecureRandom seeds
        // the handshakes.
        context.init(null, createTrustManagers(),SecureRandom())
        delegate = context.socketFactory
    }

    private fun enableTLSOnSocket(socket: Socket?): Socket? {
        // Sockets that are not SSLSockets are returned unchanged.
        if (socket != null && socket is SSLSocket) {
            try {
                // setEnabledProtocols throws IllegalArgumentException if any listed protocol is
                // unsupported; that is swallowed, and the socket keeps its default protocols.
                socket.setEnabledProtocols(PROTOCOL_ARRAY)
            } catch (ignored: Exception) {
            }

        }
        return socket
    }

    @Throws(IOException::class)
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket? {
        // The SSL socket is layered over the already-connected socket s, and autoClose decides
        // whether closing it also closes s.
        val ssl = delegate.createSocket(s, host, port, autoClose)
        return enableTLSOnSocket(ssl)
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return delegate.getDefaultCipherSuites()
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return delegate.getSupportedCipherSuites()
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket? {
        val ssl = delegate.createSocket(host, port)
        return enableTLSOnSocket(ssl)
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket? {
        val ssl = delegate.createSocket(host, port, localHost, localPort)
        return enableTLSOnSocket(ssl)
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket? {
        val ssl = delegate.createSocket(host, port)
        return enableTLSOnSocket(ssl)
    }

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket? {
        val ssl = delegate.createSocket(address, port, localAddress, localPort)
        return enableTLSOnSocket(ssl)
    }


    companion object {

        private val PROTOCOL_ARRAY: Array<String> = arrayOf("TLSv1", "TLSv1.1", "TLSv1.2")


        // 使用系统默认的证书校验
        fun createTrustManagers(): Array<X509TrustManager>{
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the system's default certificate store.
            factory.init(null as KeyStore?)
            // filterIsInstance drops any trust manager that is not an X509TrustManager.
            return factory.trustManagers.filterIsInstance<X509TrustManager>().toTypedArray()
        }
    }

}

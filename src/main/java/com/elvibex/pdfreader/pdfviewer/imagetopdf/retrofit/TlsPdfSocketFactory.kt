/*
 * Wraps the default TLS socket factory so that every socket, whether opened fresh or layered over
 * an existing socket, passes through enableModernTls before it is returned. The trust manager and
 * the delegate factory are fixed at construction and shared by every socket it creates. Cipher
 * suites come straight from the delegate and are not narrowed.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.retrofit

import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Socket factory on the platform's default trust store that enables only TLS 1.2 and 1.3 on every
 * socket it creates. The constructor throws if the default trust manager or TLS context is
 * unavailable.
 */
class TlsPdfSocketFactory : SSLSocketFactory() {
    private val x509TrustManager: X509TrustManager
    private val delegate: SSLSocketFactory

    init {
        val trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        trustManagerFactory.init(null as KeyStore?)
        // first() throws NoSuchElementException when no X509TrustManager is among the factory's
        // managers.
        x509TrustManager =
            trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
        // The context offers whatever protocols it supports; the narrowing to 1.2 and 1.3 happens
        // per socket later.
        val sslContext = SSLContext.getInstance("TLS")
        // No key managers, so no client certificate is offered; a null SecureRandom means the
        // default source.
        sslContext.init(null, arrayOf(x509TrustManager), null)
        delegate = sslContext.socketFactory
    }

    /**
     * Returns the same trust manager the delegate was built on, so a caller can pair the two.
     */
    fun getTrustManager(): X509TrustManager = x509TrustManager

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    /**
     * Layers TLS over the connected socket s; with autoClose true, closing the returned socket
     * closes s too.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
        enableModernTls(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String, port: Int): Socket =
        enableModernTls(delegate.createSocket(host, port))

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        enableModernTls(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int): Socket =
        enableModernTls(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        enableModernTls(delegate.createSocket(address, port, localAddress, localPort))

    private fun enableModernTls(socket: Socket): Socket {
        // Sockets that are not SSLSocket come back unchanged.
        if (socket is SSLSocket) {
            // Keeps only the supported protocols named TLSv1.2 or TLSv1.3; for example, [TLSv1,
            // TLSv1.1, TLSv1.2, TLSv1.3] becomes [TLSv1.2, TLSv1.3], and a socket that supports
            // neither is left with no protocols enabled.
            socket.enabledProtocols = socket.supportedProtocols
                .filter { it == "TLSv1.2" || it == "TLSv1.3" }.toTypedArray()
        }
        return socket
    }
}

/*
 * Wraps another SSLSocketFactory. Each of the five createSocket overloads delegates and then
 * passes the socket through enableTls, which limits SSL sockets to TLSv1.1 and TLSv1.2. Cipher
 * suite queries go straight to the delegate unchanged.
 */
package sdk;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class TlsSocketFactory extends SSLSocketFactory {

    /**
     * These names must be supported by the underlying socket, since setEnabledProtocols rejects
     * unknown or unsupported protocols with an IllegalArgumentException.
     */
    public final static String[] enabledProtocols = { "TLSv1.1", "TLSv1.2" };

    public final SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory socketFactory) {
        this.delegate = socketFactory;
    }

    /**
     * A socket that is not an SSLSocket is returned untouched, and the same instance is returned
     * in both cases.
     */
    public static Socket enableTls(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
        }

        return socket;
    }

    @Override
    public final Socket createSocket(String s, int i) throws IOException {
        return enableTls(delegate.createSocket(s, i));
    }

    @Override
    public final Socket createSocket(String s, int i, InetAddress inetAddress, int i2) throws IOException {
        return enableTls(delegate.createSocket(s, i, inetAddress, i2));
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        return enableTls(delegate.createSocket(inetAddress, i));
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        return enableTls(delegate.createSocket(inetAddress, i, inetAddress2, i2));
    }

    @Override
    public final Socket createSocket(Socket socket, String s, int i, boolean b) throws IOException {
        // Layering TLS over an existing connection also gets the protocol limit, and the
        // delegate's autoClose flag passes through unchanged.
        return enableTls(delegate.createSocket(socket, s, i, b));
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }
}

/*
 * Wraps Apache HttpClient's default SSLSocketFactory as a LayeredSocketFactory and passes each
 * call straight through, except the layered createSocket. That method first writes the requested
 * host name into the plain socket's InetAddress, then lets the SSL factory wrap the socket for the
 * same host and port.
 */
package jp.quatenex.common.android.billing.util;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpParams;

public class HostnameSslSocketFactory implements LayeredSocketFactory{
    protected final SSLSocketFactory sslFactory;
    
    public HostnameSslSocketFactory() {
        sslFactory = SSLSocketFactory.getSocketFactory();
    }
    
    public Socket connectSocket(Socket socket, String host,
            int port, InetAddress localAddress, int localPort,
            HttpParams params) throws IOException {
        return sslFactory.connectSocket(socket, host, port, localAddress, localPort, params);
    }

    public Socket createSocket() throws IOException {
        return sslFactory.createSocket();
    }

    public Socket createSocket(Socket socket, String hostName, int port,
            boolean autoClose) throws IOException {
        // Runs before wrapping, so the address object already reports hostName when the SSL layer
        // is built; if the reflective write fails, it is ignored and wrapping still goes ahead.
        setHostName(socket, hostName);
        
        return sslFactory.createSocket(socket, hostName, port, autoClose);
    }

    public boolean isSecure(Socket socket) {
        return sslFactory.isSecure(socket);
    }
    
    // Writes the host name into the socket's InetAddress via reflection
    protected void setHostName(Socket socket, String hostName) {
        try{
            Field f = InetAddress.class.getDeclaredField("hostName");
            f.setAccessible(true);
            
            f.set(socket.getInetAddress(), hostName);
        }catch(Exception ex) {
            // field not accessible; leave the address unchanged
        }
    }

}

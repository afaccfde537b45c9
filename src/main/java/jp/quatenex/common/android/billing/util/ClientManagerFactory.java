/*
 * Builds a thread-safe connection manager for the given HTTP parameters with two schemes: plain
 * http on port 80, and https on port 443 through HostnameSslSocketFactory.
 */
package jp.quatenex.common.android.billing.util;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

/**
 * Connection manager for the billing HTTP client: plain http, and https through
 * HostnameSslSocketFactory.
 */
@SuppressWarnings("deprecation")
public class ClientManagerFactory {

	public static ClientConnectionManager create(HttpParams params) {
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", new HostnameSslSocketFactory(), 443));
		// ThreadSafeClientConnManager pools connections, so one client can serve requests from
		// several threads at once.
		return new ThreadSafeClientConnManager(params, registry);
	}
}

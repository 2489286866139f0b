/*
 * Builds Apache HttpClient instances that apply one timeout both to connecting and to waiting for
 * data. A scheme registry sends http to port 80 through the plain socket factory and https to port
 * 443 through the default SSL factory. The client sits on the thread-safe pooling connection
 * manager, so one returned client can serve several threads.
 */
package gil.apps.mhtandroid.common;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class MySSLSocketFactory {

    /**
     * An http and https client whose connect and read timeouts are the given milliseconds;
     * certificates are checked as usual.
     */
    public static HttpClient getNewHttpClient(int timeoutMillis) {
        HttpParams params = new BasicHttpParams();
        // The connection timeout bounds opening the socket, while the socket timeout bounds each
        // wait for data rather than the whole transfer; in this library 0 means no limit.
        HttpConnectionParams.setConnectionTimeout(params, timeoutMillis);
        HttpConnectionParams.setSoTimeout(params, timeoutMillis);

        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        // The same params go to both the manager and the client, so both read the same timeouts.
        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
        return new DefaultHttpClient(ccm, params);
    }
}

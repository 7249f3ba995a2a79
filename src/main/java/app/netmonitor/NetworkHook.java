/*
 * Declares the callbacks a network hook receives around an HTTP exchange: connection setup with
 * its method, headers and transport, the request URL, the response code and headers, and
 * disconnect. It also covers wrapping the request and response streams and registering a listener.
 */
package app.netmonitor;

import com.evmevik.goldeneye.networktraffic.hook.network.HttpTransport;

import netintercept.Interception;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public interface NetworkHook {
    void onConnect(String method, Map<String, ? extends List<String>> header_fields, HttpTransport transport);

    void onRequestUrl(String url);

    OutputStream wrapOutputStream(OutputStream outputStream);

    void disconnect();

    void onResponse(int code, final Map<String, ? extends List<String>> header_fields);

    InputStream wrapInputStream(InputStream inputStream);

    void setListener(Interception listener);
}

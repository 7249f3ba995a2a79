/*
 * Names the HTTP client stacks: undefined, java.net, OkHttp 2 and OkHttp 3.
 */
package com.evmevik.goldeneye.networktraffic.hook.network;

public enum HttpTransport {
    UNDEFINED(0),
    JAVA_NET(1),
    OKHTTP2(2),
    OKHTTP3(3);

    HttpTransport(int i) {
    }
}

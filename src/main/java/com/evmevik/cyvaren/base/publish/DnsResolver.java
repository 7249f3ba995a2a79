/*
 * Resolves a host name to a non-null list of addresses and may throw UnknownHostException instead.
 */
package com.evmevik.cyvaren.base.publish;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DnsResolver {

    @NotNull
    List<InetAddress> lookup(@NotNull String host) throws UnknownHostException;
}

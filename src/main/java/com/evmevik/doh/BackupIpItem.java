/*
 * Holds backup addresses as two comma-separated strings, read from the JSON keys "ipv4" and "ipv6"
 * by Gson, and splits each into a list on demand. toString lists the IPv4 entries before the IPv6
 * ones.
 */
package com.evmevik.doh;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class BackupIpItem implements Serializable {
    @SerializedName("ipv4")
    private String ipv4;

    @SerializedName("ipv6")
    private String ipv6;

    public final String getIpv4() {
        return this.ipv4;
    }

    public final String getIpv6() {
        return this.ipv6;
    }

    public final void setIpv4(String ipv4) {
        this.ipv4 = ipv4;
    }

    public final void setIpv6(String ipv6) {
        this.ipv6 = ipv6;
    }

    public final List<String> toIp4List() {
        List<String> parts;
        String ipv4 = this.ipv4;
        return (ipv4 == null || (parts = StringsKt.split(ipv4, new String[]{","}, false, 0)) == null) ? CollectionsKt.<String>emptyList() : parts;
    }

    public final List<String> toIp6List() {
        List<String> parts;
        String ipv6 = this.ipv6;
        return (ipv6 == null || (parts = StringsKt.split(ipv6, new String[]{","}, false, 0)) == null) ? CollectionsKt.<String>emptyList() : parts;
    }

    @Override
    public String toString() {
        return String.valueOf(CollectionsKt.<String>plus(toIp4List(), toIp6List()));
    }
}

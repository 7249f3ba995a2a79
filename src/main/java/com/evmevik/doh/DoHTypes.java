/*
 * Lists seven DoH source options, each bound to a fixed string key returned by getKey. For
 * example, DOH_KEY_CLOUDFLARE_IP gives "cloudflare-ip".
 */
package com.evmevik.doh;

public enum DoHTypes {
    DOH_KEY_GOOGLE("google"),
    DOH_KEY_CLOUDFLARE("cloudflare"),
    DOH_KEY_CLOUDFLARE_IP("cloudflare-ip"),
    DOH_KEY_QUAD9("quad9"),
    DOH_KEY_SYSTEM("system"),
    DOH_KEY_DEFAULT("default"),
    DOH_KEY_CACHE("cache");

    private final String key;

    DoHTypes(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}

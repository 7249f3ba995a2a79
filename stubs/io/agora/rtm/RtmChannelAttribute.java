// Stand-in for the Agora RTM 1.x SDK (not served): only the members this project calls.
package io.agora.rtm;

/** A key/value attribute of a channel. */
public class RtmChannelAttribute {
    private final String key;
    private final String value;

    public RtmChannelAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

// Stand-in for the Agora RTC 3.x SDK (not served): only the members this project calls.
package io.agora.rtc.video;

/** One side of a channel media relay: channel name, token and uid. */
public class ChannelMediaInfo {
    public String channelName;
    public String token;
    public int uid;

    public ChannelMediaInfo(String channelName, String token, int uid) {
        this.channelName = channelName;
        this.token = token;
        this.uid = uid;
    }
}

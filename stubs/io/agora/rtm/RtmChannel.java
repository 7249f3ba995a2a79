// Stand-in for the Agora RTM 1.x SDK (not served): only the members this project calls.
package io.agora.rtm;

/** A channel made by {@link RtmClient#createChannel}; joins, leaves and sends through its client. */
public class RtmChannel {
    private final RtmClient client;
    private final String id;
    /**
     * Never called in this stub, so no member, message, attribute or count events arrive; the SDK
     * calls it as the channel changes.
     */
    private final RtmChannelListener listener;

    RtmChannel(RtmClient client, String id, RtmChannelListener listener) {
        this.client = client;
        this.id = id;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    public void join(ResultCallback<Void> callback) {
        client.join(this, callback);
    }

    public void leave(ResultCallback<Void> callback) {
        client.leave(this, callback);
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        client.send(this, message, callback);
    }

    /** Frees the channel object; the SDK's own resources are not modelled here. */
    public void release() {
        client.log("release channel=" + id);
    }
}

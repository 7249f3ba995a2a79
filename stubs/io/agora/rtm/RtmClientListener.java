// Stand-in for the Agora RTM 1.x SDK (not served): only the members this project calls.
package io.agora.rtm;

import java.util.Map;

/** Events of the client: connection state, peer messages, token expiry. */
public interface RtmClientListener {
    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);

    void onTokenExpired();

    void onTokenPrivilegeWillExpire();

    void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus);
}

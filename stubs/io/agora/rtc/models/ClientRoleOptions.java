// Stand-in for the Agora RTC 3.x SDK (not served): only the members this project calls.
package io.agora.rtc.models;

/** Options passed with {@code RtcEngine.setClientRole}. */
public class ClientRoleOptions {
    public int audienceLatencyLevel;
}

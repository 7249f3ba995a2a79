// Stand-in for the Agora RTC 3.x SDK (not served): only the members this project calls.
package io.agora.rtc;

import android.content.Context;

/** Settings read by {@link RtcEngine#create(RtcEngineConfig)}. */
public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
}

/*
 * File suffixes for media source types, each with the leading dot, so MP4 gives ".mp4".
 */
package zalnerix.live.sdk.impl.player;

public enum MMediaSource$Type {
        MP4(".mp4"), M4A(".m4a"), MPD(".mpd");
        private final String mValue;

        MMediaSource$Type(String value) {
            this.mValue = value;
        }
        public String getValue() {
            return this.mValue;
        }
    }

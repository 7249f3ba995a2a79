/*
 * Immutable holder for five integer reverb settings, compared and hashed field by field so equal
 * settings act as one key in hash-based collections.
 */
package app.rtc;

public final class AgoraVoiceReverbConfig {
    public final int roomSize;
    public final int preDelay;
    public final int reverberance;
    public final int wetGain;
    public final int dryGain;

    public AgoraVoiceReverbConfig(int roomSize, int preDelay, int reverberance, int wetGain, int dryGain) {
        this.roomSize = roomSize;
        this.preDelay = preDelay;
        this.reverberance = reverberance;
        this.wetGain = wetGain;
        this.dryGain = dryGain;
    }

    public final int getDryGain() {
        return this.dryGain;
    }

    public final int getPreDelay() {
        return this.preDelay;
    }

    public final int getReverberance() {
        return this.reverberance;
    }

    public final int getRoomSize() {
        return this.roomSize;
    }

    public final int getWetGain() {
        return this.wetGain;
    }

    /**
     * Matches only instances of this class with all five fields equal; fields are checked in
     * declaration order and the first difference returns false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AgoraVoiceReverbConfig)) {
            return false;
        }
        AgoraVoiceReverbConfig o = (AgoraVoiceReverbConfig) other;
        if (this.roomSize != o.roomSize) {
            return false;
        }
        if (this.preDelay != o.preDelay) {
            return false;
        }
        if (this.reverberance != o.reverberance) {
            return false;
        }
        if (this.wetGain != o.wetGain) {
            return false;
        }
        return this.dryGain == o.dryGain;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.roomSize);
        // Folds each field in with the usual multiply-by-31 scheme, and overflow wraps silently;
        // for roomSize 1 and the rest 0 the steps give 31, 961, 29791 and finally 923521.
        result = (result * 31 + Integer.hashCode(this.preDelay)) * 31 + Integer.hashCode(this.reverberance);
        result = (result * 31) + Integer.hashCode(this.wetGain);
        return (result * 31) + Integer.hashCode(this.dryGain);
    }

    @Override
    public String toString() {
        // The label reads AgoraVoiceReverb rather than the class name, so searches of logged
        // output should use that text.
        return "AgoraVoiceReverb(roomSize=" + this.roomSize + ", preDelay=" + this.preDelay + ", reverberance=" + this.reverberance + ", wetGain=" + this.wetGain + ", dryGain=" + this.dryGain + ')';
    }
}

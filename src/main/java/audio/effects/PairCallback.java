package audio.effects;

/**
 * Receives two float values each time the pair changes.
 */
public interface PairCallback {

    /**
     * Callback when the pair of values have changed.
     *
     * @param value1 Value 1
     * @param value2 Value 2
     */
    void onPairChanged(float value1, float value2);
}

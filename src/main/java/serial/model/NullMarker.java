/*
 * A value that stands for null. It passes null to BaseValue, prints as "null" and serializes
 * through NullMarkerSerializer, with INSTANCE as a shared instance.
 */
package serial.model;

import typed.codec.ValueAccessor;

public final class NullMarker extends BaseValue {

    public static final NullMarker INSTANCE = new NullMarker();
    public static final String NULL_TEXT = "null";

    public NullMarker(){
        super(null);
    }

    @Override
    public String text() {
        return NULL_TEXT;
    }

    public final ValueAccessor<NullMarker> serializer() {
        return NullMarkerSerializer.INSTANCE;
    }
}

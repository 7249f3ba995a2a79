/*
 * Four pin connection states; their declaration order fixes each constant's ordinal.
 */
package zalnerix.live.core.engine.pipeline.util;

public enum PinHelper$PinConnectedType {

    PIN_NOT_CONNECTED,
    PIN_CONNECTED,
    PIN_HOLDER,
    ALL_TYPE
}

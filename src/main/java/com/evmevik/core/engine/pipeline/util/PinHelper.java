/*
 * Counts and filters a Node's pins by direction and connection state by walking getPin from 0 to
 * getPinCount. countPins does the counting for both directions. getInputPins and getOutputPins
 * build a new Vector of the matching pins, cast to the abstract input or output type, in pin-index
 * order. The PinConnectedType argument chooses which pins pass: unconnected, connected, optional,
 * or all.
 */
package com.evmevik.core.engine.pipeline.util;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.Pin;

import java.util.Vector;

public class PinHelper implements _Core_ {

    public static int countInputPins(@NonNull Node node) {
        // Passes false for excludeHolder, so optional pins are counted too.
        return countPins(node, Pin.PinType.PIN_DIRECTION_INPUT, false);
    }

    public static Vector<Pin.AbstractInputPin> getInputPins(Node node, PinConnectedType connectedType) {
        Vector<Pin.AbstractInputPin> out = new Vector<Pin.AbstractInputPin>();
        for (int i = 0; i < node.getPinCount(); i++) {
            Pin pin = node.getPin(i);
            // Only output pins are skipped, so every pin whose type is not PIN_DIRECTION_OUTPUT
            // goes on to the connection tests.
            if (pin.getPinType() == Pin.PinType.PIN_DIRECTION_OUTPUT) {
                continue;
            }

            // PIN_NOT_CONNECTED keeps unconnected pins and PIN_CONNECTED keeps connected ones; the
            // other values skip this test.
            if (connectedType == PinConnectedType.PIN_NOT_CONNECTED) {
                if (pin.isConnected()) {
                    continue;
                }
            } else if (connectedType == PinConnectedType.PIN_CONNECTED) {
                if (!pin.isConnected()) {
                    continue;
                }
            }

            // PIN_HOLDER keeps only optional pins, whatever their connection; ALL_TYPE and a null
            // connectedType let every remaining pin through.
            if (connectedType == PinConnectedType.PIN_HOLDER && !pin.isOptional()) {
                continue;
            }

            out.add((Pin.AbstractInputPin) pin);
        }

        return out;
    }

    public static int countOutputPins(@NonNull Node node) {
        return countPins(node, Pin.PinType.PIN_DIRECTION_OUTPUT, false);
    }

    /**
     * Same filtering as getInputPins, with the direction test reversed.
     */
    public static Vector<Pin.AbstractOutputPin> getOutputPins(Node node, PinConnectedType connectedType) {
        Vector<Pin.AbstractOutputPin> out = new Vector<Pin.AbstractOutputPin>();
        for (int i = 0; i < node.getPinCount(); i++) {
            Pin pin = node.getPin(i);
            if (pin.getPinType() == Pin.PinType.PIN_DIRECTION_INPUT) {
                continue;
            }

            if (connectedType == PinConnectedType.PIN_NOT_CONNECTED) {
                if (pin.isConnected()) {
                    continue;
                }
            } else if (connectedType == PinConnectedType.PIN_CONNECTED) {
                if (!pin.isConnected()) {
                    continue;
                }
            }

            if (connectedType == PinConnectedType.PIN_HOLDER && !pin.isOptional()) {
                continue;
            }

            out.add((Pin.AbstractOutputPin) pin);
        }

        return out;
    }

    /**
     * Example: a node with two input pins, one of them optional, gives 2 from countInputPins and 1
     * from countPins(node, PIN_DIRECTION_INPUT, true).
     */
    public static int countPins(@NonNull Node node, Pin.PinType pinType, boolean excludeHolder) {
        int count = 0;
        for (int i = 0; i < node.getPinCount(); i++) {
            Pin pin = node.getPin(i);
            if (excludeHolder && pin.isOptional()) {
                continue;
            }

            if (pin.getPinType() == pinType) {
                count++;
            }
        }

        return count;
    }

    /**
     * PIN_HOLDER selects pins whose isOptional is true, and ALL_TYPE turns filtering off.
     */
    public enum PinConnectedType {
        PIN_NOT_CONNECTED,
        PIN_CONNECTED,
        PIN_HOLDER,
        ALL_TYPE,
    }
}

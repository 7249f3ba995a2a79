/*
 * Maps the integer values of a proto3 enum to constants and back for the Wire runtime. Each
 * constant stores its wire number, which getValue returns. The static fromValue method and ADAPTER
 * both decode through the Companion lookup.
 */
package com.evmevik.crank;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KClass;

public enum State implements WireEnum {

    STATE_NONE(0),

    STATE_NOT_BEGIN(1),

    STATE_ING(2),

    STATE_REST(3),

    /**
     * Wire values skip 4 through 9, so STATE_END decodes from 10 even though its ordinal is 4.
     */
    STATE_END(10);

    private final int value;

    public static final ProtoAdapter<State> ADAPTER;

    static {
        KClass kotlinClass = Reflection.getOrCreateKotlinClass(State.class);
        // STATE_NONE is passed as the proto3 default, the constant whose value is 0.
        ADAPTER = new EnumAdapter<State>(
                kotlinClass,
                Syntax.PROTO_3,
                STATE_NONE
        ) {
            @Override
            public State fromValue(int value) {
                // Decoding goes through the switch in StateLookup, so a number with no constant,
                // such as 5, gives null here.
                return State.Companion.fromValue(value);
            }
        };
    }

    public static final class StateLookup {
        public StateLookup() {}

        /**
         * The marker argument is ignored, and Companion passes null for it.
         */
        public StateLookup(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the constant with the given wire value, or null if there is none.
         */
        public final State fromValue(int value) {
            switch (value) {
                case 0:
                    return STATE_NONE;
                case 1:
                    return STATE_NOT_BEGIN;
                case 2:
                    return STATE_ING;
                case 3:
                    return STATE_REST;
                case 10:
                    return STATE_END;
            }
            // Any number without a case, for example 4 or -1, falls through to here.
            return null;
        }
    }

    public static final StateLookup Companion = new StateLookup(null);

    @Override
    public int getValue() {
        return this.value;
    }

    public static final State fromValue(int value) {
        return Companion.fromValue(value);
    }

    State(int value) {
        this.value = value;
    }
}

/*
 * Wire proto3 enum for user gender that maps the numbers 0, 1 and 2 to constants. Both the static
 * fromValue and the adapter delegate to the Companion switch.
 */
package com.zalnerix.biz.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

import kotlin.jvm.internal.Reflection;

public enum PbUserGenderFlash implements WireEnum {
    UNDEFINE(0),

    MALE(1),

    FEMALE(2);

    /**
     * UNDEFINE is passed as the proto3 identity value, which Wire treats as the default for the
     * field.
     */
    public static final ProtoAdapter<PbUserGenderFlash> ADAPTER = new EnumAdapter<PbUserGenderFlash>(Reflection.getOrCreateKotlinClass(
            PbUserGenderFlash.class), Syntax.PROTO_3, UNDEFINE) {
        @Override
        public PbUserGenderFlash fromValue(int value) {
            return PbUserGenderFlash.fromValue(value);
        }
    };

    private final int value;

    PbUserGenderFlash(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        public Companion() {
        }

        public final PbUserGenderFlash fromValue(int value) {
            switch (value) {
                case 0:
                    return UNDEFINE;
                case 1:
                    return MALE;
                case 2:
                    return FEMALE;
                // Any other number, such as 3 or -1, yields null rather than a constant, so
                // callers must handle null.
                default:
                    return null;
            }
        }
    }

    public static final Companion Companion = new Companion();

    public static final PbUserGenderFlash fromValue(int value) {
        return Companion.fromValue(value);
    }
}

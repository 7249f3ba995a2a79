/*
 * Holder for nested constant groups; private constructors block outside instances.
 */
package com.evmevik.nettier.model;

public final class NetConstant {

    static {
        new NetConstant();
    }

    private NetConstant() {
    }

    public static final class HttpCode {

        static {
            new HttpCode();
        }

        private HttpCode() {
        }
    }
}

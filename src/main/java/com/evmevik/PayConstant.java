/*
 * Named result codes. Only two values are defined, and Wallets is empty.
 */
package com.evmevik;

public class PayConstant {
    public static final class Wallets{
    }

    public static int CODE_SUCCESS = 10005;
    public static int CODE_PROCESSING = 10006;
}

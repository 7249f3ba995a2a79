/*
 * Immutable name and value pair; both fields are final, and either may hold null.
 */
package com.base.paysdk.pay.log;

/**
 * One named value of a NameValueList.
 */
public class NameValue {
    public final String name;
    public final String value;

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}

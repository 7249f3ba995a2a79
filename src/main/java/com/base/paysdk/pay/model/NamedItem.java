/*
 * Base type holding a JSON-mapped name; TYPE_HEADER and TYPE_VALUE are display-type constants,
 * used by PaymentMethod's displayType, which defaults to TYPE_VALUE.
 */
package com.base.paysdk.pay.model;

import com.google.gson.annotations.SerializedName;

public class NamedItem {

    @SerializedName("name")
    protected String name;

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_VALUE = 2;

    public NamedItem() {

    }

    public NamedItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

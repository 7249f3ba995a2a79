/*
 * Holds a single name string read by Gson. Subclasses read and write it directly because it is
 * protected, and the no-argument constructor leaves it null.
 */
package com.evmevik.pay.model;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the pay list entries; an entry of this class itself is a section header with a name.
 */
public class HeaderListData {

    @SerializedName("name")
    protected String name;

    public HeaderListData() {
    }

    public HeaderListData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

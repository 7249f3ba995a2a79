/*
 * Ordered list of name/value pairs. Add appends without checking for an existing name, so
 * duplicates are kept and getValue returns the value of the first match, or null when the name is
 * absent.
 */
package com.evmevik.pay.log;

import d9.CryptoUtils;

import java.util.ArrayList;

/**
 * @基本功能: NameValueList
 */
public class NameValueList extends ArrayList<NameValue> {
    private static final long serialVersionUID = -6631846409206270206L;

    private NameValue findNV(String name) {
        for (NameValue item : this)
            if (item.name.equals(name))
                return item;

        return null;
    }

    public void add(String name, String value) {
        add(new NameValue(name, value));
    }

    /**
     * If encryption throws, the stack trace is printed and no pair is added.
     */
    public void addEncrypt(String name, String value) {
        try {
            add(name, CryptoUtils.encrypt(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getValue(String name) {
        NameValue nv = findNV(name);

        return nv != null ? nv.value : null;
    }

}

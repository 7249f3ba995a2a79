/*
 * Ordered name/value pairs that allow repeated names; lookups scan from the front, so the first
 * pair added under a name is the one returned.
 */
package com.base.paysdk.pay.log;

import java.util.ArrayList;

import crypto.Codec;

public class NameValueList extends ArrayList<NameValue> {
	private static final long serialVersionUID = -6631846409206270206L;
	
	private NameValue findNV(String name) {
		for(NameValue nv : this) {
			if (nv.name.equals(name)) {
				return nv;
			}
		}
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
			add(name, Codec.encrypt(value));
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getValue(String name) {
		NameValue nv = findNV(name);
		return nv != null ? nv.value : null;
	}
}

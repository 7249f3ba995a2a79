/*
 * Pairs a display name, inherited from NamedItem, with a code and a drawable icon, all fixed at
 * construction.
 */
package com.base.paysdk.pay.model;

import android.graphics.drawable.Drawable;

public class CodedIcon extends NamedItem {
	
	public final String code;
	
	public final Drawable icon;

	public CodedIcon(String code, String name, Drawable icon) {
		super(name);
		this.code = code;
		this.icon = icon;
	}


	public Drawable getIcon() {
		return icon;
	}

	public String getCode() {
		return code;
	}
}

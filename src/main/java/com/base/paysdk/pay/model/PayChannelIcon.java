/*
 * Plain holder pairing a drawable icon with a name through public fields.
 */
package com.base.paysdk.pay.model;

import android.graphics.drawable.Drawable;

public class PayChannelIcon {

	public Drawable getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public Drawable icon;

	public String name;
}

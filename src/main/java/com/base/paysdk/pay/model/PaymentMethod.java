/*
 * A payment method entry, mapped from JSON and sortable by priority. PaymentMethodBuilder collects
 * the fields, and build() goes through the SdkMarker constructor before copying each one over;
 * copy() uses the builder to duplicate every field, including the transient iconDrawable that JSON
 * never carries.
 */
package com.base.paysdk.pay.model;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;

public class PaymentMethod implements Comparable<PaymentMethod> {
	
	@SerializedName("type")
	public int type;
	@SerializedName("name")
	public String name;
	@SerializedName("icon")
	public String icon;
	@SerializedName("code")
	public String code;
	@SerializedName("priority")
	public int priority;
	@SerializedName("enable")
	public int enable;
	@SerializedName("sdk_pay_type")
	public String sdkPayType;
	@SerializedName("p_mid_group")
	public String pMidGroup;


	/**
	 * Defaults to NamedItem.TYPE_VALUE both here and in the builder, so JSON-built and
	 * builder-built items agree unless it is set.
	 */
	public int displayType = NamedItem.TYPE_VALUE;


	public static class PaymentMethodBuilder {
		public final int type;
		public final String name;

		public String icon;
		public int displayType = NamedItem.TYPE_VALUE;
		public String code;
		public transient Drawable iconDrawable;
		public int priority;
		public int enable;
		public String sdkPayType;
		public String pMidGroup;

		public PaymentMethodBuilder(int type, String name) {
			this.type = type;
			this.name = name;
		}

		/**
		 * Unset builder fields keep Java defaults: null strings and 0 for priority and enable, so
		 * a built method is disabled unless enable(1) is called.
		 */
		public PaymentMethod build() {

			PaymentMethod paymentMethod = new PaymentMethod(type, name, null);

			paymentMethod.icon = icon;
			paymentMethod.displayType  = displayType;
			paymentMethod.code = code;
			paymentMethod.iconDrawable = iconDrawable;
			paymentMethod.priority = priority;
			paymentMethod.enable = enable;
			paymentMethod.sdkPayType = sdkPayType;
			paymentMethod.pMidGroup = pMidGroup;

			return paymentMethod;
		}

		public PaymentMethodBuilder code(String code) {
			this.code = code;
			return this;
		}

		public PaymentMethodBuilder displayType(int displayType) {
			this.displayType = displayType;
			return this;
		}

		public PaymentMethodBuilder enable(int enable) {
			this.enable = enable;
			return this;
		}

		public PaymentMethodBuilder iconDrawable(Drawable iconDrawable) {
			this.iconDrawable = iconDrawable;
			return this;
		}

		public PaymentMethodBuilder icon(String icon) {
			this.icon = icon;
			return this;
		}

		public PaymentMethodBuilder pMidGroup(String pMidGroup) {
			this.pMidGroup = pMidGroup;
			return this;
		}

		public PaymentMethodBuilder priority(int priority) {
			this.priority = priority;
			return this;
		}

		public PaymentMethodBuilder sdkPayType(String sdkPayType) {
			this.sdkPayType = sdkPayType;
			return this;
		}

	}

	/**
	 * Transient, so Gson serialization skips it and only the builder or direct assignment sets it.
	 */
	public transient Drawable iconDrawable;

	/**
	 * The marker is never read; passing it, even as null, only selects this overload over the
	 * two-argument one.
	 */
	public PaymentMethod(int type, String name, SdkMarker marker) {
		this(type, name);
	}

	public static PaymentMethod copy(PaymentMethod paymentMethod) {
        return new PaymentMethodBuilder(paymentMethod.type, paymentMethod.name).
                icon(paymentMethod.icon).
        		iconDrawable(paymentMethod.iconDrawable).
        		priority(paymentMethod.priority).
                code(paymentMethod.code).
				displayType(paymentMethod.displayType).
				enable(paymentMethod.enable).
				sdkPayType(paymentMethod.sdkPayType).
				pMidGroup(paymentMethod.pMidGroup).
                build();
    }

	/**
	 * Ascending by priority: priority 2 against 5 gives -3, so the method with priority 2 sorts
	 * first.
	 */
	@Override
	public int compareTo(PaymentMethod another) {
		return priority - another.priority;
	}

	/**
	 * Only enable == 1 counts; the builder's default of 0 means disabled.
	 */
	public boolean isEnable(){
		return  enable==1;

	}

	/**
	 * Leaves type 0, name null and displayType TYPE_VALUE.
	 */
	public PaymentMethod() {}
	
	public PaymentMethod(int type, String name) {
		this.type = type;
		this.name = name;
	}
}

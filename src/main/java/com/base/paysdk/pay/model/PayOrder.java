/*
 * Describes one payment order: scalar fields mapped to JSON keys and set one by one through
 * setters, plus three extension maps holding free-form extras and per-option payType and pMidGroup
 * values keyed by PaymentOptionInfo. The order travels between Android components as a Parcel, so
 * the field order in writeToParcel and in the Parcel constructor must stay identical. Option
 * labels and values are not stored here; getOptionLabel and getOptionValue hand this order to
 * PayOptionLogic.
 */
package com.base.paysdk.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.evmevik.pay.model.PaymentOption;

import java.util.HashMap;

import app.payment.PayOptionLogic;

public class PayOrder implements Parcelable {
	
	@SerializedName("p_mid_group")
	private String pMidGroup;
	@SerializedName("mid")
	private String mid;
	@SerializedName("m_order_id")
	private String mOrderId;
	@SerializedName("uid")
	private String uid;
	@SerializedName("pay_amount")
	private String payAmount;
	@SerializedName("unit")
	private String unit;
	@SerializedName("phone_number")
	private String phoneNumber;
	@SerializedName("callback_url")
	private String callbackUrl;
	@SerializedName("return_url")
	private String returnUrl;
	@SerializedName("pay_type")
	private String payType;
	@Deprecated
	@SerializedName("client_type")
	private String clientType;
	@SerializedName("channel_id")
	private String channelId; // 渠道号
	@SerializedName("order_name")
	private String orderName;
	@SerializedName("checksum")
	private String checksum;
	/**
	 * Each new order starts with PayOptionLogic's default region; the Parcel constructor then
	 * overwrites it with the parceled value, which may be null.
	 */
	@SerializedName("country")
	private String country = PayOptionLogic.defaultRegion();
	@SerializedName("product_id")
	private String productId;
	@SerializedName("sku_type")
	private String skuType;
	@SerializedName("pay_channel")
	private String payChannel;
	@SerializedName("user_name")
	private String userName;
	@SerializedName("email")
	private String email;
	/**
	 * No setter exists, so within this class only the Parcel constructor assigns it; it travels as
	 * an int, 1 for true.
	 */
	private boolean isRealPhone;

	/**
	 * Free-form extras; every value stored here must itself be Serializable, because writeToParcel
	 * writes the whole map with writeSerializable.
	 */
	private HashMap<String, Object> mExtMap = new HashMap<>();

	/**
	 * Per-option payType values; keys match when both the PaymentOption and the code are equal,
	 * following PaymentOptionInfo.equals.
	 */
	private HashMap<PaymentOptionInfo, String> mExtPayType = new HashMap<>();

	/**
	 * Per-option pMidGroup values, keyed the same way as mExtPayType.
	 */
	private HashMap<PaymentOptionInfo, String> mExtPMidGroup = new HashMap<>();

	public PayOrder(){
		
	}

	/**
	 * Reads in exactly the order writeToParcel writes: 13 strings, the isRealPhone int, seven more
	 * strings, then the three maps. Field initializers run first, so the default country and the
	 * empty maps are replaced by the parceled values.
	 */
	public PayOrder(Parcel in) {
		this.mid = in.readString();
		this.mOrderId = in.readString();
		this.uid = in.readString();
		this.payAmount = in.readString();
		this.unit = in.readString();
		this.phoneNumber = in.readString();
		this.callbackUrl = in.readString();
		this.returnUrl = in.readString();
		this.payType = in.readString();
		this.clientType = in.readString();
		this.channelId = in.readString();
		this.orderName = in.readString();
		this.checksum = in.readString();
		this.isRealPhone = in.readInt() == 1;
		this.country = in.readString();
		this.productId = in.readString();
		this.skuType = in.readString();
		this.userName = in.readString();
		this.email = in.readString();
		this.pMidGroup = in.readString();
		this.payChannel = in.readString();
		this.mExtMap = (HashMap<String, Object>) in.readSerializable();
		this.mExtPayType = (HashMap<PaymentOptionInfo, String>) in.readSerializable();
		this.mExtPMidGroup = (HashMap<PaymentOptionInfo, String>) in.readSerializable();
	}

	public static final Creator<PayOrder> CREATOR = new Creator<PayOrder>() {
		@Override
		public PayOrder createFromParcel(Parcel in) {
			return new PayOrder(in);
		}

		@Override
		public PayOrder[] newArray(int size) {
			return new PayOrder[size];
		}
	};

	/**
	 * Builds a one-line debug string of every scalar field in "name :value" form, separated by
	 * commas; the three extension maps are left out and null fields print as null.
	 */
	public String describe() {
		return "mid :"+mid
				+", mOrderId :"+mOrderId
				+", uid :"+uid
				+", payAmount :"+payAmount
				+", unit :"+unit
				+", phoneNumber :"+phoneNumber
				+", callbackUrl :"+callbackUrl
				+", returnUrl :"+returnUrl
				+", payType :"+payType
				+", country :"+country
				+", productId :"+productId
				+", skuType :"+skuType
				+", channelId :"+channelId
				+", orderName :"+orderName
				+", clientType :"+clientType
				+", checksum :"+checksum
				+", isRealPhone :"+isRealPhone
				+", userName :"+userName
				+", email :"+email
				+", pMidGroup :"+pMidGroup
				+", payChannel :"+payChannel;
	}
	
	/**
	 * When the map is null the value is silently dropped rather than throwing.
	 */
	public void putExtra(String key, Object val) {
		if (mExtMap != null) {
			mExtMap.put(key, val);
		}
	}

	/**
	 * A later call with an equal option, meaning the same PaymentOption and code, replaces the
	 * earlier value; a null map drops the call silently.
	 */
	public void putExtPMidGroup(PaymentOptionInfo option, String pMidGroup) {
		if (mExtPMidGroup != null) {
			mExtPMidGroup.put(option, pMidGroup);
		}
	}

	/**
	 * Same key rules as putExtPMidGroup; the value is read back through getExtPayType.
	 */
	public void putExtPayType(PaymentOptionInfo option, String payType) {
		if (mExtPayType != null) {
			mExtPayType.put(option, payType);
		}
	}
	
	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}
	
	public void setCountry(String country) {
		this.country = country;
	}

	public void setEmail(String email) {
		this.email = email;
	}
	
	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	/**
	 * @param pMidGroup the pMidGroup to set
	 */
	public void setPMidGroup(String pMidGroup) {
		this.pMidGroup = pMidGroup;
	}
	
	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}
	
	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	public void setSkuType(String skuType) {
		this.skuType = skuType;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public String getPMidGroup() {
		return pMidGroup;
	}

	public String getPayType() {
		return payType;
	}

	public String getSkuType() {
		return skuType;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setOrderId(String orderId) {
		mOrderId = orderId;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getChecksum() {
		return checksum;
	}

	public String getClientType() {
		return clientType;
	}

	public String getCountry() {
		return country;
	}

	public String getEmail() {
		return email;
	}

	/**
	 * Returns null both for a missing key and for a null map, so callers cannot tell those apart
	 * from a stored null.
	 */
	public Object getExtra(String key) {
		return mExtMap != null ? mExtMap.get(key) : null;
	}

	/**
	 * Lookup relies on PaymentOptionInfo equality, so a newly created PaymentOptionInfo with the
	 * same option and code finds the stored value.
	 */
	public String getExtPMidGroup(PaymentOptionInfo option) {
		return mExtPMidGroup != null ? mExtPMidGroup.get(option) : null;
	}

	public String getExtPayType(PaymentOptionInfo option) {
		return mExtPayType != null ? mExtPayType.get(option) : null;
	}

	public String getMid(){
		return mid;
	}
	
	public String getUid() {
		return uid; 
	}
	
	public String getOrderName() {
		return orderName;
	}
	
	
	/**
	 * Passes this order, the option and the code straight to PayOptionLogic.getOptionValue and
	 * returns its result unchanged.
	 */
	public String getOptionValue(PaymentOption paymentOption, String code) {
		
		return PayOptionLogic.getOptionValue(this, paymentOption, code);

	}

	public String getUnit() {
		return unit;
	}

	public String getUserName() {
		return userName;
	}

	public String getOrderId() {
		return mOrderId;
	}

	/**
	 * @return the payAmount
	 */
	public String getPayAmount() {
		return payAmount;
	}
	
	public String getPayChannel(){
		return payChannel;
	}
	
	/**
	 * Same delegation as getOptionValue, to PayOptionLogic.getOptionLabel.
	 */
	public String getOptionLabel(PaymentOption paymentOption, String code) {
		
		return PayOptionLogic.getOptionLabel(this, paymentOption, code);
	}

	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}
	
	public String getProductId() {
		return productId;
	}

	public boolean isRealPhone() {
		return isRealPhone;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Any added field needs a write here and a read at the matching position in the Parcel
	 * constructor; a mismatch shifts every later field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mid);
		dest.writeString(mOrderId);
		dest.writeString(uid);
		dest.writeString(payAmount);
		dest.writeString(unit);
		dest.writeString(phoneNumber);
		dest.writeString(callbackUrl);
		dest.writeString(returnUrl);
		dest.writeString(payType);
		dest.writeString(clientType);
		dest.writeString(channelId);
		dest.writeString(orderName);
		dest.writeString(checksum);
		// The boolean goes through the Parcel as 1 or 0; the reader treats only 1 as true.
		dest.writeInt(isRealPhone ? 1 : 0);
		dest.writeString(country);
		dest.writeString(productId);
		dest.writeString(skuType);
		dest.writeString(userName);
		dest.writeString(email);
		dest.writeString(pMidGroup);
		dest.writeString(payChannel);
		// writeSerializable fails if any map holds a key or value that is not Serializable;
		// PaymentOptionInfo keys therefore have to be Serializable, as that class declares.
		dest.writeSerializable(mExtMap);
		dest.writeSerializable(mExtPayType);
		dest.writeSerializable(mExtPMidGroup);
	}
}

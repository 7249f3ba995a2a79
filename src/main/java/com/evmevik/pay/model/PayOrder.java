/*
 * Holds one payment order: merchant, user, amount, addresses and the chosen payment method, with
 * each string field mapped to a JSON key through Gson annotations. Three side maps hold free-form
 * extras and, per payment option and code, a pay type and a pMidGroup. Callers fill it through
 * setters and the put methods. getPayType and getPMidGroup pass the whole order to QuickPayApi,
 * while getSelectPayType and getSelectPMidGroup return the stored fields unchanged. As a
 * Parcelable it moves between Android components, so writeToParcel and the Parcel constructor must
 * keep one field order.
 */
package com.evmevik.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import quickpay.QuickPayApi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

/**
 * 订单模型
 */
public class PayOrder implements Parcelable {

    public static final class PAY_UNIT {
    }

    public static final class PAY_COUNTRY {
    }

    public static final class PAY_TYPE {
    }

    /**
     * Retained only in source, so the compiler discards it and it cannot be read at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayType {
    }

    @SerializedName("mid")
    private String mid;                         // 商户号
    @SerializedName("m_order_id")
    private String mOrderId;             // 商户订单号
    @SerializedName("uid")
    private String uid;                         // 用户id
    @SerializedName("pay_amount")
    private String payAmount;             // 订单总价
    @SerializedName("unit")
    private String unit;                         // 货币单位
    @SerializedName("phone_number")
    private String phoneNumber;      // 用户手机号码
    @SerializedName("callback_url")
    private String callbackUrl;           // 订单结果回调地址
    @SerializedName("return_url")
    private String returnUrl;                  // 订单支付完成返回的反向地址
    @SerializedName("pay_type")
    private String payType;                   // 支付方式
    /**
     * The default comes from QuickPayApi each time an instance is built. The Parcel constructor
     * also runs this initializer, then overwrites the value with the parceled one.
     */
    @SerializedName("country")
    private String country                     // 国家
            = QuickPayApi.getDefaultCountry();

    @SerializedName("product_id")
    private String productId;             // 商品id
    @SerializedName("sku_type")
    private String skuType;                 // sku
    @SerializedName("channel_id")
    private String channelId;           // 渠道id
    @SerializedName("order_name")
    private String orderName;             // 商品名称
    /**
     * Deprecated, yet still written to and read from the parcel and shown by printString, so
     * removing it means changing both parcel methods together.
     */
    @Deprecated
    @SerializedName("client_type")
    private String clientType;           // 客户端类型
    @SerializedName("checksum")
    private String checksum;               // 校验码
    @SerializedName("user_name")
    private String userName;               // 用户自定义名称
    @SerializedName("email")
    private String email;                         // 用户邮箱
    @SerializedName("pay_channel")
    private String payChannel;           // 支付通道

    @SerializedName("p_mid_group")
    private String pMidGroup;
    /**
     * Has no Gson key; in the parcel it travels as the int 1 or 0.
     */
    private boolean isRealPhone;
    /**
     * Free-form extras keyed by string. Values must be Serializable, because writeToParcel writes
     * the whole map with writeSerializable.
     */
    private HashMap<String, Object> mExtMap = new HashMap<>();
    /**
     * Keyed by PaymentOptionInfo, so lookups match on option plus code through its equals and
     * hashCode. For example, a new (UPI, "x") finds the entry stored under an earlier (UPI, "x").
     */
    private HashMap<PaymentOptionInfo, String> mExtPayType = new HashMap<>();
    /**
     * Same keying as mExtPayType, holding one pMidGroup per option and code.
     */
    private HashMap<PaymentOptionInfo, String> mExtPMidGroup = new HashMap<>();

    /**
     * Leaves every field null except country, isRealPhone (false) and the three empty maps.
     */
    public PayOrder() {
    }

    public String getCallbackUrl() {
        return this.callbackUrl;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getChecksum() {
        return this.checksum;
    }

    public String getClientType() {
        return this.clientType;
    }

    public String getCountry() {
        return this.country;
    }

    public String getEmail() {
        return this.email;
    }

    /**
     * The null check keeps a missing map from throwing. An absent key and a stored null value both
     * give null.
     */
    public Object getExtInfo(String key) {
        HashMap<String, Object> extMap = this.mExtMap;
        if (extMap != null) {
            return extMap.get(key);
        }
        return null;
    }

    /**
     * Finds the group stored by putExtPMidGroup under an equal PaymentOptionInfo, or null if there
     * is none.
     */
    public String getExtPMidGroup(PaymentOptionInfo optionInfo) {
        HashMap<PaymentOptionInfo, String> extPMidGroup = this.mExtPMidGroup;
        if (extPMidGroup != null) {
            return extPMidGroup.get(optionInfo);
        }
        return null;
    }

    /**
     * Finds the pay type stored by putExtPayType under an equal PaymentOptionInfo, or null if
     * there is none.
     */
    public String getExtPayType(PaymentOptionInfo optionInfo) {
        HashMap<PaymentOptionInfo, String> extPayType = this.mExtPayType;
        if (extPayType != null) {
            return extPayType.get(optionInfo);
        }
        return null;
    }

    public String getMid() {
        return this.mid;
    }

    public String getOrderName() {
        return this.orderName;
    }

    /**
     * QuickPayApi decides the value from this order and the given option and code.
     * getSelectPMidGroup instead returns the stored field as is.
     */
    public String getPMidGroup(PaymentOption paymentOption, String paymentCode) {
        return QuickPayApi.resolvePMidGroup(this, paymentOption, paymentCode);
    }

    public String getPayAmount() {
        return this.payAmount;
    }

    public String getPayChannel() {
        return this.payChannel;
    }

    /**
     * Same delegation for the pay type. getSelectPayType returns the stored payType without
     * resolution.
     */
    public String getPayType(PaymentOption paymentOption, String paymentCode) {
        return QuickPayApi.resolvePayType(this, paymentOption, paymentCode);
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getReturnUrl() {
        return this.returnUrl;
    }

    public String getSelectPMidGroup() {
        return this.pMidGroup;
    }

    public String getSelectPayType() {
        return this.payType;
    }

    public String getSkuType() {
        return this.skuType;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUnit() {
        return this.unit;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getmOrderId() {
        return this.mOrderId;
    }

    public boolean isRealPhone() {
        return this.isRealPhone;
    }

    /**
     * Builds one line of "name :value" pairs for the scalar fields, with null fields shown as the
     * text null. The three maps are left out.
     */
    public String printString() {
        StringBuilder sb = new StringBuilder();
        sb.append("mid :");
        sb.append(this.mid);
        sb.append(", mOrderId :");
        sb.append(this.mOrderId);
        sb.append(", uid :");
        sb.append(this.uid);
        sb.append(", payAmount :");
        sb.append(this.payAmount);
        sb.append(", unit :");
        sb.append(this.unit);
        sb.append(", phoneNumber :");
        sb.append(this.phoneNumber);
        sb.append(", callbackUrl :");
        sb.append(this.callbackUrl);
        sb.append(", returnUrl :");
        sb.append(this.returnUrl);
        sb.append(", payType :");
        sb.append(this.payType);
        sb.append(", country :");
        sb.append(this.country);
        sb.append(", productId :");
        sb.append(this.productId);
        sb.append(", skuType :");
        sb.append(this.skuType);
        sb.append(", channelId :");
        sb.append(this.channelId);
        sb.append(", orderName :");
        sb.append(this.orderName);
        sb.append(", clientType :");
        sb.append(this.clientType);
        sb.append(", checksum :");
        sb.append(this.checksum);
        sb.append(", isRealPhone :");
        sb.append(this.isRealPhone);
        sb.append(", userName :");
        sb.append(this.userName);
        sb.append(", email :");
        sb.append(this.email);
        sb.append(", pMidGroup :");
        sb.append(this.pMidGroup);
        sb.append(", payChannel :");
        sb.append(this.payChannel);
        return sb.toString();
    }

    /**
     * Replaces any earlier value for the same key, and does nothing if the map is null.
     */
    public void putExtInfo(String key, Object value) {
        HashMap<String, Object> extMap = this.mExtMap;
        if (extMap != null) {
            extMap.put(key, value);
        }
    }

    /**
     * A later call with an equal option info replaces the earlier group.
     */
    public void putExtPMidGroup(PaymentOptionInfo optionInfo, String pMidGroup) {
        HashMap<PaymentOptionInfo, String> extPMidGroup = this.mExtPMidGroup;
        if (extPMidGroup != null) {
            extPMidGroup.put(optionInfo, pMidGroup);
        }
    }

    /**
     * A later call with an equal option info replaces the earlier pay type.
     */
    public void putExtPayType(PaymentOptionInfo optionInfo, String payType) {
        HashMap<PaymentOptionInfo, String> extPayType = this.mExtPayType;
        if (extPayType != null) {
            extPayType.put(optionInfo, payType);
        }
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    @Deprecated
    public void setClientType(String clientType) {
        this.clientType = clientType;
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

    public void setPMidGroup(String pMidGroup) {
        this.pMidGroup = pMidGroup;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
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

    public void setRealPhone(boolean realPhone) {
        this.isRealPhone = realPhone;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setmOrderId(String mOrderId) {
        this.mOrderId = mOrderId;
    }

    @Override
    public int describeContents() {
        // Only strings, an int and serializables are written, with no file descriptors, so no
        // content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. The Parcel constructor reads values back strictly by
        // position, so adding, removing or moving a write without the matching read shifts every
        // later field.
        dest.writeString(this.mid);
        dest.writeString(this.mOrderId);
        dest.writeString(this.uid);
        dest.writeString(this.payAmount);
        dest.writeString(this.unit);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.callbackUrl);
        dest.writeString(this.returnUrl);
        dest.writeString(this.payType);
        dest.writeString(this.clientType);
        dest.writeString(this.channelId);
        dest.writeString(this.orderName);
        dest.writeString(this.checksum);
        // The boolean is written as an int: true becomes 1 and false 0, and it is read back with
        // == 1.
        dest.writeInt(this.isRealPhone ? 1 : 0);
        dest.writeString(this.country);
        dest.writeString(this.productId);
        dest.writeString(this.skuType);
        dest.writeString(this.userName);
        dest.writeString(this.email);
        dest.writeString(this.pMidGroup);
        dest.writeString(this.payChannel);
        // The maps go through Java serialization, so putting any non-Serializable value into
        // mExtMap makes this write fail.
        dest.writeSerializable(this.mExtMap);
        dest.writeSerializable(this.mExtPayType);
        dest.writeSerializable(this.mExtPMidGroup);
    }

    /**
     * Field initializers run before this body, so the default country and the empty maps are built
     * first and then replaced by the parceled values.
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
        // The raw casts restore the maps without checking key or value types. These three reads
        // follow the order of the three writeSerializable calls.
        this.mExtMap = (HashMap) in.readSerializable();
        this.mExtPayType = (HashMap) in.readSerializable();
        this.mExtPMidGroup = (HashMap) in.readSerializable();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a parcel. createFromParcel
     * forwards to the Parcel constructor.
     */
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
}

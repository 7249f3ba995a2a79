/*
 * Models the pay server's reply when a Google Play order is created: status and messages, then the
 * user, merchant and order ids, checksum, amount and unit. SerializedName maps each JSON key to
 * its field. Only the status, product id and sku type can be changed after parsing, through their
 * setters.
 */
package app.payment.google.order;

import com.google.gson.annotations.SerializedName;

/**
 * The pay server's reply to a Google Play order request, read by Gson; keys missing from the JSON
 * leave their field null. productId and skuType are filled in from the order afterwards.
 */
public class OrderGPlayResponse {
    /**
     * An Integer, so a reply without status stays null instead of reading as 0.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("msg")
    private String msg;
    /**
     * A primitive, so a missing is_fatal reads as false.
     */
    @SerializedName("is_fatal")
    private boolean fatal;
    @SerializedName("debug_info")
    private String debugInfo;
    @SerializedName("uid")
    private String uid;
    @SerializedName("mid")
    private String mid;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("checksum")
    private String checksum;
    @SerializedName("amount")
    private String amount;
    @SerializedName("m_order_id")
    private String mOrderId;
    @SerializedName("unit")
    private String unit;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("sku_type")
    private String skuType;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Status 1 is the only success.
     */
    public boolean isSuccess() {
        // The null check comes first so the comparison never unboxes null. Example: null, 0 and 2
        // all give false.
        return status != null && status == 1;
    }

    public boolean isFatal() {
        return fatal;
    }

    public String getMessage() {
        return msg;
    }

    public String getDebugInfo() {
        return debugInfo;
    }

    public String getUid() {
        return uid;
    }

    public String getMid() {
        return mid;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getAmount() {
        return amount;
    }

    public String getMOrderId() {
        return mOrderId;
    }

    public String getUnit() {
        return unit;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSkuType() {
        return skuType;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    @Override
    public String toString() {
        // fatal, debugInfo and checksum are left out of the text.
        return "OrderGPlayResponse{status=" + status + ", msg=" + msg + ", uid=" + uid + ", mid=" + mid
                + ", orderId=" + orderId + ", amount=" + amount + ", mOrderId=" + mOrderId + ", unit=" + unit
                + ", productId=" + productId + ", skuType=" + skuType + "}";
    }
}

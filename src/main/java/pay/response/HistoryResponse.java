/*
 * Holds one order's pay configuration as the server sends it. Gson fills the private fields
 * straight from the JSON keys in the annotations, and callers read them through the getters; only
 * status also has a setter. The @SerializedName names alone tie the fields to the JSON, so
 * renaming a Java field does not change the JSON that is read or written.
 */
package pay.response;

import com.base.paysdk.pay.model.KycInfo;
import com.base.paysdk.pay.model.PaymentMethod;
import com.base.paysdk.pay.model.QuickConfig;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Pay config of an order from the pay server, read by Gson and cached as JSON; keys missing from
 * the JSON leave their field null.
 */
public class HistoryResponse {
    @SerializedName("status")
    private Integer status;
    @SerializedName("config_id")
    private String configId;
    @SerializedName("ui_type")
    private String uiType;
    @SerializedName("default_sdk_pay_type")
    private String payType;
    @SerializedName("default_p_mid_group")
    private String pMidGroup;
    /**
     * The JSON key is "config", yet it carries the list of payment methods, not a single config
     * object.
     */
    @SerializedName("config")
    private List<PaymentMethod> methods;
    @SerializedName("quick_config")
    private QuickConfig nativeConfig;
    @SerializedName("kyc_config")
    private KycInfo kycConfig;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getConfigId() {
        return configId;
    }

    public String getUiType() {
        return uiType;
    }

    public String getPayType() {
        return payType;
    }

    public String getPMidGroup() {
        return pMidGroup;
    }

    public List<PaymentMethod> getMethods() {
        return methods;
    }

    public QuickConfig getNativeConfig() {
        return nativeConfig;
    }

    public KycInfo getKycConfig() {
        return kycConfig;
    }
}

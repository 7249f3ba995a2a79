/*
 * Gson fills the wallet options from the "wallets" key, with status and msg beside them; wallets
 * is null, not an empty list, when the key is absent, so it must be checked before iterating.
 */
package pay.response;

import com.google.gson.annotations.SerializedName;

import com.base.paysdk.pay.model.OptionEntry;

import java.util.List;

/**
 * Pay server reply read by Gson; status is 1 on success.
 */
public class WalletResponse {
    @SerializedName("status")
    private Integer status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("wallets")
    private List<OptionEntry> wallets;

    public List<OptionEntry> getWallets() {
        return wallets;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }
}

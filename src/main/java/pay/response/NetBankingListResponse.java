/*
 * Gson fills the bank options from two lists in the reply: all_list becomes allBanks and
 * popular_list becomes popularBanks. Either list is null, not empty, when its key is absent, so a
 * reader that iterates must check for null first.
 */
package pay.response;

import com.google.gson.annotations.SerializedName;

import com.base.paysdk.pay.model.OptionItem;

import java.util.List;

/**
 * Pay server reply read by Gson; status is 1 on success.
 */
public class NetBankingListResponse {
    @SerializedName("status")
    private Integer status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("all_list")
    private List<OptionItem> allBanks;
    @SerializedName("popular_list")
    private List<OptionItem> popularBanks;

    public List<OptionItem> getAllBanks() {
        return allBanks;
    }

    public List<OptionItem> getPopularBanks() {
        return popularBanks;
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

/*
 * A Gson-filled reply with a boxed status that isSuccess reads; msg is exposed as getMessage.
 */
package pay.response;

import com.google.gson.annotations.SerializedName;

/**
 * Pay server reply read by Gson; status is 1 on success.
 */
public class CardPayResponse {
    @SerializedName("status")
    private Integer status;
    @SerializedName("msg")
    private String msg;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * A missing status counts as failure, and only exactly 1 is success; for example, 0 or 2 give
     * false.
     */
    public boolean isSuccess() {
        return status != null && status == 1;
    }

    public String getMessage() {
        return msg;
    }
}

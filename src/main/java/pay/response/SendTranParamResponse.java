/*
 * Gson fills the reply's five keys; isSuccess looks only at whether the report itself was
 * accepted, while payStatus says where the order stands, so the two are read separately.
 */
package pay.response;

import com.google.gson.annotations.SerializedName;

/**
 * Pay server reply read by Gson; status is 1 on success. tid echoes the report's transaction id
 * and payStatus is the order's: 1 pending, 2 paid, 3 failed with resMsg.
 */
public class SendTranParamResponse {
    @SerializedName("status")
    private Integer status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("tid")
    private String tid;
    @SerializedName("pay_status")
    private Integer payStatus;
    @SerializedName("res_msg")
    private String resMsg;

    /**
     * A missing status key leaves the field null, and the null check gives false instead of an
     * unboxing error; for example, status 1 gives true, while 0 or null give false.
     */
    public boolean isSuccess() {
        return status != null && status == 1;
    }

    public String getTid() {
        return tid;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public String getResMsg() {
        return resMsg;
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

/*
 * Carries the PayResultListener for a payment; build() copies the Builder's listener, null if
 * never set, into a new instance.
 */
package pay.facade;

public class PayParams {
  public PayResultListener listener;

  public PayResultListener getListener() {
    return listener;
  }

  public static class Builder {
    public PayResultListener listener;

    public PayParams build() {
      PayParams params = new PayParams();
      params.listener = listener;
      return params;
    }

    public Builder setListener(PayResultListener listener) {
      this.listener = listener;
      return this;
    }
  }
}

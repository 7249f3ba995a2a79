/*
 * Numeric result codes for a cancelled and a failed payment.
 */
package pay.facade;

public class ResultCodes {
  public static int CODE_PAY_CANCEL = 10005;
  public static int CODE_PAY_FAIL = 10006;
}

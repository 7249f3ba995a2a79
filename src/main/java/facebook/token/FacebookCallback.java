/*
 * Generic callback reporting cancel, error, or success with a typed result.
 */
package facebook.token;

import com.facebook.FacebookException;

public interface FacebookCallback<RESULT> {
   void onCancel();

   void onError(FacebookException error);

   void onSuccess(RESULT result);
}

package compat.queue;

import android.content.Context;
import android.os.Build;

import org.lsposed.hiddenapibypass.HiddenApiBypass;

/**
 * Android P以上可以通过 HiddenApiBypass 直接检测 QueuedWork 是否可用
 *
 */
public class HiddenApiQueueChecker implements QueueChecker {
   /**
    * Below Android P the check is skipped and true is returned; from P on the result comes from
    * HiddenApiBypass.addHiddenApiExemptions on the QueuedWork class descriptor.
    */
   @Override
   public boolean isAllowed(Context context) {
      boolean result = true;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         result = HiddenApiBypass.addHiddenApiExemptions("Landroid/app/QueuedWork;");
      }
      return result;
   }
}

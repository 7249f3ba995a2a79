/*
 * Built with from(context).engine().start(). Engine.start uses reflection to replace
 * android.app.QueuedWork's static sWork and sFinishers lists with SafeLinkedList wrappers. Each
 * wrapper gets the old list, the Looper of a new HandlerThread, and a Flushable that wraps sWork
 * again whenever it is found holding a plain list. All swaps happen while holding QueuedWork's own
 * sLock object. Any failure goes to the ErrorListener, which engine() wires to Log.e.
 */
package compat.queue;

import android.content.Context;
import android.os.Build;
import android.os.HandlerThread;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.LinkedList;

/**
 * 启动 QueuedWork 保护：把 QueuedWork 的待写任务和 finisher 换成 SafeLinkedList，
 * 让 waitToFinish 不再在主线程上等待 SharedPreferences 写盘，待写任务改在后台 Looper 上执行。
 */
public final class AppBootstrapper {
   private static final String TAG = "AppBootstrapper";

   private final Context context;

   private AppBootstrapper(Context context) {
      this.context = context;
   }

   public static AppBootstrapper from(Context context) {
      return new AppBootstrapper(context);
   }

   /**
    * The engine checks with HiddenApiQueueChecker that QueuedWork may be reached before hooking it.
    */
   public Engine engine() {
      // Each call builds a new Engine with its own checker and listener.
      return new Engine(context, new HiddenApiQueueChecker(), new ErrorListener() {
         @Override
         public void onError(Throwable error) {
            Log.e(TAG, "QueuedWork hook failed", error);
         }
      });
   }

   public static final class Engine {
      private final Context context;
      private final QueueChecker checker;
      private final ErrorListener errorListener;

      Engine(Context context, QueueChecker checker, ErrorListener errorListener) {
         this.context = context;
         this.checker = checker;
         this.errorListener = errorListener;
      }

      /**
       * Below Android O QueuedWork has no sWork/sFinishers lists, so nothing is hooked there. Any
       * failure goes to the error listener and leaves QueuedWork as it was.
       */
      public void start() {
         if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
         }
         try {
            // Checked before the thread starts, so a refused process creates no HandlerThread.
            if (!checker.isAllowed(context)) {
               Log.w(TAG, "QueuedWork not allowed in this process");
               return;
            }
            // Started here and never quit, so its Looper lives as long as the process. A second
            // start makes another thread but finds the lists already wrapped.
            HandlerThread thread = new HandlerThread("queued-work-guard");
            thread.start();
            Class<?> queuedWork = Class.forName("android.app.QueuedWork");
            final Field lockField = queuedWork.getDeclaredField("sLock");
            final Field workField = queuedWork.getDeclaredField("sWork");
            Field finishersField = queuedWork.getDeclaredField("sFinishers");
            // These fields are private statics. Any of the reflective calls that throws lands in
            // the catch below, leaving QueuedWork untouched.
            lockField.setAccessible(true);
            workField.setAccessible(true);
            finishersField.setAccessible(true);
            // Static fields, so null is the receiver.
            final Object lock = lockField.get(null);
            final android.os.Looper looper = thread.getLooper();
            // From Android 12 processPendingWork swaps sWork for a new list each time, so the
            // proxy is put back around the new list after every flush.
            final SafeLinkedList.Flushable rehook = new SafeLinkedList.Flushable() {
               @Override
               public void flush() {
                  try {
                     synchronized (lock) {
                        // The instanceof check keeps an existing wrapper from being wrapped again.
                        Object current = workField.get(null);
                        if (!(current instanceof SafeLinkedList)) {
                           // Passing this hands the same Flushable on, so each new wrapper can
                           // rehook after its own flush.
                           workField.set(null, new SafeLinkedList<Runnable>((LinkedList<Runnable>) current, looper, this));
                        }
                     }
                  } catch (Throwable t) {
                     errorListener.onError(t);
                  }
               }
            };
            synchronized (lock) {
               // A field holding something other than a LinkedList throws ClassCastException here,
               // before anything is swapped.
               LinkedList<Runnable> work = (LinkedList<Runnable>) workField.get(null);
               LinkedList<Runnable> finishers = (LinkedList<Runnable>) finishersField.get(null);
               if (!(work instanceof SafeLinkedList)) {
                  workField.set(null, new SafeLinkedList<Runnable>(work, looper, rehook));
               }
               if (!(finishers instanceof SafeLinkedList)) {
                  // Finishers share the same Looper and Flushable, though the Flushable only
                  // restores sWork.
                  finishersField.set(null, new SafeLinkedList<Runnable>(finishers, looper, rehook));
               }
            }
            Log.i(TAG, "QueuedWork hooked");
         } catch (Throwable t) {
            errorListener.onError(t);
         }
      }
   }
}

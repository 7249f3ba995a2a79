package compat.queue;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.LinkedList;

/**
 * 代理 LinkedList：add 转发给原始列表，clone()/size() 时把已缓存的任务投递到指定 Looper 上执行
 *
 */
public class SafeLinkedList<T> extends LinkedList<T> {
   private final LinkedList<T> proxy;
   private final Handler handler;
   private final Flushable aboveAndroid12Processor;

   /**
    * @param proxy                   原始列表，底层代理
    * @param aboveAndroid12Processor Android 12 及以上在 size() 中额外调用
    */
   public SafeLinkedList(LinkedList<T> proxy, Looper looper, Flushable aboveAndroid12Processor) {
      this.proxy = proxy;
      this.handler = new Handler(looper);
      this.aboveAndroid12Processor = aboveAndroid12Processor;
   }

   @Override
   public boolean add(T elem) {
      return proxy.add(elem);
   }

   public final void flushPending() {
      if (proxy.size() == 0)
         return;
      // The batch is copied before clearing, so items added later go into the next flush rather
      // than the one already posted.
      final LinkedList<T> pending = (LinkedList<T>) proxy.clone();
      proxy.clear();
      handler.post(new Runnable() {
         @Override
         public void run() {
            // Each element is cast to Runnable on the looper thread, so a non-Runnable element
            // throws ClassCastException there.
            for (T runnable : pending) {
               ((Runnable) runnable).run();
            }
         }
      });
   }

   @Override
   public void clear() {
      proxy.clear();
   }

   @NonNull
   @Override
   public Object clone() {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
         flushPending();
         return new LinkedList<T>();
      }
      return proxy.clone();
   }

   @Override
   public boolean isEmpty() {
      // Reports empty whatever the proxy holds.
      return true;
   }

   @Override
   public int size() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
         flushPending();
         aboveAndroid12Processor.flush();
         return 0;
      }
      return proxy.size();
   }

   public interface Flushable {
      void flush();
   }
}

/*
 * Shows a local notification from a broadcast whose extras carry a title, content, link, icon and
 * image addresses and a push id. onReceive reads the extras and hands them to showPullPush.
 * showPullPush downloads both pictures on a TaskScheduler background thread, then posts
 * showNotification to the main thread. showNotification reports an impression and makes sure the
 * channel exists. It then wraps the link into an encoded jump message for BoostActivity and fills
 * a custom layout, hiding any part whose data is missing.
 */
package com.veldelin.app.biz.local_push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.veldelin.app.BoostActivity
import com.veldelin.app.R
import com.o2.main.proto.net.PbBizPush
import com.o2.main.proto.net.PbPushDataNotice
import com.o2.main.proto.net.PbPushEvent

import app.task.TaskScheduler
import app.util.LogUtils
import analytics.events.StatisticUtil

class PullPushReceiver : BroadcastReceiver() {

    /**
     * Added to the push id to form the notification id, so push 12 is shown under 30000017 and a
     * later push with the same id replaces it.
     */
    private val notificationIdBase: Int = 30000005
    /**
     * Same channel id string as PullPushWorker uses, so notifications from both paths land in one
     * channel.
     */
    private val channelId: String = "pull_push"
    private val channelName: String = "Pull Push"

    /**
     * Blocks the calling thread until Glide delivers the decoded image or fails; Int.MIN_VALUE for
     * both sizes asks for the original size, and 8000 ms bounds the load. Any exception is logged
     * and turns into null, so callers treat a failed download like a missing address. Glide
     * rejects a blocking get on the main thread, so this is only called from the background task
     * in showPullPush.
     */
    private fun downloadBitmap(context: Context, url: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val futureTarget = Glide.with(context).asBitmap().timeout(8000).load(url).submit(Int.MIN_VALUE, Int.MIN_VALUE)
            bitmap = futureTarget.get()
            // Releases the Glide request once the bitmap has been taken from it.
            Glide.with(context).clear(futureTarget)
        } catch (e: Exception) {
            LogUtils.error("PullPushReceiver", "downBitmap error url -> $url", e)
        }

        return bitmap
    }

    private fun showNotification(context: Context, title: String, content: String?, icon: Bitmap?, image: Bitmap?, url: String?, pushId: Int) {
        LogUtils.info("PullPushReceiver", "show push $context")

        // Counts the impression under the source label "alarm"; PullPushWorker reports the same
        // event with "worker".
        StatisticUtil.reportPullImp(pushId.toString(), "alarm")

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android O on; creating one whose id already exists does not
        // make a second channel, so this can run on every push.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH))
        }

        val notificationBuilder = NotificationCompat.Builder(context, channelId)

        // 打开app，跳转h5
        val jumpIntent = Intent(context, BoostActivity::class.java)
        // Only a non-empty url adds the Signaling extra; without it a tap just opens
        // BoostActivity. The link goes into a PbPushDataNotice, which is wrapped as the data of a
        // JUMP PbBizPush, and the encoded bytes travel as Base64 without line breaks.
        if (url != null && url.isNotEmpty()) {
            val data = PbPushDataNotice(url, type = "pull", pullId = "pull", content = content ?: "", pushId = pushId)
            val wirePush = PbBizPush(
                push_event = PbPushEvent.PbPushEvent_JUMP,
                data_ = data.encodeByteString()
            ).encodeByteString()

            val wirePushString = Base64.encodeToString(wirePush.toByteArray(), Base64.NO_WRAP)
            jumpIntent.putExtra("Signaling", wirePushString)
        }

        jumpIntent.setPackage(context.packageName)
        // Using pushId as the request code keeps PendingIntents of different pushes apart, because
        // Android matches PendingIntents without looking at extras.
        val pIntent = PendingIntent.getActivity(context, pushId, jumpIntent, PendingIntent.FLAG_IMMUTABLE)
        notificationBuilder.setContentIntent(pIntent)

        val notificationLayout = RemoteViews(com.evmevik.util.AppUtils.getPackageName(context), R.layout.ed)
        notificationLayout.setTextViewText(R.id.qr, title)

        // A null or recycled bitmap cannot be drawn, so its view is hidden instead; the same rule
        // applies to the image and to empty content below.
        if (icon != null && !icon.isRecycled) {
            notificationLayout.setImageViewBitmap(R.id.ht, icon)
        } else {
            notificationLayout.setViewVisibility(R.id.ht, View.GONE)
        }

        if (image != null && !image.isRecycled) {
            notificationLayout.setImageViewBitmap(R.id.hu, image)
        } else {
            notificationLayout.setViewVisibility(R.id.hu, View.GONE)
        }

        if (content != null && content.isNotEmpty()) {
            notificationLayout.setTextViewText(R.id.qm, content)
        } else {
            notificationLayout.setViewVisibility(R.id.qm, View.GONE)
        }

        notificationBuilder.setVibrate(null)
        notificationBuilder.setSound(null)

        notificationBuilder.setAutoCancel(true)

        // 设置锁屏是否显示消息id
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        // One custom layout serves both the collapsed and the expanded state; title and text are
        // also set on the builder itself below.
        notificationBuilder.setCustomContentView(notificationLayout)
        notificationBuilder.setCustomBigContentView(notificationLayout)

        notificationBuilder.priority = NotificationCompat.PRIORITY_MAX

        // 设置通知小图标
        notificationBuilder.setSmallIcon(R.drawable.fo)

        notificationBuilder.setNumber(1)

        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(content)
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle())


        // Only the large image, not the icon, becomes the large icon.
        if (image != null && !image.isRecycled) {
            notificationBuilder.setLargeIcon(image)
        }

        // 设置状态栏文字
        notificationBuilder.setTicker(context.getText(R.string.a9))


        // 发送(显示)通知
        notificationManager.notify(notificationIdBase + pushId, notificationBuilder.build())

        LogUtils.info("PullPushReceiver", "show push success")
    }

    private fun showPullPush(context: Context, icon: String?, image: String?, title: String, content: String?, url: String?, pushId: Int) {
        LogUtils.info("PullPushReceiver", "showPullPush")
        val applicationContext = context.applicationContext
        // The downloads run one after another off the main thread, then the notification is built
        // on the main thread. The application context is used because a receiver's own context is
        // only meant for the duration of onReceive.
        TaskScheduler.shared.execute {
            // 先下载bitmap，在主线程显示通知
            val iconBitmap = if (icon != null && icon.isNotBlank()) downloadBitmap(applicationContext, icon) else null
            val imageBitmap = if (image != null && image.isNotBlank()) downloadBitmap(applicationContext, image) else null

            TaskScheduler.shared.runOnMainThread {
                showNotification(applicationContext, title, content, iconBitmap, imageBitmap, url, pushId)
            }
        }
    }

    /**
     * A null intent ends here. A missing title becomes an empty string and a missing push_id
     * becomes 0. A null context drops the push after the extras are read.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (null == intent) {
            return
        }

        val title = intent.getStringExtra("title") ?: ""
        val content = intent.getStringExtra("content")
        val url = intent.getStringExtra("url")
        val icon = intent.getStringExtra("icon")
        val image = intent.getStringExtra("image")
        val pushId = intent.getIntExtra("push_id", 0)


        if (null != context) {
            showPullPush(context, icon, image, title, content, url, pushId)
        }
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}

/*
 * Shows the same pull notification as PullPushReceiver, but from a WorkManager job whose input
 * data carries the title, content, link, icon and image addresses and push id. doWork calls
 * fetchAndShow, which reads the input, downloads the pictures one after the other on the worker
 * thread and calls showNotification. isStopped is checked between these steps, so a cancelled job
 * stops before its next step. Every Glide request is recorded in pendingTargets and released in
 * doWork's finally block, whatever the outcome.
 */
package com.veldelin.app.biz.local_push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Base64
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.veldelin.app.BoostActivity
import com.veldelin.app.R
import com.o2.main.proto.net.PbBizPush
import com.o2.main.proto.net.PbPushDataNotice
import com.o2.main.proto.net.PbPushEvent

import app.util.LogUtils
import analytics.events.StatisticUtil

class PullPushWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    private val notificationIdBase: Int = 30000005
    private val channelId: String = "pull_push"
    private val channelName: String = "Pull Push"
    private val logTag: String = "PullPushWorker"

    /**
     * Requests submitted during one doWork run; filled by downloadBitmap and emptied only in
     * doWork's finally block, so every request is cleared even when its get() failed.
     */
    private val pendingTargets = mutableListOf<FutureTarget<Bitmap>>()

    /**
     * Blocks until Glide delivers the original-size bitmap or fails, with an 8000 ms timeout.
     * Errors other than an interrupt are logged and give null, so a failed picture is simply left
     * out of the notification.
     */
    private fun downloadBitmap(context: Context, url: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // The target is recorded before waiting on it, so doWork can release it even if get()
            // throws.
            val futureTarget = Glide.with(context).asBitmap().timeout(8000).load(url).submit(Int.MIN_VALUE, Int.MIN_VALUE).also {
                pendingTargets.add(it)
            }

            bitmap = futureTarget.get()
        } catch (e: Exception) {
            // An interrupt restores the thread's interrupt flag and propagates instead of being
            // swallowed as a failed download; doWork catches it and returns failure.
            if (e is InterruptedException) {
                Thread.currentThread().interrupt() // 恢复中断状态
                throw e
            }
            LogUtils.error(logTag, "downBitmap error url -> $url", e)
        }


        return bitmap
    }

    private fun showNotification(context: Context, title: String, content: String?, icon: Bitmap?, image: Bitmap?, url: String?, pushId: Int) {
        // Reported with source "worker" to tell this path from the receiver's "alarm".
        StatisticUtil.reportPullImp(pushId.toString(), "worker")

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH))
        }

        val notificationBuilder = NotificationCompat.Builder(context, channelId)

        // 打开app，跳转h5
        val jumpIntent = Intent(context, BoostActivity::class.java)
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
        // The pushId request code keeps PendingIntents for different pushes apart, since extras
        // are ignored when Android matches them.
        val pIntent = PendingIntent.getActivity(context, pushId, jumpIntent, PendingIntent.FLAG_IMMUTABLE)
        notificationBuilder.setContentIntent(pIntent)

        val notificationLayout = RemoteViews(com.evmevik.util.AppUtils.getPackageName(context), R.layout.ed)
        notificationLayout.setTextViewText(R.id.qr, title)

        // Missing or recycled bitmaps and empty content hide their views rather than leaving them
        // blank.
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

        notificationBuilder.setCustomContentView(notificationLayout)
        notificationBuilder.setCustomBigContentView(notificationLayout)

        notificationBuilder.priority = NotificationCompat.PRIORITY_MAX

        // 设置通知小图标
        notificationBuilder.setSmallIcon(R.drawable.fo)

        notificationBuilder.setNumber(1)

        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(content)
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle())


        if (image != null && !image.isRecycled) {
            notificationBuilder.setLargeIcon(image)
        }

        // 设置状态栏文字
        notificationBuilder.setTicker(context.getText(R.string.a9))
        // The notification is fully built before the last stop check, so a stop that arrives while
        // building still prevents the post.
        val notification = notificationBuilder.build()

        if (isStopped) {
            return
        }

        // 发送(显示)通知
        notificationManager.notify(notificationIdBase + pushId, notification)

        LogUtils.info(logTag, "show push success, pushId -> $pushId")
    }

    /**
     * A missing title becomes an empty string and a missing push_id becomes 0; blank icon or image
     * addresses skip the download and yield null.
     */
    private fun fetchAndShow() {
        val title = inputData.getString("title") ?: ""
        val content = inputData.getString("content")
        val url = inputData.getString("url")
        val icon = inputData.getString("icon")
        val image = inputData.getString("image")
        val pushId = inputData.getInt("push_id", 0)

        LogUtils.info(logTag, "showPullPush")

        val context = this.context.applicationContext
        if (isStopped) {
            return
        }

        // isStopped is checked after each blocking download, so a cancelled job quits before the
        // next slow step.
        val iconBitmap = if (icon != null && icon.isNotBlank()) downloadBitmap(context, icon) else null
        if (isStopped) {
            return
        }
        val imageBitmap = if (image != null && image.isNotBlank()) downloadBitmap(context, image) else null
        if (isStopped) {
            return
        }

        showNotification(context, title, content, iconBitmap, imageBitmap, url, pushId)
    }


    /**
     * Returns failure when the job is stopped before or after fetchAndShow, or when anything
     * throws, including a rethrown interrupt. It returns success only when fetchAndShow ran
     * without a stop.
     */
    override fun doWork(): Result {
        try {
            if (isStopped) {
                return Result.failure()
            }

            fetchAndShow()

            return if (isStopped) Result.failure() else Result.success()
        } catch (e: Exception) {
            LogUtils.error(logTag, "show pull push failed", e)
            return Result.failure()
        } finally {
            // 释放所有Glide请求
            for (target in pendingTargets) {
                // Clearing each target cancels any load still running and frees its resources, and
                // the list is then emptied.
                Glide.with(applicationContext).clear(target)
            }

            pendingTargets.clear()
        }
    }
}

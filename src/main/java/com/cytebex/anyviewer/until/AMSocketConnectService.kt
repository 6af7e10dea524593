/*
 * Runs as a foreground Service that shows an ongoing low-importance notification and starts
 * AMTranscationBridge's initConnectInfo on a background thread. onCreate creates the channel
 * before startForeground because from API 26 the notification refers to CHANNEL_ID. START_STICKY
 * lets the system recreate the service after killing it, and the new instance runs onCreate and
 * starts the thread again. onDestroy interrupts the thread, and initConnectInfo decides whether to
 * respond to that.
 */
package com.cytebex.anyviewer.until

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.transcation.AMTranscationBridge

class AMSocketConnectService : Service() {
    private val notificationId = 1001
    private var socketThread: Thread? = null

    /**
     * Binding is not supported, so a bind request gets a null binder.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
        startInForeground()
        startSocketThread()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        return START_STICKY
    }

    override fun onDestroy() {
        socketThread?.interrupt()
        socketThread = null
        super.onDestroy()
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, and older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "远程通信服务",
                NotificationManager.IMPORTANCE_LOW
            )
            getSystemService(NotificationManager::class.java)
                .createNotificationChannel(channel)
        }
    }

    private fun startInForeground() {
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.notification_content_text))
            .setSmallIcon(R.mipmap.icon_app_logo_cn_1024)
            .setOngoing(true)
            .build()

        // The overload of startForeground that takes a service type exists only from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                notificationId,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_REMOTE_MESSAGING
            )
        } else {
            startForeground(notificationId, notification)
        }
    }

    private fun startSocketThread() {
        if (socketThread != null) return

        socketThread = Thread {
            // If initConnectInfo throws, the thread ends quietly, but socketThread stays set, so
            // no second thread starts in this instance.
            try {
                AMTranscationBridge.instance.initConnectInfo(application)
            } catch (e: Exception) {
            }
        }.apply {
            start()
        }
    }

    companion object {
        private const val CHANNEL_ID = "socket_keepalive"
    }
}

@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.messages

import android.content.Context
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import cloud.ralvifen.password.MainActivity
import cloud.ralvifen.password.MoonPasswordApp

/** Posts a notification on the updates channel, unless the user turned notifications off; a tap opens the app. */
fun showNotification(context: Context, title: String, message: String) {
    val app = context.applicationContext as MoonPasswordApp
    if (!app.preferences.notificationsFlow.value) return
    val open = PendingIntent.getActivity(
        app,
        0,
        Intent(app, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP),
        PendingIntent.FLAG_IMMUTABLE,
    )
    val notification = Notification.Builder(app, MoonPasswordApp.NOTIFICATION_CHANNEL)
        .setSmallIcon(android.R.drawable.stat_sys_download_done)
        .setContentTitle(title)
        .setContentText(message)
        .setContentIntent(open)
        .setAutoCancel(true)
        .build()
    app.getSystemService(NotificationManager::class.java)?.notify(title.hashCode(), notification)
}

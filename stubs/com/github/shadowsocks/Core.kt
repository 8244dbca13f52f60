// Stand-in for the shadowsocks-android core library's com.github.shadowsocks.Core (the app's VPN
// core; its tunnel is native, device-level code that can't run on the JVM): the application-wide
// handles App.onCreate sets and reads, and start/stop of the stand-in service (bg.BaseService).
package com.github.shadowsocks

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.os.UserManager
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.ProfileManager
import com.github.shadowsocks.preference.DataStore

object Core {
    lateinit var app: Application

    /** Builds the intent that opens the app's connect screen (from the service notification). */
    lateinit var configureIntent: (Context) -> PendingIntent

    /** The app's device-protected storage (API 24+), where the core keeps its files and settings. */
    val deviceStorage: Context
        get() = if (Build.VERSION.SDK_INT >= 24) app.createDeviceProtectedStorageContext() else app

    val userManager: UserManager get() = app.getSystemService(UserManager::class.java)!!

    val packageInfo: PackageInfo get() = app.packageManager.getPackageInfo(app.packageName, 0)

    val notificationManager: NotificationManager
        get() = app.getSystemService(NotificationManager::class.java)!!

    /** The profile DataStore.profileId names, or null when there is none. */
    val currentProfile: ProfileManager.ExpandedProfile?
        get() = ProfileManager.getProfile(DataStore.profileId)?.let { ProfileManager.ExpandedProfile(it) }

    /** Starts the service with the current profile (Connecting, then Connected or Stopped). */
    fun startService() = BaseService.engine.start()

    /** Stops a running service (Stopping, then Stopped). */
    fun stopService() = BaseService.engine.stop()
}

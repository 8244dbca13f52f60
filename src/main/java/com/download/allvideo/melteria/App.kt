/*
 * Sets up each process of the app and uses activity lifecycle callbacks to bring back a splash
 * screen after the app has been in the background. onCreate first checks whether it runs in the
 * main process (the one named after the package). Only there does it initialize ads, MMKV,
 * Firebase remote config, install-referrer handling and daily ad counters, and restore saved
 * download results and the download queue, resuming unfinished downloads through Aria. Every
 * process then sets up the VPN core, moves older rule and database files, copies bundled ACL
 * assets after an install or update, and creates notification channels. The companion object holds
 * the started-activity counter and the activity stack that the callbacks keep up to date.
 */
package com.download.allvideo.melteria

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process

import com.github.shadowsocks.acl.Acl as RuleList

import melteria.ad.AllSaverLoad

import com.github.shadowsocks.utils.DirectBoot as BootHelper

import app.config.SaverConfigLoader
import app.config.LaunchJob

import com.android.installreferrer.api.InstallReferrerClient

import com.arialyy.aria.core.Aria
import com.download.allvideo.melteria.bean.DownloadBean
import com.download.allvideo.melteria.download.DownloadResultBean
import com.download.allvideo.melteria.helper.AdType
import com.download.allvideo.melteria.models.connect.ConnectActivity
import com.download.allvideo.melteria.models.splash.SplashesActivity
import com.github.shadowsocks.bg.BaseService
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.tencent.mmkv.MMKV

import app.download2.DownloadRecordManager
import app.download2.DownloadRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import android.util.Log

import com.github.shadowsocks.preference.DataStore as SettingsStore

import app.download.AppPrefs
import app.download.LogUploadCoroutine
import app.download.ReferrerListener
import app.download.InstallReferrerHolder

import vpn.ConfigureIntentFactory
import com.github.shadowsocks.Core as VpnCore

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Stack

class App : Application() {

    companion object {
        @JvmStatic
        lateinit var app: App

        /**
         * Reset to Idle in the main process on each start; it is read and written elsewhere as a
         * plain static field.
         */
        @JvmField
        var state: BaseService.State = BaseService.State.Idle
        /**
         * Incremented on every activity start and decremented on every stop, so it is zero only
         * when no activity of the app is visible.
         */
        var startedActivityCount: Int = 0

        @JvmStatic
        val isAppInForeground: Boolean
            get() {
                return startedActivityCount > 0
            }

        // Activities from creation until destruction, so they can be looked up or finished by class
        val activityStack = Stack<Activity>()

        /**
         * Walks a copy of the stack so removing entries inside the loop cannot break the
         * iteration. The match is on the exact runtime class, so subclasses of c are not finished.
         */
        fun finishActivitiesOf(c: Class<*>) {
            for (a in ArrayList(activityStack)) {
                if (a.javaClass == c) {
                    a.finish()
                    activityStack.remove(a)
                }
            }
        }

        @JvmStatic
        fun hasActivityOf(c: Class<*>): Boolean {
            return activityStack.any { it.javaClass == c }
        }
    }

    /**
     * Set by the background timer and consumed by the next activity start, which clears it so the
     * splash opens only once per return.
     */
    var showSplashOnStart = false
    /**
     * The single pending background timer; each start or stop cancels it before anything else is
     * decided.
     */
    var backgroundJob: Job? = null

    val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activityStack.add(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            activityStack.remove(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            // Cancelling here means a return within the 3-second window stops the timer before it
            // can set the flag.
            startedActivityCount++
            backgroundJob?.cancel()
            if (showSplashOnStart) {
                // Remote config is fetched again before the splash opens, so a returning user gets
                // fresh values.
                initFirebase()
                showSplashOnStart = false
                val intent = Intent(activity, SplashesActivity::class.java)
                // NEW_TASK is required because the splash is started on top of whatever activity
                // is coming to the foreground; the zero animations hide the switch.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
                activity.overridePendingTransition(0, 0)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            startedActivityCount--
            backgroundJob?.cancel()
            // Only the stop that brings the count to zero starts the timer. With two activities
            // the count goes 2 → 1 → 0, and only the second stop schedules it.
            if (startedActivityCount == 0) {
                // After 3 seconds in the background, show the splash again on the next start
                backgroundJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(3000L)
                    showSplashOnStart = true
                    // Ad and splash screens left in the stack are closed so the user does not come
                    // back to them.
                    finishActivitiesOf(AdActivity::class.java)
                    finishActivitiesOf(SplashesActivity::class.java)
                }
            }
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }
    }

    /**
     * Can run more than once: at startup in the main process and again on every splash-triggered
     * return.
     */
    fun initFirebase() {
        FirebaseApp.initializeApp(this)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.fetchAndActivate().addOnCompleteListener(SaverConfigLoader(remoteConfig, 0))
    }

    override fun onCreate() {
        super.onCreate()
        val pkg = packageName
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val pid = Process.myPid()
        // An empty name, when no running process matches this pid, never equals the package, so
        // the main-process setup is skipped.
        val pn = am.runningAppProcesses.firstOrNull { it.pid == pid }?.processName ?: ""
        if (pkg == pn) {
            state = BaseService.State.Idle
            app = this

            MobileAds.initialize(this)
            MMKV.initialize(this)

            // Clear the cached value once it is 90 days old
            if (AppPrefs.INSTANCE.installTime > 0L) {
                // The elapsed milliseconds are turned into seconds and then days. For example, an
                // install 100 days ago gives 100.0, which is at least 90, so the value is cleared
                // and the referrer path below runs again.
                if ((System.currentTimeMillis() - AppPrefs.INSTANCE.installTime) / 1000 / 86400f >= 90f) {
                    AppPrefs.INSTANCE.installInfo = ""
                }
            }

            val storedId = AppPrefs.INSTANCE.installInfo
            // When nothing is stored, the install referrer is queried; the client is kept in a
            // shared holder so the listener can reach it after the asynchronous connection.
            if (storedId.isNullOrEmpty()) {
                val client = InstallReferrerClient.newBuilder(app).build()
                InstallReferrerHolder.referrerClient = client
                client.startConnection(ReferrerListener(LaunchJob.INSTANCE))
            } else {
                GlobalScope.launch(Dispatchers.IO, block = LogUploadCoroutine(null, null))
            }
            initFirebase()
            // 新的一天次数重置
            val format = SimpleDateFormat("yyyy-MM-dd").format(Date())
            if (format != AppPrefs.INSTANCE.time) {
                AppPrefs.INSTANCE.time = format
                AppPrefs.INSTANCE.adShow = 0
                AppPrefs.INSTANCE.adClick = 0
            }
            // Loading is started for each of the nine ad types at startup.
            AllSaverLoad.apply {
                load(AdType.O)
                load(AdType.NH)
                load(AdType.NDL)
                load(AdType.NHH)
                load(AdType.NRE)
                load(AdType.NADL)
                load(AdType.IDL)
                load(AdType.ICON)
                load(AdType.ISB)
            }
            // Registered only in the main process, so the splash and background logic runs only
            // there.
            registerActivityLifecycleCallbacks(lifecycleCallbacks)

            val d = AppPrefs.INSTANCE.resultData
            // Saved download results are parsed from JSON and replace the in-memory list, which is
            // then passed to pruneAndSave.
            if (d.isNullOrEmpty().not()) {
                DownloadRecordManager.downloadResults.clear()
                val type =
                    Types.newParameterizedType(List::class.java, DownloadResultBean::class.java)

                val moshi = Moshi.Builder().build()
                val jsonAdapter: JsonAdapter<MutableList<DownloadResultBean>> = moshi.adapter(type)
                val json = jsonAdapter.fromJson(d)
                DownloadRecordManager.downloadResults.addAll(json as MutableList<DownloadResultBean>)
            }

            DownloadRecordManager.pruneAndSave()

            val d2 = AppPrefs.INSTANCE.downloadData
            // The saved download queue replaces the in-memory list in the same way before the
            // resume loop reads it.
            if (d2.isNullOrEmpty().not()) {
                DownloadRepository.downloadList.clear()
                val type =
                    Types.newParameterizedType(List::class.java, DownloadBean::class.java)
                val moshi = Moshi.Builder().build()
                val jsonAdapter: JsonAdapter<MutableList<DownloadBean>> = moshi.adapter(type)
                val json = jsonAdapter.fromJson(d2)
                DownloadRepository.downloadList.addAll(json as MutableList<DownloadBean>)
            }
            DownloadRepository.downloadList.forEach {
                // Entries not marked stopped are resumed in Aria by their task id; stopped ones
                // stay paused.
                if (!it.isStop) {
                    Aria.download(App.app)
                        .load(it.taskId)
                        .ignoreCheckPermissions()
                        .resume()
                }
            }
        }

        // Everything from here on runs in every process, including ones that are not the main
        // process.
        VpnCore.app = this
        VpnCore.configureIntent = ConfigureIntentFactory(ConnectActivity::class)

        if (Build.VERSION.SDK_INT >= 24) {
            // Moves config.db and the user rule file into the device storage used by the VPN core.
            // The old file is deleted only after its text has been written to the new location.
            VpnCore.deviceStorage.moveDatabaseFrom(this, "config.db")
            val oldCustomRules = RuleList.getFile("custom-rules-user", this)
            if (oldCustomRules.canRead()) {
                val target = RuleList.getFile("custom-rules-user")
                target.writeText(
                    oldCustomRules.reader()
                        .use { it.readText() })
                oldCustomRules.delete()
            }
        }

        // Turns on kotlinx.coroutines debug mode, which appends coroutine names to thread names.
        System.setProperty("kotlinx.coroutines.debug", "on")

        if (Build.VERSION.SDK_INT >= 24 && SettingsStore.directBootAware && VpnCore.userManager.isUserUnlocked) {
            BootHelper.onUserUnlocked()
        }

        val store = SettingsStore.publicStore
        val key = "assetUpdateTime"
        // A missing key reads as -1, so the copy runs on first launch and again whenever the
        // package's last update time changes.
        if ((store.getLong(key) ?: -1L) != VpnCore.packageInfo.lastUpdateTime) {
            val assetManager = assets
            try {
                // Each file under assets/acl is copied into the no-backup directory and overwrites
                // any earlier copy. An IOException is only logged, and the timestamp is still
                // stored, so a failed copy is not retried until the next update.
                assetManager.list("acl")!!.forEach { path ->
                    assetManager.open("acl/$path").use { input ->
                        val target = File(VpnCore.deviceStorage.noBackupFilesDir, path)
                        target.outputStream().use { output -> input.copyTo(output) }
                    }
                }
            } catch (e: IOException) {
                Log.w("App", e)
            }
            val lastUpdateTime = VpnCore.packageInfo.lastUpdateTime
            store.putLong(key, lastUpdateTime)
        }

        // Creating channels that already exist is harmless, so this runs on every start. The VPN
        // channel uses minimum importance from API 28 and low importance before that.
        if (Build.VERSION.SDK_INT >= 26) {
            with(VpnCore.notificationManager) {
                createNotificationChannels(
                    listOf(
                        NotificationChannel(
                            "service-vpn",
                            VpnCore.app.getText(R.string.service_vpn),
                            if (Build.VERSION.SDK_INT >= 28) NotificationManager.IMPORTANCE_MIN else NotificationManager.IMPORTANCE_LOW
                        ),
                        NotificationChannel(
                            "service-proxy",
                            VpnCore.app.getText(R.string.service_proxy),
                            NotificationManager.IMPORTANCE_LOW
                        ),
                        NotificationChannel(
                            "service-transproxy",
                            VpnCore.app.getText(R.string.service_transproxy),
                            NotificationManager.IMPORTANCE_LOW
                        ),
                        NotificationChannel(
                            "service-subscription",
                            VpnCore.app.getText(R.string.service_subscription),
                            NotificationManager.IMPORTANCE_LOW
                        )
                    )
                )
                deleteNotificationChannel("service-nat")
            }
        }
        // Registers this App with Aria for download callbacks, which reach the listener proxy.
        Aria.download(this).register();
    }
}

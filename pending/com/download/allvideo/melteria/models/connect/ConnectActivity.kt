package com.download.allvideo.melteria.models.connect

import android.animation.ValueAnimator
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import adview.AdHandle
import ads.AdRenderer
import melteria.ad.AllSaverLoad
import base.BackClickListener
import base.BaseActivity
import com.download.allvideo.melteria.App
import com.download.allvideo.melteria.bean.AllSaverAdResultBean
import com.download.allvideo.melteria.helper.AdType
import com.download.allvideo.melteria.helper.ConnectType
import com.download.allvideo.melteria.helper.ShowStatus
import com.github.shadowsocks.Core
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.ProfileManager
import com.github.shadowsocks.preference.DataStore
import com.google.android.gms.ads.AdActivity
import databinding.ActivityConnectBinding
import handlers.ConnectStateObserver
import handlers.ProgressUpdateListener
import handlers.ServiceStateCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.StateHolder
import server.ConnectInfo
import app.download.AppPrefs
import app.download.ServerRegistry
import y5.f_2

/**
 * Screen that starts or stops the proxy service and places interstitial and native ads around the
 * toggle.
 */
class ConnectActivity : BaseActivity() {
    private var adJob: Job? = null
    private var progressAnimator: ValueAnimator? = null

    private var adController: AdHandle? = null
    private val viewModel by viewModels<StateHolder>()

    override val binding: ActivityConnectBinding by lazy {
        ActivityConnectBinding.inflate(layoutInflater)
    }
    private val connection = ShadowsocksConnection()

    var startTime: Long = 0
    var lastTime: Long = 0

    override fun initViews() {
        loadNativeAd()

        binding.state = viewModel
        connection.connect(this, ServiceStateCallback(this))
        // Stored in the companion, so it keeps a reference to this activity after it is destroyed
        // until replaced.
        startServiceAction = {
            lifecycleScope.launch(block = DelayedConnectCoroutine(this, null))
        }
        if (intent.getBooleanExtra("isConnect", false)) {
            lifecycleScope.launch {
                // Short delay before an auto-connect requested through the "isConnect" extra.
                delay(500L)
                toggleConnect()
            }
        }
    }

    private val vpnPermissionLauncher =
        registerForActivityResult(f_2()) { result ->
            if (result) {
                // Permission granted: connect right away, with no interstitial on the connect
                // path.
                toggleConnection(this)
            } else {
                resetConnectState()
            }
        }

    fun toggleConnect() {
        // Disconnecting waits for an interstitial first; the service is stopped only after it
        // closes or fails to load.
        if (connectState.canStop) {
            startProgressAnimation()
            viewModel.connectType.value = ConnectType.DISCONNECTING
            loadInterstitialAd()
        } else {
            viewModel.connectType.value = ConnectType.CONNECTING
            vpnPermissionLauncher.launch(null)
        }
    }

    private fun resetConnectState() {
        adJob?.cancel()
        adJob = null
        progressAnimator?.cancel()
        // Undoes any server choice made for this attempt by restoring the saved selection.
        AppPrefs.selectConnect = AppPrefs.recoverySelect
        // The shown state follows the real service state, not the intended action.
        viewModel.connectType.value = if (connectState.canStop) {
            ConnectType.CONNECT
        } else {
            ConnectType.DISCONNECT
        }
    }

    override fun onStart() {
        super.onStart()
        connection.bandwidthTimeout = 1000
    }

    override fun bindListeners() {
        binding.clickListener = BackClickListener(this)
        viewModel.connectType.observe(this, ConnectStateObserver(this, 0))
        viewModel.statusMessage.observe(this, ConnectStateObserver(this, 1))
    }

    private var adShowing = false
    private var adShownTime: Long = 0
    private fun loadInterstitialAd() {
        // PREPARE marks that an ad wait is pending; onStop turns it into BACKSTAGE so a late
        // result cancels instead of toggling.
        showStatus = ShowStatus.PREPARE
        adJob = AllSaverLoad.waitAd(
            type = AdType.ICON,
            maxTime = 1000L,
            waitTime = 10000L,
        ) {
            val ad = it as AllSaverAdResultBean?
            adJob = null
            if (showStatus == ShowStatus.BACKSTAGE) {
                resetConnectState()
            } else if (ad != null) {
                adShowing = true
                AdRenderer.showInterstitialAd(
                    activity = this,
                    ad = ad,
                    callback = ConnectAdCloseHandler(this),
                )
            } else if (App.isAppInForeground && !App.hasActivityOf(AdActivity::class.java)
            ) {
                toggleConnection(this)
            } else {
                resetConnectState()
            }
        }
    }

    private fun loadNativeAd() {
        AllSaverLoad.getAd(AdType.NHH) { result ->
            (result as AllSaverAdResultBean?)?.let { ad ->
                adController?.dispose()
                adController = AdRenderer.showNativeAd(
                    activity = this@ConnectActivity,
                    container = binding.layoutContent,
                    ad = ad,
                    callback = ConnectActivityAction(this)
                )
                adShownTime = System.currentTimeMillis()
            }
        }
    }

    private fun startProgressAnimation() {
        val animator = ValueAnimator
            .ofInt(0, 100)
            .setDuration(10000)
        animator.addUpdateListener(ProgressUpdateListener(this))
        animator.start()
        progressAnimator = animator
    }

    override fun onDestroy() {
        super.onDestroy()
        adController?.dispose()
    }

    override fun onPause() {
        super.onPause()

        // Leaving for the interstitial must not cancel the pending toggle.
        if (adShowing) {
            return
        }
        // A pending ad wait on pause means the attempt is dropped.
        adJob?.let {
            resetConnectState()
        }
    }

    override fun onResume() {
        super.onResume()
        if (adShownTime > 0) {
            // Refreshes the native ad when the shown one is more than 30 seconds old.
            if ((System.currentTimeMillis() - adShownTime) / 1000 > 30) {
                loadNativeAd()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (showStatus == ShowStatus.PREPARE) {
            showStatus = ShowStatus.BACKSTAGE
        }
    }

    private var showStatus = ShowStatus.PREPARE

    companion object {
        var startServiceAction: (() -> Unit)? = null
        var connectState = BaseService.State.Idle
        val instance: ConnectActivity? = null
        fun toggleConnection(
            activity: ConnectActivity,
        ) {
            // Clears the job reference without cancelling it, so a late callback can still arrive.
            activity.adJob = null
            activity.progressAnimator?.cancel()
            if (connectState.canStop) {
                Core.stopService()
            } else {
                val selectConnect = AppPrefs.selectConnect
                // A selection of 0 replaces the first list entry with a copy of one of the first
                // three fallback servers, renamed.
                if (selectConnect == 0) {
                    // Offer a random one of the first servers as the default choice
                    val result = ServerRegistry.fallbackServers.take(3).shuffled()
                    // Throws if fallbackServers is empty.
                    val randomElement = result[0].copy().apply {
                        name = "Faster server"
                    }
                    (ServerRegistry.servers as ArrayList<ConnectInfo>).set(0, randomElement)
                }
                // Start connection
                val id = ServerRegistry.selectedServer()
                val selectedProfile = Core.currentProfile
                // Reuses the current profile when one exists, so settings are overwritten in place
                // rather than a new profile being added each time.
                val profile = selectedProfile?.main ?: ProfileManager.createProfile()
                profile.apply {
                    name = id.name
                    host = id.host
                    remotePort = id.port
                    password = id.password
                    method = id.method
                }

                ProfileManager.updateProfile(profile)
                val newSelectedProfileId =
                    (ProfileManager.getProfile(profile.id) ?: ProfileManager.createProfile()).id
                DataStore.profileId = newSelectedProfileId
                Core.startService()
            }
        }
    }
}

/*
 * Drives a VPN connect and disconnect screen. A toggle reads the shared connectState: connecting
 * asks for VPN permission through the StartService launcher and then toggleConnection writes the
 * chosen server into the current Shadowsocks profile and starts the service; disconnecting runs a
 * 10 s progress animation and waits for an interstitial ad before stopping. Progress reaches the
 * UI through the StateHolder's connectType and statusMessage, which ConnectStateObserver watches.
 * The companion keeps connectState and startServiceAction for other callers, and onDestroy clears
 * the action only if this instance set it. A native ad in the content area is reloaded on resume
 * once it is older than 30 seconds.
 */
package com.download.allvideo.melteria.models.connect

import android.animation.ValueAnimator
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.nativead.NativeAd
import melteria.ad.AdPresenter
import melteria.ad.AllSaverLoad
import app.ui.base.ViewClickListener
import app.ui.base.BaseActivity
import com.download.allvideo.melteria.App
import com.download.allvideo.melteria.bean.AllSaverAdResultBean
import com.download.allvideo.melteria.helper.AdType
import com.download.allvideo.melteria.helper.ConnectType
import com.download.allvideo.melteria.helper.ShowStatus
import com.github.shadowsocks.Core
import app.vpn.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.ProfileManager
import com.github.shadowsocks.preference.DataStore
import com.google.android.gms.ads.AdActivity
import app.databinding.HomeBinding
import app.anim.ConnectStateObserver
import app.anim.AnimatorUpdateHandler
import app.anim.ConnectCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import viewmodel.StateHolder
import server.ConnectInfo
import app.download.AppPrefs
import app.download.ServerRegistry
import com.github.shadowsocks.utils.StartService

class ConnectActivity : BaseActivity() {
    /**
     * Non-null while an interstitial is awaited; onPause uses this to abort a pending disconnect.
     */
    private var adJob: Job? = null
    private var progressAnimator: ValueAnimator? = null

    private var adController: NativeAd? = null
    val viewModel by viewModels<StateHolder>()

    private val lazyBinding by lazy {
        HomeBinding.inflate(layoutInflater)
    }
    override fun getBinding(): HomeBinding = lazyBinding
    private val connection = ShadowsocksConnection()
    /**
     * Kept so onDestroy can compare by identity against the shared companion action.
     */
    private var ownStartServiceAction: (() -> Unit)? = null

    @JvmField var startTime: Long = 0
    @JvmField var lastTime: Long = 0

    override fun setupViews() {
        loadNativeAd()

        binding.setState(viewModel)
        connection.connect(this, ConnectCallback(this))
        // Kept in the companion and cleared in onDestroy: it holds this activity until destroyed or
        // until replaced.
        startServiceAction = {
            lifecycleScope.launch { delayedConnectCoroutine(this@ConnectActivity) }
        }
        ownStartServiceAction = startServiceAction
        // With this extra the toggle runs on its own after 500 ms, once setup has finished.
        if (intent.getBooleanExtra("isConnect", false)) {
            lifecycleScope.launch {
                delay(500L)
                toggleConnect()
            }
        }
    }

    /**
     * Created as a property so it is registered before the activity starts, as the Activity Result
     * API requires. A granted result connects; a refusal restores the previous state.
     */
    private val vpnPermissionLauncher =
        registerForActivityResult(StartService()) { result ->
            if (result) {
                toggleConnection(this)
            } else {
                resetConnectState()
            }
        }

    fun toggleConnect() {
        // canStop true means a session is running, so the toggle takes the disconnect path.
        if (connectState.canStop) {
            startProgressAnimation()
            viewModel.connectType.value = ConnectType.DISCONNECTING
            loadInterstitialAd()
        } else {
            viewModel.connectType.value = ConnectType.CONNECTING
            vpnPermissionLauncher.launch(null)
        }
    }

    fun resetConnectState() {
        adJob?.cancel()
        adJob = null
        progressAnimator?.cancel()
        // Restores the server choice saved before this attempt, so an aborted connect leaves the
        // selection unchanged.
        AppPrefs.INSTANCE.selectConnect = AppPrefs.INSTANCE.recoverySelect
        // The shown state follows the real service state: connected stays CONNECT, anything else
        // falls back to DISCONNECT.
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
        binding.setClickListener(ViewClickListener(this))
        // One observer class serves both LiveData fields; the second argument picks which one it
        // handles.
        viewModel.connectType.observe(this, ConnectStateObserver(this, 0))
        viewModel.statusMessage.observe(this, ConnectStateObserver(this, 1))
    }

    @JvmField var adShowing = false
    private var adShownTime: Long = 0
    /**
     * Waits up to 10 s, starting after 1 s, for an icon ad. If the screen went to the background
     * it resets. If an ad arrived it shows it, and the close handler continues from there. With no
     * ad it stops the connection directly, but only while the app is in front and no AdActivity
     * exists; otherwise it resets.
     */
    private fun loadInterstitialAd() {
        // Set before the wait, because onStop turns only PREPARE into BACKSTAGE for the callback
        // to find.
        showStatus = ShowStatus.PREPARE
        adJob = AllSaverLoad.waitAd(
            type = AdType.ICON,
            delayTime = 1000L,
            waitTime = 10000L,
        ) {
            val ad = it as AllSaverAdResultBean?
            adJob = null
            if (showStatus == ShowStatus.BACKSTAGE) {
                resetConnectState()
            } else if (ad != null) {
                // Keeps onPause from resetting while the ad covers this screen.
                adShowing = true
                AdPresenter.showAd(
                    mActivity = this,
                    bean = ad,
                    type = ConnectAdCloseHandler(this),
                )
            } else if (App.isAppInForeground && !App.hasActivityOf(AdActivity::class.java)
            ) {
                toggleConnection(this)
            } else {
                resetConnectState()
            }
        }
    }

    fun loadNativeAd() {
        AllSaverLoad.getAd(AdType.NHH) { result ->
            (result as AllSaverAdResultBean?)?.let { ad ->
                adController?.destroy()
                adController = AdPresenter.showHomeNativeAd(
                    mActivity = this@ConnectActivity,
                    parent = binding.layoutContent,
                    bean = ad,
                    click = ConnectActivityAction(this)
                )
                // Timestamp checked by onResume to decide on a reload.
                adShownTime = System.currentTimeMillis()
            }
        }
    }

    private fun startProgressAnimation() {
        // Counts 0 to 100 over 10 s, the same span as the ad wait.
        val animator = ValueAnimator
            .ofInt(0, 100)
            .setDuration(10000)
        animator.addUpdateListener(AnimatorUpdateHandler(this))
        animator.start()
        progressAnimator = animator
    }

    override fun onDestroy() {
        super.onDestroy()
        adController?.destroy()
        connection.disconnect(this)
        // A later connect screen may have set its own action.
        if (startServiceAction === ownStartServiceAction) {
            startServiceAction = null
        }
    }

    override fun onPause() {
        super.onPause()

        // The pause comes from the ad itself, so the disconnect continues.
        if (adShowing) {
            return
        }
        // Leaving the screen while still waiting for the ad cancels the disconnect.
        adJob?.let {
            resetConnectState()
        }
    }

    override fun onResume() {
        super.onResume()
        if (adShownTime > 0) {
            // Whole seconds are compared: 45 s gives 45 and reloads, while 30.9 s gives 30 and
            // does not.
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

    @JvmField var showStatus = ShowStatus.PREPARE

    companion object {
        var startServiceAction: (() -> Unit)? = null
        var connectState = BaseService.State.Idle
        val instance: ConnectActivity? = null
        fun toggleConnection(
            activity: ConnectActivity,
        ) {
            // Only the reference is dropped; the job has already delivered its result or is about
            // to be replaced.
            activity.adJob = null
            activity.progressAnimator?.cancel()
            if (connectState.canStop) {
                Core.stopService()
            } else {
                val selectConnect = AppPrefs.INSTANCE.selectConnect
                // A choice of 0 puts a copy of one of the first three fallback servers, picked at
                // random and renamed, into slot 0 of the server list before it is read.
                if (selectConnect == 0) {
                    // Offer a random one of the first servers as the default choice
                    val result = ServerRegistry.fallbackServers.take(3).shuffled()
                    val randomElement = result[0].copy().apply {
                        name = "Faster server"
                    }
                    (ServerRegistry.servers as ArrayList<ConnectInfo>).set(0, randomElement)
                }
                // Start connection
                val id = ServerRegistry.selectedServer()
                val selectedProfile = Core.currentProfile
                // Reuses the main entry of the current profile; a new profile is created only when
                // none exists.
                val profile = selectedProfile?.main ?: ProfileManager.createProfile()
                profile.apply {
                    name = id.name
                    host = id.host
                    remotePort = id.port
                    password = id.password
                    method = id.method
                }

                ProfileManager.updateProfile(profile)
                // The profile is read back by id, falling back to a new one, and that id is stored
                // as the active profile before the service starts.
                val newSelectedProfileId =
                    (ProfileManager.getProfile(profile.id) ?: ProfileManager.createProfile()).id
                DataStore.profileId = newSelectedProfileId
                Core.startService()
            }
        }
    }
}

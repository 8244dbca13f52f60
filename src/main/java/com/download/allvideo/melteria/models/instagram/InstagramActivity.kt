/*
 * Shows the state of an Instagram download and starts new ones from a pasted post link.
 * `fetchPost` sends the post request when the user is logged in. Progress comes back as EventBus
 * `DownloadWrap` events, which are folded into observable `viewModel` fields and the enabled state
 * of `coverImage`. A finished download is remembered through `AppPrefs.insTag`, so that
 * `setupViews` can show it again on the next launch. The EventBus registration made in
 * `setupViews` is undone in `onDestroy`, and a native ad is reloaded on resume once it is older
 * than 30 seconds.
 */
package com.download.allvideo.melteria.models.instagram

import android.content.ClipData
import android.content.ClipboardManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.download.allvideo.melteria.App
import com.download.allvideo.melteria.R
import com.download.allvideo.melteria.download.DownloadWrap
import com.download.allvideo.melteria.helper.AdType
import com.download.allvideo.melteria.helper.DownloadStatus
import com.download.allvideo.melteria.helper.LoginType
import com.download.allvideo.melteria.helper.ShowStatus
import com.download.allvideo.melteria.popup.LoadingPopup
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly
import app.download.adapter.HotListAdapter
import app.databinding.ListScreenBinding
import app.download.LoginManager
import app.download.SizeFormatter
import app.download.AppPrefs
import app.download.InstagramLoginCallback
import app.download2.DownloadRepository
import app.download2.DownloadRecordManager
import melteria.ad.AllSaverLoad
import melteria.ad.AdPresenter
import com.google.android.gms.ads.nativead.NativeAd
import app.ui.base.BaseActivity
import app.ui.base.ViewClickListener
import callback.LoginCallback
import viewmodel.ResultViewModel
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InstagramActivity : BaseActivity() {
    /**
     * Created and shown by `fetchPost`; if it is still showing when the screen stops, `onStop`
     * dismisses it.
     */
    @JvmField
    var loadingPopup: LoadingPopup? = null
    @JvmField
    var adHandled = false
    /**
     * Set to true by `onStop` when it had to dismiss a visible loading popup.
     */
    private var popupWasShowing = false

    private lateinit var insAdapter: HotListAdapter
    private var adHandle: NativeAd? = null
    /**
     * Stays 0 until the first ad is shown, so `onResume` never reloads before an ad has been
     * displayed once.
     */
    private var lastAdTime = 0L
    val viewModel: ResultViewModel by viewModels()
    /**
     * Moves from PREPARE to BACKSTAGE the first time the screen stops and stays there after that.
     */
    private var showStatus = ShowStatus.PREPARE
    private val iconList = arrayListOf<Int>().apply {
        add(R.drawable.icon1)
        add(R.drawable.icon2)
        add(R.drawable.icon3)
    }

    private val lazyBinding: ListScreenBinding by lazy {
        ListScreenBinding.inflate(layoutInflater)
    }
    override fun getBinding(): ListScreenBinding = lazyBinding
    /**
     * Media URL currently shown for the running download; while it is empty, the next PENDING
     * event fills it in.
     */
    private var lastUrl: String? = ""

    override fun setupViews() {
        loadNdlAd()
        // 确保游离按钮默认禁用
        binding.coverImage.isEnabled = false
        
        EventBus.getDefault().register(this)
        insAdapter = HotListAdapter(iconList)
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false).apply {
        }
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.setItem(insAdapter)

        binding.setViewModel(viewModel)
        
        // Restores the last finished download: finds the record whose tag equals the saved
        // `insTag` and shows its first file as done.
        if (AppPrefs.INSTANCE.insTag != "") {
            val list = DownloadRecordManager.getDownloadResults()
            for (fb in list) {
                if (fb.tag == AppPrefs.INSTANCE.insTag) {
                    fb.list.forEach { file ->
                        viewModel.showResult.set(true)
                        viewModel.mediaUrl.set(file.url)
                        viewModel.isFinished.set(true)
                        // 完成下载，开启游离按钮
                        binding.coverImage.isEnabled = true
                        // Returns from `setupViews` after the first file of the matching record,
                        // so only that one URL is shown.
                        return
                    }
                }
            }
        }
    }
    
    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun fetchPost(activity: InstagramActivity, url: String) {
            activity.loadingPopup = LoadingPopup(activity)
            activity.loadingPopup!!.showLoading("Loading...")

            // Only post, tv and reel links are fetched; any other link just reports an error.
            if (url.contains("https://www.instagram.com/p/") ||
                url.contains("https://www.instagram.com/tv/") ||
                url.contains("https://www.instagram.com/reel/")
            ) {
                val instagramKey = LoginType.INSTAGRAM
                if (LoginManager.isLoggedIn(instagramKey)) {
                    var postUrl = url.split("?")[0]
                    if (postUrl.substring(postUrl.length - 1) == "/") {
                        postUrl = postUrl.substring(0, postUrl.length - 1)
                    }
                    postUrl += "?__a=1"
                    val client = OkHttpClient()
                    val request = Request.Builder().url(postUrl)
                        .addHeader("cookie", LoginManager.getCookies(instagramKey))
                        .build()
                    // The call runs asynchronously on OkHttp's threads, and
                    // `InstagramLoginCallback` handles its response.
                    client.newCall(request).enqueue(InstagramLoginCallback())
                } else {
                    LoginManager.reportError()
                    LoginManager.openLogin(instagramKey)
                }
            } else {
                LoginManager.reportError()
            }
            // The login callback is set on every path, including the error branches.
            LoginManager.callback = LoginCallback(activity)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getDownloadProgress(data: DownloadWrap) {
        // Events for other login types are ignored.
        if (data.type != LoginType.INSTAGRAM) {
            return
        }
        viewModel.showResult.set(true)
        var realUrl: String? = ""
        var progressSize = 0L
        var progressTotalSize = 0L
        // Sums progress and total over every non-error Instagram item in the repository, so the
        // bar covers all files of a post; the speed label ends up showing the speed of the last
        // such item.
        for (item in DownloadRepository.downloadList) {
             if (!item.isError && item.pageType == LoginType.INSTAGRAM) {
                if (realUrl.isNullOrEmpty()) {
                    realUrl = item.url
                }
                progressSize += (item.progress)
                progressTotalSize += (item.total)
                binding.tvSpeed.text = (item.speed)
            }
        }
        when (data.status) {
            DownloadStatus.PENDING -> {
                // Only a post's first PENDING event sets the media URL; later ones keep the first
                // URL because lastUrl is never reset here.
                if (lastUrl.isNullOrEmpty()) {
                    lastUrl = realUrl
                    viewModel.mediaUrl.set(lastUrl)
                }
            }

            DownloadStatus.PROGRESS -> {
                binding.coverImage.isEnabled = false
                // Percentage of the summed bytes, for example 5 MB of 20 MB gives 25.
                viewModel.progress.set((progressSize / progressTotalSize.toDouble() * 100).toInt())
                viewModel.currentSize.set(SizeFormatter.INSTANCE.formatSize(progressSize))
                viewModel.totalSize.set(SizeFormatter.INSTANCE.formatSize(progressTotalSize))
                viewModel.isFinished.set(false)
            }

            DownloadStatus.COMPLETED -> { // 完成
                // Completion is applied only once the summed total is 0, which is when no
                // non-error Instagram items with a size are left in the download list. The parent
                // id saved here is the tag that `setupViews` looks for.
                if (progressTotalSize == 0L) {
                    AppPrefs.INSTANCE.insTag = (data.hashMap["parentId"] ?: "").toString()
                    binding.coverImage.isEnabled = true
                    viewModel.isFinished.set(true)
                    // The next post's first PENDING event sets its own media URL.
                    lastUrl = ""
                }
            }

            DownloadStatus.ERROR -> {
                // Like COMPLETED, an error hides the result only when no non-error Instagram items
                // with a size remain.
                if (progressTotalSize == 0L) {
                    viewModel.showResult.set(false)
                    showToast("download error")
                    lastUrl = ""
                }
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, because login can happen on another screen.
        viewModel.isLogin.set(LoginManager.isLoggedIn(LoginType.INSTAGRAM))
        lifecycleScope.launch { 
            // The clipboard is read 500 ms after resuming, inside `lifecycleScope`, so the read is
            // cancelled if the activity is destroyed first.
            delay(500)
            val clipboard =
                App.app.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
            val item: ClipData.Item? = clipboard?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)
            var data: String = item?.text?.toString() ?: ""
            // The subject is a constant, so the INSTAGRAM branch always runs and any text without
            // "instagram.com" becomes empty.
            data = when (LoginType.INSTAGRAM) {
                LoginType.INSTAGRAM -> {
                    if (data.contains("instagram.com")) data else ""
                }
                else -> data
            }
            if (data.isNotEmpty()) {
                // The link is set only when it differs from the current one, so resuming with the
                // same clipboard text does not repeat the toast.
                if (data != viewModel.link.get() && data.contains("instagram.com")) {
                    viewModel.link.set(data)
                    showToast("Copy link")
                }
            }
        }
        
        // Integer seconds: an ad shown 31 s ago gives 31 > 30 and reloads, while 30.9 s gives 30
        // and does not.
        if (lastAdTime > 0 && (System.currentTimeMillis() - lastAdTime) / 1000 > 30) {
            loadNdlAd()
        }
    }

    override fun configureStatusBar() {
        statusBarOnly {
            fitWindow = false
            light = true
        }
    }

    override fun bindListeners() {

        binding.setClickListener(ViewClickListener(this))

    }

     fun loadNdlAd() {
        // The previous native ad is destroyed before the new one replaces it; a null result leaves
        // the current ad and its timestamp unchanged.
        AllSaverLoad.getAd(AdType.NDL) {
           if (it != null) {
               adHandle?.destroy()
               adHandle = AdPresenter.showInstallNativeAd(this, binding.layoutContent, it, false, InstagramReloadAction(this))
               lastAdTime = System.currentTimeMillis()
           }
       }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in `setupViews`.
        EventBus.getDefault().unregister(this)
        adHandle?.destroy()
    }

    override fun onStop() {
        super.onStop()
        // A loading popup that is still visible is dismissed when the screen stops, and that fact
        // is recorded in `popupWasShowing`.
        if (loadingPopup?.isShowing() == true) {
            loadingPopup?.dismiss()
            popupWasShowing = true
        }
        if (showStatus == ShowStatus.PREPARE) {
            showStatus = ShowStatus.BACKSTAGE
        }
    }


}

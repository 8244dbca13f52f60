/*
 * Shows downloaded result items in a ViewPager2 with an indicator strip, filled either with one
 * serialized item from the intent or with every item of the stored download record whose tag
 * equals the saved tag. setupViews fills items once, and both adapters are handed that same list.
 * On each page change the callback stops any playing video, moves the indicator selection and
 * recomputes whether the forward button shows for the new item. Videos are also released when the
 * activity pauses.
 */
package com.download.allvideo.melteria.models

import android.view.View
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.download.adapter.MultiTypeSelectAdapter
import app.download.adapter.PreviewAdapter
import app.ui.base.ViewClickListener
import app.ui.base.BaseActivity
import com.download.allvideo.melteria.download.DownloadResultItemBean
import app.databinding.MainPagerBaseBinding as ActivityPreviewBinding
import cn.jzvd.Jzvd
import app.download2.DownloadRecordManager
import app.download.AppPrefs

/**
 * Shows either the single item passed as "data" or the whole list of the history record whose tag
 * matches AppPrefs.insTag.
 */
class PreviewActivity : BaseActivity() {
    private var currentPosition = 0
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var adapter: PreviewAdapter
    lateinit var indicatorAdapter: MultiTypeSelectAdapter
    @JvmField val items = ArrayList<DownloadResultItemBean>()

    private val lazyBinding: ActivityPreviewBinding by lazy {
        ActivityPreviewBinding.inflate(layoutInflater)
    }
    override fun getBinding(): ActivityPreviewBinding = lazyBinding
    /**
     * Read when the activity is constructed, before setupViews clears the preference, so the
     * record lookup still sees the saved value.
     */
    @JvmField val tag = AppPrefs.INSTANCE.insTag
    override fun setupViews() {
        val data = intent.getSerializableExtra("data")
        if(data == null){
            DownloadRecordManager.getDownloadResults().find { it.tag == tag }?.let {
                items.addAll(it.list)
            }
            // Cleared only on the record path, so the saved tag is used once and then dropped.
            AppPrefs.INSTANCE.insTag = ""
        }else{
            items.add(data as DownloadResultItemBean)
        }

        adapter = PreviewAdapter(items)

        indicatorAdapter = MultiTypeSelectAdapter(items, 1, null)
        binding.pager.adapter = adapter
        binding.adapter = indicatorAdapter
        if (items.size > 0) {
            val extension = items[0].url.takeIf { it.isNotEmpty() }?.let {
                val url = it.split("?")[0]
                url.substring(url.indexOf("."))
            } ?: ""
            if (extension.contains("mp4")) {
                binding.forwardButton.visibility = View.GONE
            }
        }
    }
    fun updateVideoControls() {
        if (items.isEmpty()) return
        // Pulls a position that is past the end back by one step, e.g. size 3 and position 3 gives
        // 2.
        currentPosition = if (currentPosition > items.size - 1) {
            currentPosition - 1
        } else {
            currentPosition
        }
        val item = items[currentPosition]
        val extension = item.url.takeIf { it.isNotEmpty() }?.let {
            val url = it.split("?")[0]
            url.substring(url.indexOf("."))
        } ?: ""
        val suggest = !extension.contains("mp4")
        binding.forwardButton.isVisible = suggest
    }
    override fun bindListeners() {
        binding.setClickListener(ViewClickListener(this))
        binding.pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Stops the video on the page being left before the selection moves.
                    Jzvd.releaseAllVideos()
                    indicatorAdapter.selectedPosition = position
                    // The whole indicator list is redrawn so the old selection loses its
                    // highlight.
                    indicatorAdapter.notifyDataSetChanged()
                    currentPosition = position
                    updateVideoControls()
                }
            },
        )
    }

    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }
}

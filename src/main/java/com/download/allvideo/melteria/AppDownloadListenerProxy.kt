/*
 * Receives Aria download callbacks for the App and keeps the shared download queue and result
 * groups in step with them. Each callback finds the queue entry whose taskId matches the Aria
 * entity id and does nothing if there is none. It then posts a DownloadWrap event on the default
 * EventBus tagged with the entry's id and page type. Completion moves an entry from the queue into
 * the result groups and saves them; failure marks and saves the queue; running and start only
 * update memory and post events. setListener must be called before any callback, because each one
 * first asserts that obj is set.
 */
package com.download.allvideo.melteria

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.download.allvideo.melteria.download.DownloadResultBean
import com.download.allvideo.melteria.download.DownloadResultItemBean
import com.download.allvideo.melteria.download.DownloadWrap
import com.download.allvideo.melteria.helper.DownloadStatus
import com.google.gson.Gson

import app.download2.DownloadRecordManager
import app.download2.DownloadRepository

import org.greenrobot.eventbus.EventBus as EventHub

import app.download.AppPrefs
import app.download.SizeFormatter

/**
 * Download listener that Aria looks up by name for [App].
 */
class `App$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {

    /**
     * Only checked for non-null; set through setListener.
     */
    private var obj: App? = null
    override fun onTaskComplete(task: DownloadTask) {
        obj!!
        // Searches a copy of the queue before removing the entry from the live list.
        val data =
            ArrayList(DownloadRepository.downloadList).firstOrNull { task.downloadEntity.id == it.taskId } ?: return
        DownloadRepository.downloadList.remove(data)

        val results = DownloadRecordManager.downloadResults
        // A completed file counts as already recorded when any group holds an item with the same
        // local url, so a repeated completion adds nothing and saves nothing.
        val result = results.firstOrNull {
            it.list.firstOrNull { it.url == data.localUrl } != null
        }
        // 表示下载结果列表中没有重复的数据
        if (result == null) {
            // Files that share a parentId go into one group. The first completion creates the
            // group tagged with that parentId, and later ones with the same parentId are appended
            // to it.
            val position = results.indexOfFirst { it.tag == data.parentId } // 下载结果列表的位子
            val itemBean = DownloadResultItemBean(
                name = data.fileName,
                url = data.localUrl,
                size = SizeFormatter.INSTANCE.formatSize(data.total),
                taskId = data.taskId
            )
            // 结果列表中位置是否已经存在
            if (position != -1) {
                results[position].list.add(itemBean) // add到列表集合中
            } else {
                val beans = mutableListOf<DownloadResultItemBean>()
                beans += (itemBean)
                val resultBean = DownloadResultBean(
                    tag = data.parentId,
                    type = data.pageType,
                    list = beans
                )
                results.add(resultBean)
            }
            // The whole result list is saved, and the main process restores it at the next app
            // start.
            AppPrefs.INSTANCE.resultData = Gson().toJson(DownloadRecordManager.downloadResults)
        }
        val map = HashMap<String, Any>()
        // The parentId is sent along so receivers can find the group the file joined.
        map["parentId"] = data.parentId
        EventHub.getDefault().post(
            DownloadWrap(
                type = data.pageType,
                status = DownloadStatus.COMPLETED,
                tag = data.id,
                hashMap = map
            )
        )
    }


    override fun onTaskFail(task: DownloadTask?, e: Exception?) {
        obj!!
        if (task == null) return
        val builder = DownloadRepository.downloadList.firstOrNull { task.downloadEntity.id == it.taskId }
            ?: return
        builder.isError = true
        // The whole queue, including the new error flag, is saved before the events are posted.
        val json = Gson().toJson(DownloadRepository.downloadList)
        DownloadRepository.INSTANCE.saveList(json)
        // A PROGRESS event comes first, then ERROR with the exception message, or an empty string
        // when there is no exception or message.
        EventHub.getDefault().post(
            DownloadWrap(
                type = builder.pageType,
                status = DownloadStatus.PROGRESS,
                tag = builder.id
            )
        )
        EventHub.getDefault().post(
            DownloadWrap(
                type = builder.pageType,
                status = DownloadStatus.ERROR,
                errorMsg = e?.message ?: "",
                tag = builder.id
            )
        )
    }

    override fun onTaskRunning(task: DownloadTask) {
        obj!!
        val data = DownloadRepository.downloadList
        val builder = data.firstOrNull { task.downloadEntity.id == it.taskId } ?: return
        // Speed is formatted from bytes per second with " /s" appended; these running updates stay
        // in memory only and are not saved.
        builder.speed = SizeFormatter.INSTANCE.formatSize(task.speed) + " /s"
        builder.progress = task.currentProgress
        builder.total = task.fileSize
        builder.isPending = false
        EventHub.getDefault().post(
            DownloadWrap(
                type = builder.pageType,
                status = DownloadStatus.PROGRESS,
                tag = builder.id
            )
        )
    }

    override fun onTaskStart(task: DownloadTask?) {
        obj!!
        if (task == null) return
        val data =
            DownloadRepository.downloadList.firstOrNull { task.downloadEntity.id == it.taskId } ?: return
        // Start only posts PENDING and leaves the entry unchanged; isPending is cleared by the
        // first running update.
        EventHub.getDefault().post(
            DownloadWrap(
                type = data.pageType,
                status = DownloadStatus.PENDING,
                tag = data.id
            )
        )
    }

    override fun setListener(obj: Any?) {
        // Any argument that is not an App or null throws ClassCastException.
        this.obj = obj as App?
    }
}

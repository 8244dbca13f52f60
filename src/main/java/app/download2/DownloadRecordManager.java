/*
 * Keeps the saved list of finished download groups in step with the files on disk, the Aria task
 * records and the JSON stored through AppPrefs. Each DownloadResultBean holds items whose getUrl
 * is used as a local file path and whose task id names an Aria record. pruneAndSave drops items
 * whose file is gone and then any group left empty, while removeItem deletes one item's file and
 * entry. Both share the static downloadResults list and both end by rewriting the whole list as
 * JSON with setResultData.
 */
package app.download2;

import app.download.AppPrefs;

import com.google.gson.Gson;

import com.arialyy.aria.core.Aria;
import com.download.allvideo.melteria.App;
import com.download.allvideo.melteria.download.DownloadResultBean;
import com.download.allvideo.melteria.download.DownloadResultItemBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 下载列表管理类
 */
public final class DownloadRecordManager {

    public static final DownloadRecordManager INSTANCE = null;

    /**
     * Shared, mutable state for the whole class: pruneAndSave and removeItem change it in place,
     * and pruneAndSave hands this same list back to its caller.
     */
    public static final List<DownloadResultBean> downloadResults = new ArrayList<>();

    public static final List<DownloadResultBean> pruneAndSave() {
        // The outer loop walks a copy so that removing a group from downloadResults below does not
        // throw ConcurrentModificationException.
        ArrayList<DownloadResultBean> copy = new ArrayList(downloadResults);
        Iterator iterator = copy.iterator();
        while (iterator.hasNext()) {
            DownloadResultBean resultBean = (DownloadResultBean) iterator.next();
            // The inner loop also walks a copy, because matching items are removed from the
            // group's own list while iterating.
            ArrayList downloadResultList = new ArrayList(resultBean.getList());
            Iterator iterator2 = downloadResultList.iterator();
            while (iterator2.hasNext()) {
                DownloadResultItemBean itemBean = (DownloadResultItemBean) iterator2.next();
                // A missing file means the download is gone, so both the entry and its Aria task
                // record are dropped to keep it from coming back.
                if (!new File(itemBean.getUrl()).exists()) {
                    resultBean.getList().remove(itemBean);
                    Aria.download(App.getApp()).load(itemBean.getTaskId()).ignoreCheckPermissions().removeRecord();
                }
            }
            // A group whose list ends up empty is removed, e.g. a group of two items whose files
            // were both deleted; a group that was already empty is removed too.
            if (resultBean.getList().size() == 0) {
                downloadResults.remove(resultBean);
            }
        }
        // Always persists, even when nothing was pruned.
        AppPrefs.INSTANCE.setResultData(new Gson().toJson(downloadResults));
        // Returns the live shared list, not a copy, so a caller that changes it changes the stored
        // state.
        return downloadResults;
    }

    /**
     * 获取下载列表
     */
    public static final List<DownloadResultBean> getDownloadResults() {
        // A shallow copy: callers may add or remove entries freely, but the beans inside are the
        // same objects as in the shared list.
        List<DownloadResultBean> list = new ArrayList<>();
        list.addAll(downloadResults);
        return list;
    }

    /**
     * 移除指定item
     */
    public final static void removeItem(String tag, DownloadResultItemBean item) {
        // The file is deleted first, whether or not a group with this tag is found.
        File file = new File(item.getUrl());
        if (file.exists()) {
            file.delete();
        }
        Iterator<DownloadResultBean> iterator = downloadResults.iterator();
        DownloadResultBean tempBean = null;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object item2 = iterator.next();
            // Takes the first group whose tag equals the given one; areEqual is a null-safe
            // equals, so a null tag matches a group with a null tag.
            if (Intrinsics.areEqual(((DownloadResultBean) item2).getTag(), tag)) {
                tempBean = (DownloadResultBean) item2;
                break;
            }
        }
        if (tempBean != null) {
            List<DownloadResultItemBean> list = tempBean.getList();
            int index = 0;
            Iterator<DownloadResultItemBean> iterator2 = list.iterator();
            while (true) {
                if (iterator2.hasNext()) {
                    // Finds the position of the first element equal to item; index becomes -1 when
                    // none matches and nothing is removed.
                    if (Intrinsics.areEqual(iterator2.next(), item)) {
                        break;
                    } else {
                        index++;
                    }
                } else {
                    index = -1;
                    break;
                }
            }
            if (index != -1) {
                tempBean.getList().remove(index);
            }
        }
        // The Aria record is removed even when no group or item matched.
        Aria.download(App.getApp()).load(item.getTaskId()).ignoreCheckPermissions().removeRecord();
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        String json = new Gson().toJson(downloadResults);
        // Throws if Gson returns null, so the stored data is never set to null here.
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(downloadResult)");
        appPrefs.setResultData(json);
    }
}

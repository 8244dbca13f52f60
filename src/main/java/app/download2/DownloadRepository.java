/*
 * Queues downloads for a list of DownloadBean and keeps the persisted list of queued tasks.
 * startDownload checks for a video bean: if one exists it shows a quality popup and leaves the
 * work to DownloadSelectCallback, which later calls downloadFiles; otherwise it calls
 * downloadFiles at once. downloadFiles builds a target path under cacheDir plus the page type,
 * skips targets that already exist on disk or are already queued, creates an Aria task for the
 * rest and appends it to the shared downloadList. It then reports how many tasks were created and
 * saves the whole list as JSON. cacheDir is set in the static initializer, so App.getApp() must
 * return a ready application when this class is first loaded.
 */
package app.download2;

import android.app.Activity;

import app.download.AppPrefs;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import com.google.gson.Gson;

import com.arialyy.aria.core.Aria;
import com.download.allvideo.melteria.App;
import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.bean.DownloadBean;
import com.download.allvideo.melteria.bean.DownloadItemBean;
import com.download.allvideo.melteria.helper.DownloadFileType;
import com.download.allvideo.melteria.helper.DownloadStatus;
import com.download.allvideo.melteria.helper.LoginType;
import com.download.allvideo.melteria.popup.DownloadSelectPopup;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 下载总仓库
 */
public final class DownloadRepository {

    public static final DownloadRepository INSTANCE = new DownloadRepository();

    /**
     * Ends with a separator; the page type is appended straight after it to form each page's
     * folder.
     */
    public static final String cacheDir;

    /**
     * Shared across calls and only appended to here; duplicates are prevented by comparing local
     * paths.
     */
    public final static List<DownloadBean> downloadList = new ArrayList<DownloadBean>();

    public final void startDownload(Activity mContext, LoginType type, List<DownloadBean> data, Function1<? super DownloadStatus, Unit> callback) {
        boolean isVideo = false;
        // Only the first video bean opens a popup, because of the break below; the option picked
        // there is applied later to every video bean in data.
        for (DownloadBean downloadBean : data) {
            if (downloadBean.getType() == DownloadFileType.VIDEO) {
                isVideo = true;
                DownloadSelectPopup popup = new DownloadSelectPopup(mContext);
                popup.onSelectListener = new DownloadSelectCallback(data, type, callback);
                popup.timeText = downloadBean.getVideoDuration();
                popup.setContentView(popup.createPopupById(R.layout.pop_download_select));
                // 最多展示前三个清晰度，没有清晰度名称时使用默认名称
                int index = 0;
                // Shows at most three options; an option with no quality name falls back to the
                // entry of resolutionList at the same position, so that list needs an entry for
                // each position up to the number shown.
                for (Object o : CollectionsKt.take(downloadBean.getDownloads(), 3)) {
                    DownloadItemBean itemBean = (DownloadItemBean) o;
                    String quality = itemBean.getQuality();
                    if (quality != null && quality.length() != 0) {
                        popup.optionList.add(itemBean.getQuality());
                    } else {
                        popup.optionList.add(popup.resolutionList.get(index));
                    }
                    index++;
                }
                popup.showPopupWindow();
                break;
            }
        }
        // Without video there is nothing to choose, so downloading starts now;
        // FileExistenceCallback reports only when no new task was created.
        if (!isVideo) {
            INSTANCE.downloadFiles(type, data, new FileExistenceCallback(callback));
        }
    }

    /**
     * 保存下载列表
     * @param content 列表数据
     */
    public final void saveList(String content) {
        AppPrefs.INSTANCE.setDownloadData(content);
    }

    /**
     * 下载文件
     * @param pageType 页面类型
     * @param list 下载
     * @param callback 状态回调
     */
    public final void downloadFiles(LoginType pageType, List<DownloadBean> list, Function1<? super Integer, Unit> callback) {
        for (DownloadBean downloadBean : list) {
            // Stamps the page type first, because the destination path below is built from
            // item.getPageType().
            downloadBean.setPageType(pageType);
        }
        // The page folder is created if missing so that Aria can write into it.
        String filePath = Intrinsics.stringPlus(cacheDir, pageType);
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(callback, "fileExistenceCallBack");

        int count = 0;

        Iterator<DownloadBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            DownloadBean item = iterator.next();
            String id = item.getId();
            String url = item.getUrl();
            Intrinsics.checkNotNullParameter(url, "content");
            String contentSuffix;
            if (url.length() != 0) {
                contentSuffix = StringsKt.split(url, new String[]{"?"}, false, 0).get(0);
                contentSuffix = contentSuffix.substring(contentSuffix.lastIndexOf("."));
                Intrinsics.checkNotNullExpressionValue(contentSuffix, "(this as java.lang.String).substring(startIndex)");
            } else {
                // An empty URL gives no suffix, so the file name is the bare id.
                contentSuffix = "";
            }
            String fileName = Intrinsics.stringPlus(id, contentSuffix);
            String destPath = cacheDir + item.getPageType() + File.separator + fileName;
            // A name that resolves outside the page folder, for example an id containing "../", is
            // skipped without being counted.
            if (!isInsideDir(new File(cacheDir + item.getPageType()), new File(destPath))) continue;
            // A file already on disk is skipped and not counted, which is how a count of zero
            // comes to mean nothing new.
            if (new File(destPath).exists()) continue;
            DownloadBean bean = null;
            // A task already queued for the same local path is skipped as well.
            for (DownloadBean downloadBean : downloadList) {
                if (Intrinsics.areEqual(downloadBean.getLocalUrl(), destPath)) {
                    bean = downloadBean;
                    break;
                }
            }
            if (bean == null) {
                item.setFileName(fileName);
                item.setLocalUrl(destPath);

                App app = App.getApp();
                // Aria creates the task with the bean's URL as source and the computed path as
                // target; the returned id is stored on the bean.
                long taskId = Aria.download(app).load(item.getUrl())
                        .ignoreCheckPermissions()
                        .setFilePath(destPath).create();

                item.setTaskId(taskId);
                Intrinsics.checkNotNullParameter(String.valueOf(item.getTaskId()), "msg");
                // Only beans with a task id other than -1 are counted and recorded.
                if (item.getTaskId() != -1) {
                    count += 1;
                    downloadList.add(item);
                }
            }
        }
        // Receives the number of tasks created in this call; it is zero when every bean was
        // skipped.
        callback.invoke(count);
        String json = new Gson().toJson(downloadList);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(totalList)");
        // Persists the full shared list, not just the new entries.
        INSTANCE.saveList(json);
    }

    /**
     * 获取下载列表
     * @return  下载列表
     */
    public final List<DownloadBean> getDownloadList() {
        // A copy, so callers cannot change the shared list through the result.
        ArrayList list = new ArrayList();
        list.addAll(new ArrayList(DownloadRepository.downloadList));
        return list;
    }

    /**
     * Canonical paths resolve "." and ".." (and links) before comparing. The trailing separator
     * keeps a sibling folder from matching: with base "/c/A/", the path "/c/AB/x" does not start
     * with it. If a path cannot be resolved, the result is false and the bean is skipped.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    static {
        // Runs once, when the class is first used.
        cacheDir = App.getApp().getExternalCacheDir() + File.separator;
    }

}

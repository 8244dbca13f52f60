/*
 * One Observer type serves three LiveData streams, chosen by kind at construction. Kind 0 handles
 * ConnectType values on ConnectActivity, kind 1 handles TrafficStats on ConnectActivity, and any
 * other kind handles URL strings on WebActivity. onChanged casts both the target and the value to
 * match kind, so each observer must be registered on a stream of the matching type. The
 * connect-type path starts or cancels the elapsed-time coroutine held in the view model's
 * connectJob. The traffic path keeps the activity's byte totals current for the result screen.
 */
package app.anim;

import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;

import app.download.AppPrefs;
import app.download.ServerRegistry;
import app.download.SizeFormatter;
import server.ConnectInfo;
import kotlinx.coroutines.BuildersKt;
import viewmodel.ConnectTimer;
import viewmodel.StateHolder;

import com.download.allvideo.melteria.bean.TrafficStateBean;
import com.download.allvideo.melteria.helper.ConnectType;
import com.download.allvideo.melteria.models.WebActivity;
import com.download.allvideo.melteria.models.connect.ConnectActivity;
import com.github.shadowsocks.aidl.TrafficStats;

import java.util.HashMap;

import java.util.concurrent.CancellationException;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class ConnectStateObserver implements Observer {
    /**
     * Selects the handler in onChanged: 0 for connect type, 1 for traffic, and any other value for
     * URL.
     */
    public final int kind;
    public final Object target;

    /**
     * Pass 0 or 1 here; any other value routes updates to the URL handler, which casts target to
     * WebActivity and throws ClassCastException for a ConnectActivity.
     */
    public ConnectStateObserver(ConnectActivity connectActivity, int param) {
        this.kind = param;
        this.target = connectActivity;
    }

    public ConnectStateObserver(WebActivity webActivity) {
        this.kind = 2;
        this.target = webActivity;
    }

    @Override
    public final void onChanged(Object arg) {
        switch (kind) {
            case 0:
                onConnectTypeChanged(arg, (ConnectActivity) target);
                break;
            case 1:
                onTrafficChanged(arg, (ConnectActivity) target);
                break;
            default:
                onUrlChanged(arg, (WebActivity) target);
                break;
        }
    }

    /**
     * Every ConnectType refreshes connectTypeField and the selected server from ServerRegistry.
     * Only CONNECT and DISCONNECT touch the timer, so CONNECTING and DISCONNECTING leave the last
     * timer text and traffic in place.
     */
    private static void onConnectTypeChanged(Object arg, ConnectActivity connectActivity) {
        ConnectType connectType = (ConnectType) arg;

        ObservableField field = connectActivity.getViewModel().connectTypeField;
        if (connectType != field.get()) {
            field.set(connectType);
            field.notifyChange();
        }

        // 更新ConnectInfo
        ObservableField<ConnectInfo> selectedServer = connectActivity.getViewModel().selectedServer;
        ConnectInfo connectInfo = ServerRegistry.INSTANCE.selectedServer();
        selectedServer.set(connectInfo);

        // 更新计时器和流量
        if (connectType == ConnectType.CONNECT) {
            StateHolder holder = connectActivity.getViewModel();
            final long time = AppPrefs.INSTANCE.getConnectTime();
            // Any running timer is cancelled before a new one starts, so repeated CONNECT values
            // do not leave two jobs in connectJob's place. The new timer counts from the connect
            // time saved when the service reported Connected.
            Job job = holder.connectJob;
            if (job != null) {
                job.cancel((CancellationException) null);
            }
            holder.connectJob = BuildersKt.launch(
                    GlobalScope.INSTANCE,
                    Dispatchers.getIO(),
                    CoroutineStart.DEFAULT,
                    new ConnectTimer(holder, time, null)
            );
        } else if (connectType == ConnectType.DISCONNECT) {
            StateHolder holder = connectActivity.getViewModel();
            // The timer is cancelled before timeText and trafficState are reset to their zero
            // values.
            Job job = holder.connectJob;
            if (job != null) {
                job.cancel((CancellationException) null);
            }

            final ObservableField field1 = holder.timeText;
            String s = "00:00:00";
            if (s != field1.get()) {
                field1.set(s);
                field1.notifyChange();
            }

            final ObservableField field2 = holder.trafficState;
            // A newly created bean never equals the current value by reference, so trafficState is
            // always replaced with the default bean and notified.
            TrafficStateBean trafficStateBean = new TrafficStateBean();
            if (trafficStateBean != field2.get()) {
                field2.set(trafficStateBean);
                field2.notifyChange();
            }
        }
    }

    /**
     * Copies the cumulative totals into the activity: received goes into startTime and sent into
     * lastTime. ConnectCallback passes these to ResultActivity when a disconnect completes. The
     * current rates are formatted for display.
     */
    private static void onTrafficChanged(Object arg, ConnectActivity connectActivity) {
        TrafficStats stats = (TrafficStats) arg;

        // 实时更新流量
        connectActivity.startTime = stats.getRxTotal();
        connectActivity.lastTime = stats.getTxTotal();
        TrafficStateBean trafficStateBean = new TrafficStateBean(
        );
        SizeFormatter sizeFormatter = SizeFormatter.INSTANCE;
        // formatSizeParts splits a rate into "size" and "unit" entries; String.valueOf turns a
        // missing entry into the text "null" rather than throwing.
        HashMap<String, String> downloadMap = sizeFormatter.formatSizeParts(stats.getRxRate());
        trafficStateBean.setDownload(String.valueOf(downloadMap.get("size")));
        trafficStateBean.setDownloadUnit(String.valueOf(downloadMap.get("unit")));
        HashMap<String, String> uploadMap = sizeFormatter.formatSizeParts(stats.getTxRate());
        trafficStateBean.setUpload(String.valueOf(uploadMap.get("size")));
        trafficStateBean.setUploadUnit(String.valueOf(uploadMap.get("unit")));

        final ObservableField field = connectActivity.getViewModel().trafficState;
        if (trafficStateBean != field.get()) {
            field.set(trafficStateBean);
            field.notifyChange();
        }
    }

    /**
     * Null or empty URLs are ignored. Otherwise the download icon's visibility is set by host, the
     * title is updated, and the URL is loaded into the WebView.
     */
    private static void onUrlChanged(Object arg, WebActivity webActivity) {
        String it = (String) arg;

        if (it == null || it.length() == 0) return;

        // The first host also marks the page as loading and enables download in the view model.
        // The other two hosts only show the icon (0 is View.VISIBLE), and any other URL hides it
        // (8 is View.GONE). Matching is a case-sensitive substring test, so the host text may
        // appear anywhere in the URL.
        if (StringsKt.contains(it, "www.instagram.com", false)) {
            webActivity.isLoading = true;
            webActivity.getViewModel().downloadEnabled.set(true);
            webActivity.getBinding().downloadIcon.setVisibility(0);
        } else if (StringsKt.contains(it, "m.facebook.com", false) ||
                StringsKt.contains(it, "vimeo.com", false)) {
            webActivity.getBinding().downloadIcon.setVisibility(0);
        } else {
            webActivity.getBinding().downloadIcon.setVisibility(8);
        }

        final ObservableField field = webActivity.getViewModel().titleData;
        if (it != field.get()) {
            field.set(it);
            field.notifyChange();
        }

        // The URL is loaded on every value the stream delivers, even when the title check above
        // found no change.
        webActivity.getBinding().webView.loadUrl(it);
    }
}

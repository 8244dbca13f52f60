package app.anim;

import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;

import app.download.AppPrefs;
import app.download.ServerRegistry;
import app.download.SizeFormatter;
import app.server.ConnectInfo;
import app.util.CoroutineLauncher;
import app.viewmodel.ConnectTimer;
import app.viewmodel.StateHolder;

import com.download.allvideo.melteria.bean.TrafficStateBean;
import com.download.allvideo.melteria.helper.ConnectType;
import com.download.allvideo.melteria.models.WebActivity;
import com.download.allvideo.melteria.models.connect.ConnectActivity;
import com.github.shadowsocks.aidl.TrafficStats;

import java.util.HashMap;

import jd.n_2;

import kd.e1_2;
import kd.n0_2;
import kd.z0_2;

/**
 * One observer type that dispatches on kind: 0 and 1 expect a ConnectActivity target, and any
 * other value expects a WebActivity.
 */
public final class ConnectStateObserver implements Observer {
    public final int kind;
    public final Object target;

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
        // Every kind except 0 and 1 goes to the URL handler, so the ConnectActivity constructor
        // must only be given 0 or 1.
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

    private static void onConnectTypeChanged(Object arg, ConnectActivity connectActivity) {
        ConnectType connectType = (ConnectType) arg;

        ObservableField field = connectActivity.getViewModel().connectTypeField;
        // Reference comparison, so listeners are notified only when a different object is stored.
        if (connectType != field.s) {
            field.s = connectType;
            field.notifyChange();
        }

        // 更新ConnectInfo
        ObservableField<ConnectInfo> selectedServer = connectActivity.getViewModel().selectedServer;
        ConnectInfo connectInfo = ServerRegistry.INSTANCE.selectedServer();
        selectedServer.set(connectInfo);

        // 更新计时器和流量
        if (connectType == ConnectType.CONNECT) {
            StateHolder holder = connectActivity.getViewModel();
            // This is the millisecond timestamp saved when the service reported Connected, so the
            // timer starts from that moment and not from now.
            final long time = AppPrefs.INSTANCE.getConnectTime();
            e1_2 job = holder.connectJob;
            // Any previous job is passed to b(null) before connectJob is overwritten with the new
            // one.
            if (job != null) {
                job.b(null);
            }
            holder.connectJob = CoroutineLauncher.launch(
                    z0_2.r,
                    n0_2.c,
                    0,
                    new ConnectTimer(holder, time, null),
                    2,
                    null
            );
        } else if (connectType == ConnectType.DISCONNECT) {
            StateHolder holder = connectActivity.getViewModel();
            e1_2 job = holder.connectJob;
            if (job != null) {
                job.b(null);
            }

            final ObservableField field1 = holder.timeText;
            String s = "00:00:00";
            // The literal is interned, so after the first reset this check skips repeated
            // notifications.
            if (s != field1.s) {
                field1.s = s;
                field1.notifyChange();
            }

            final ObservableField field2 = holder.trafficState;
            TrafficStateBean trafficStateBean = new TrafficStateBean(null, null, null, null, 15, null);
            // A newly built bean is never the same reference, so this branch always notifies.
            if (trafficStateBean != field2.s) {
                field2.s = trafficStateBean;
                field2.notifyChange();
            }
        }
    }

    private static void onTrafficChanged(Object arg, ConnectActivity connectActivity) {
        TrafficStats stats = (TrafficStats) arg;

        // 实时更新流量
        connectActivity.startTime = stats.getRxTotal();
        connectActivity.lastTime = stats.getTxTotal();
        TrafficStateBean trafficStateBean = new TrafficStateBean(
                null, null, null, null, 15, null
        );
        SizeFormatter sizeFormatter = SizeFormatter.INSTANCE;
        // String.valueOf turns a missing "size" or "unit" key into the text "null" and does not
        // throw.
        HashMap<String, String> downloadMap = sizeFormatter.formatSizeParts(stats.getRxRate());
        trafficStateBean.setDownload(String.valueOf(downloadMap.get("size")));
        trafficStateBean.setDownloadUnit(String.valueOf(downloadMap.get("unit")));
        HashMap<String, String> uploadMap = sizeFormatter.formatSizeParts(stats.getTxRate());
        trafficStateBean.setUpload(String.valueOf(uploadMap.get("size")));
        trafficStateBean.setUploadUnit(String.valueOf(uploadMap.get("unit")));

        final ObservableField field = connectActivity.getViewModel().trafficState;
        if (trafficStateBean != field.s) {
            field.s = trafficStateBean;
            field.notifyChange();
        }
    }

    private static void onUrlChanged(Object arg, WebActivity webActivity) {
        String it = (String) arg;

        // Null or empty URLs leave the icon, the field and the WebView untouched.
        if (it == null || it.length() == 0) return;

        if (n_2.p(it, "www.instagram.com", false, 2)) {
            webActivity.isLoading = true;
            webActivity.getViewModel().trafficState.f(true);
            // 0 is View.VISIBLE and 8 is View.GONE.
            webActivity.getBinding().downloadIcon.setVisibility(0);
        } else if (n_2.p(it, "m.facebook.com", false, 2) ||
                n_2.p(it, "vimeo.com", false, 2)) {
            webActivity.getBinding().downloadIcon.setVisibility(0);
        } else {
            webActivity.getBinding().downloadIcon.setVisibility(8);
        }

        final ObservableField field = webActivity.getViewModel().connectTypeField;
        // Stored with the same reference check, but the WebView reloads the URL on every call,
        // even when it is unchanged.
        if (it != field.s) {
            field.s = it;
            field.notifyChange();
        }

        webActivity.getBinding().webView.loadUrl(it);
    }
}

/*
 * Receives callbacks from the VPN service connection and mirrors its state into three places: the
 * shared ConnectActivity.Companion connect state, App.state, and the activity view model's
 * connectType LiveData. onServiceReady seeds these from the service's current state.
 * onStateChanged completes a pending CONNECTING or DISCONNECTING request by opening
 * ResultActivity, or by storing -1 as the old selection when the app is in the background, and
 * then settles connectType. onTrafficUpdated forwards traffic stats to the view model and to
 * ResultActivity's listener. The latency, disconnect and binder callbacks do nothing.
 */
package app.anim;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.download.AppPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.download.allvideo.melteria.App;
import com.download.allvideo.melteria.helper.ConnectType;
import com.download.allvideo.melteria.models.connect.ConnectActivity;
import com.download.allvideo.melteria.models.connect.ResultActivity;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;

import app.vpn.IShadowsocksService;
import app.vpn.ShadowsocksConnection;

public final class ConnectCallback implements ShadowsocksConnection.ConnectionCallback {

    public final ConnectActivity activity;

    public ConnectCallback(ConnectActivity activity) {
        this.activity = activity;
    }

    /**
     * The service reports its state as an int that is used as an index into
     * BaseService.State.values(), so both sides must share the enum order; an index outside the
     * enum throws. A state that can be stopped maps to CONNECT and any other to DISCONNECT, so a
     * service already running when the activity binds shows as connected.
     */
    @Override
    public void onServiceReady(IShadowsocksService service) {
        // 初始化 state 字段
        ConnectActivity.Companion.setConnectState(BaseService.State.values()[service.getState()]);
        // 初始化 App.state
        App.state = BaseService.State.values()[service.getState()];
        // 更新 ViewModel 的 connectTypeData 为 "DISCONNECT" 或 "CONNECT"
        MutableLiveData<ConnectType> connectTypeData =
                activity.getViewModel().connectType;
        connectTypeData.setValue(ConnectActivity.Companion.getConnectState().getCanStop() ? ConnectType.CONNECT : ConnectType.DISCONNECT);
    }

    /**
     * The shared state and App.state are updated first and unconditionally, so they track the
     * service even when no request is pending. connectType is changed only while the UI is waiting
     * on a request, that is, while it is CONNECTING or DISCONNECTING.
     */
    @Override
    public void onStateChanged(BaseService.State state, String profileName, String msg) {
        // 更新全局 connectState 和应用状态
        ConnectActivity.Companion.setConnectState(state);
        App.state = state;

        // 获取当前连接类型（避免空指针）
        ConnectType connectType = activity.getViewModel().connectType.getValue();
        // connectType has no value until something sets it, for example onServiceReady; with null
        // there is no pending request to resolve.
        if (connectType == null) {
            return;
        }

        // 根据状态更新连接类型
        switch (connectType) {
            case CONNECTING:
                // 处理连接中状态
                switch (ConnectActivity.Companion.getConnectState()) {
                    // Connected while CONNECTING: the time saved here is what ConnectStateObserver
                    // reads back through getConnectTime to start its elapsed-time timer once
                    // connectType becomes CONNECT.
                    case Connected:
                        // 保存连接时间
                        long currentTime = System.currentTimeMillis();
                        AppPrefs.INSTANCE.setConnectTime(currentTime);

                        // 如果应用在前台，启动结果Activity
                        if (App.isAppInForeground()) {
                            activity.startActivity(new Intent(activity, ResultActivity.class));
                            activity.overridePendingTransition(0, 0); // 移除切换动画
                        } else {
                            AppPrefs.INSTANCE.setOldSelect(-1); // 标记选择状态
                        }
                        // 更新连接类型为 CONNECT
                        activity.getViewModel().connectType.setValue(ConnectType.CONNECT);
                        break;
                    // Stopped while still CONNECTING means the attempt ended without connecting,
                    // so a failure toast is shown and the UI returns to DISCONNECT.
                    case Stopped:
                        // 连接失败
                        Toast.makeText(activity, "Connected  Failed", Toast.LENGTH_SHORT).show();
                        // 更新连接类型为 DISCONNECT
                        activity.getViewModel().connectType.setValue(ConnectType.DISCONNECT);
                        break;
                    // Any other state leaves connectType at CONNECTING, so a later callback can
                    // still resolve the request.
                    default:
                        return;
                }
                break;

            // Only Stopped completes a disconnect; any other state leaves connectType at
            // DISCONNECTING.
            case DISCONNECTING:
                // 仅处理停止状态
                if (ConnectActivity.Companion.getConnectState() != BaseService.State.Stopped) {
                    return;
                }
                // 如果应用在前台，启动结果Activity
                if (App.isAppInForeground()) {
                    Intent intent = new Intent(activity, ResultActivity.class);
                    // The result screen gets isStop plus the byte totals that ConnectStateObserver
                    // last copied from traffic stats: the received total from startTime and the
                    // sent total from lastTime.
                    intent.putExtra("isStop", true);
                    intent.putExtra("downloadTotal", activity.startTime);
                    intent.putExtra("uploadTotal", activity.lastTime);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0); // 移除切换动画
                } else {
                    AppPrefs.INSTANCE.setOldSelect(-1); // 标记选择状态
                }
                // 更新连接类型为 DISCONNECT
                activity.getViewModel().connectType.setValue(ConnectType.DISCONNECT);
                break;
            default:
                // 其他连接类型不处理
                break;
        }
    }

    /**
     * Pushes each stats update into the view model's statusMessage LiveData. It is also passed to
     * ResultActivity's listener when one is registered; a null listener is skipped.
     */
    @Override
    public void onTrafficUpdated(long profileId, TrafficStats stats) {
        // 更新 ViewModel 的流量数据
        activity.getViewModel().statusMessage.setValue(stats);
        // 触发流量统计监听器
        Function1<? super TrafficStats, Unit> listener = ResultActivity.Companion.getTrafficStatsListener();
        if (listener != null) {
            listener.invoke(stats);
        }
    }

    /**
     * Latency, disconnect and binder-death events are ignored; state reaches the UI only through
     * onServiceReady and onStateChanged.
     */
    @Override
    public void onLatencyChanged(long profileId) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onBinderDied() {

    }
}

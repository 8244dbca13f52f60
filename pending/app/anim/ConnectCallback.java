package app.anim;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.download.AppPrefs;

import bd.l_2;

import com.download.allvideo.melteria.App;
import com.download.allvideo.melteria.helper.ConnectType;
import com.download.allvideo.melteria.models.connect.ConnectActivity;
import com.download.allvideo.melteria.models.connect.ResultActivity;
import com.github.shadowsocks.aidl.TrafficStats;

/**
 * Mirrors the service state into the static connectState, App.state and the activity's view model.
 */
public final class ConnectCallback implements q5.c_2.a_2 {

    public final ConnectActivity activity;

    public ConnectCallback(ConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(q5.a_2 service) {
        // 初始化 state 字段
        ConnectActivity.connectState = com.github.shadowsocks.bg.a_2.values()[service.getState()];
        // 初始化 App.state
        App.state = com.github.shadowsocks.bg.a_2.values()[service.getState()];
        // 更新 ViewModel 的 connectTypeData 为 "DISCONNECT" 或 "CONNECT"
        MutableLiveData<ConnectType> connectTypeData =
                activity.getViewModel().connectTypeData;
        connectTypeData.i(ConnectActivity.connectState.r ? ConnectType.CONNECT : ConnectType.DISCONNECT);
    }

    @Override
    public void d(com.github.shadowsocks.bg.a_2 state, String profileName, String msg) {
        // 更新全局 connectState 和应用状态
        ConnectActivity.connectState = state;
        App.state = state;

        // 获取当前连接类型（避免空指针）
        Object value = activity.getViewModel().connectTypeData.e_4;
        ConnectType connectType = (ConnectType) (value == LiveData.k ? null : value);
        // With no current ConnectType there is no transition to finish, so only the globals above
        // are updated.
        if (connectType == null) {
            return;
        }

        // 根据状态更新连接类型
        switch (connectType) {
            // Only transitions out of CONNECTING or DISCONNECTING are completed here. The type
            // must be set to one of these before the service starts or stops, otherwise Connected
            // and Stopped only update the globals.
            case CONNECTING:
                // 处理连接中状态
                switch (ConnectActivity.connectState) {
                    case Connected:
                        // 保存连接时间
                        long currentTime = System.currentTimeMillis();
                        // ConnectStateObserver hands this timestamp to ConnectTimer once the type
                        // becomes CONNECT.
                        AppPrefs.INSTANCE.setConnectTime(currentTime);

                        // 如果应用在前台，启动结果Activity
                        if (App.isAppInForeground()) {
                            activity.startActivity(new Intent(activity, ResultActivity.class));
                            activity.overridePendingTransition(0, 0); // 移除切换动画
                        } else {
                            AppPrefs.INSTANCE.setOldSelect(-1); // 标记选择状态
                        }
                        // 更新连接类型为 CONNECT
                        activity.getViewModel().connectTypeData.i(ConnectType.CONNECT);
                        break;
                    case Stopped:
                        // 连接失败
                        Toast.makeText(activity, "Connected  Failed", Toast.LENGTH_SHORT).show();
                        // 更新连接类型为 DISCONNECT
                        activity.getViewModel().connectTypeData.i(ConnectType.DISCONNECT);
                        break;
                    default:
                        // Any other state leaves the type at CONNECTING and waits for a later
                        // callback.
                        return;
                }
                break;

            case DISCONNECTING:
                // 仅处理停止状态
                if (ConnectActivity.connectState != com.github.shadowsocks.bg.a_2.Stopped) {
                    return;
                }
                // 如果应用在前台，启动结果Activity
                if (App.isAppInForeground()) {
                    Intent intent = new Intent(activity, ResultActivity.class);
                    intent.putExtra("isStop", true);
                    // startTime and lastTime hold the rx and tx totals written by the traffic
                    // observer, not times.
                    intent.putExtra("downloadTotal", activity.startTime);
                    intent.putExtra("uploadTotal", activity.lastTime);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0); // 移除切换动画
                } else {
                    AppPrefs.INSTANCE.setOldSelect(-1); // 标记选择状态
                }
                // 更新连接类型为 DISCONNECT
                activity.getViewModel().connectTypeData.i(ConnectType.DISCONNECT);
                break;
            default:
                // 其他连接类型不处理
                break;
        }
    }

    @Override
    public void k0(long profileId, TrafficStats stats) {
        // 更新 ViewModel 的流量数据
        activity.getViewModel().trafficData.i(stats);
        // 触发流量统计监听器
        l_2 listener = ResultActivity.trafficStatsListener;
        if (listener != null) {
            // ResultActivity receives the same stats only while its static listener is set.
            listener.m(stats);
        }
    }

    @Override
    public void X(long profileId) {

    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }
}

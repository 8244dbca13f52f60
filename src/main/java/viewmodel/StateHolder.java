package viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import app.download.ServerRegistry;
import app.ui.base.BaseViewModel;

import com.download.allvideo.melteria.bean.TrafficStateBean;
import com.download.allvideo.melteria.helper.ConnectType;
import com.github.shadowsocks.aidl.TrafficStats;

import kotlinx.coroutines.Job;

import server.ConnectInfo;

/**
 * View model of the connect screen: the connection type and the service's traffic as LiveData,
 * and what the screen shows (type, server, connected time, speeds) as observable fields.
 */
public final class StateHolder extends BaseViewModel {
    public final MutableLiveData<ConnectType> connectType = new MutableLiveData<>();
    /** The traffic figures the service reports. */
    public final MutableLiveData<TrafficStats> statusMessage = new MutableLiveData<>();

    /**
     * Shows DISCONNECT until the screen sets a type.
     */
    public final ObservableField<ConnectType> connectTypeField = new ObservableField<>(ConnectType.DISCONNECT);
    /**
     * Read once, when the view model is created; choosing another server later must also be set
     * here.
     */
    public final ObservableField<ConnectInfo> selectedServer = new ObservableField<>(ServerRegistry.selectedServer());
    /**
     * The same HH:mm:ss form ConnectTimer writes, shown until its first tick.
     */
    public final ObservableField<String> timeText = new ObservableField<>("00:00:00");
    public final ObservableField<TrafficStateBean> trafficState = new ObservableField<>(new TrafficStateBean());

    /** The running ConnectTimer, if any. */
    public Job connectJob;
}

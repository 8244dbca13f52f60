package viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.ui.base.BaseViewModel;

import com.download.allvideo.melteria.bean.TrafficStateBean;

import server.ConnectInfo;

/**
 * View model of the connection result screen.
 */
public final class HomeViewModel extends BaseViewModel {
    /**
     * Starts with an empty TrafficStateBean rather than null.
     */
    public final ObservableField<TrafficStateBean> trafficState = new ObservableField<>(new TrafficStateBean());
    /** True when the screen reports a disconnect, false for a connect. */
    public final ObservableBoolean selectedState = new ObservableBoolean();
    /**
     * Null until the screen sets a server; bindings must allow for that.
     */
    public final ObservableField<ConnectInfo> connectInfo = new ObservableField<>();
}

package app.vpn;

import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * The callback a {@link ShadowsocksConnection} registers with the service: passes each event on to
 * the connection's {@link ShadowsocksConnection.ConnectionCallback}, on the main thread.
 */
public final class ServiceCallback extends IShadowsocksServiceCallback.Stub {

    public final ShadowsocksConnection connection;

    public ServiceCallback(ShadowsocksConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onStateChanged(int state, String profileName, String errorMessage) {
        // The callback is read once per event; if it is cleared later, this event still goes to
        // the old one.
        ShadowsocksConnection.ConnectionCallback cb = connection.callback;
        if (cb == null) {
            return;
        }
        // The service sends the state's ordinal.
        BaseService.State serviceState = BaseService.State.values()[state];
        // The conversion runs on the binder thread, so an ordinal outside the enum throws there,
        // not on the main thread.
        onMain(() -> cb.onStateChanged(serviceState, profileName, errorMessage));
    }

    @Override
    public void onTrafficUpdated(long profileId, TrafficStats stats) {
        ShadowsocksConnection.ConnectionCallback cb = connection.callback;
        if (cb == null) {
            return;
        }
        onMain(() -> cb.onTrafficUpdated(profileId, stats));
    }

    @Override
    public void onLatencyChanged(long latency) {
        ShadowsocksConnection.ConnectionCallback cb = connection.callback;
        if (cb == null) {
            return;
        }
        onMain(() -> cb.onLatencyChanged(latency));
    }

    // Runs at once when already on the main thread, else as soon as the main thread is free.
    private static void onMain(Runnable event) {
        // GlobalScope ties delivery to no lifecycle: the event runs even if the receiving screen
        // has closed since.
        BuildersKt.launch(
                GlobalScope.INSTANCE,
                Dispatchers.getMain().getImmediate(),
                CoroutineStart.DEFAULT,
                (scope, continuation) -> {
                    event.run();
                    return Unit.INSTANCE;
                });
    }
}

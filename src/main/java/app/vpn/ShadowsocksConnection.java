package app.vpn;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Manages the binding lifecycle of the shadowsocks service and forwards its
 * events to a {@link ConnectionCallback}.
 *
 * <p>Lifecycle: implement {@link ServiceConnection} to receive
 * {@link #onServiceConnected} / {@link #onServiceDisconnected} from Android,
 * and {@link IBinder.DeathRecipient} to detect abnormal disconnects via
 * {@link #binderDied}.
 *
 * @see ConnectionCallback
 * @see ServiceCallback
 */
public final class ShadowsocksConnection
        implements ServiceConnection, IBinder.DeathRecipient {

    /**
     * Must be set before the service connects, because onServiceConnected calls it without a null
     * fallback.
     */
    public ConnectionCallback callback;

    public IShadowsocksService service;
    public boolean rebind;
    public boolean connecting;

    public boolean callbackRegistered;

    public final ServiceCallback serviceCallback;
    public long timeout;

    /**
     * When bit 0 of mask is set, the rebind argument is ignored and false is used. For example,
     * mask 1 gives false and mask 0 keeps the given value.
     */
    public ShadowsocksConnection(boolean rebind, int mask) {
        this.rebind = (mask & 1) != 0 ? false : rebind;
        this.serviceCallback = new ServiceCallback(this);
        // This is the default interval passed to setTrafficInterval, and a value of 0 or less
        // skips that call.
        this.timeout = 500L;
    }

    public ShadowsocksConnection() {
        this(false, 1);
    }

    public long getBandwidthTimeout() {
        return timeout;
    }

    /** Also applies the new interval to a bound service; 0 or less stops its traffic updates. */
    public void setBandwidthTimeout(long value) {
        IShadowsocksService svc = service;
        if (svc != null) {
            try {
                if (value > 0L) {
                    svc.setTrafficInterval(serviceCallback, value);
                } else {
                    svc.stopListeningForBandwidth(serviceCallback);
                }
            } catch (RemoteException ignored) {
            }
        }
        this.timeout = value;
    }

    /**
     * Binds to the service and reports to callback. The stand-in VPN core runs in this process, so
     * its binder is handed over on the main looper, as a bound service's would arrive.
     */
    public void connect(Context context, ConnectionCallback callback) {
        if (connecting) {
            return;
        }
        connecting = true;
        this.callback = callback;
        final ComponentName name = new ComponentName(context, BaseService.class);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connecting && this.callback == callback) {
                onServiceConnected(name, BaseService.engine);
            }
        });
    }

    /** Unbinds: the callback gets no more events. */
    public void disconnect(Context context) {
        IShadowsocksService svc = service;
        if (svc != null) {
            try {
                if (callbackRegistered) {
                    svc.unregisterCallback(serviceCallback);
                }
                svc.stopListeningForBandwidth(serviceCallback);
            } catch (RemoteException ignored) {
            }
        }
        callbackRegistered = false;
        connecting = false;
        service = null;
        callback = null;
    }

    // ── DeathRecipient ───────────────────────────────────────────────────
    @Override
    public void binderDied() {
        // Clearing the flag lets the next onServiceConnected register again without failing its
        // check.
        service = null;
        callbackRegistered = false;
        if (callback != null) {
            ConnectionCallback cb = callback;
            // onBinderDied runs in a coroutine, not on the thread that delivered the death notice.
            BuildersKt.launch(
                    GlobalScope.INSTANCE,
                    Dispatchers.getMain().getImmediate(),
                    CoroutineStart.DEFAULT,
                    new ConnectionDeathHandler(cb, null));
        }
    }

    // ── ServiceConnection ────────────────────────────────────────────────
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        Intrinsics.checkNotNullParameter(binder, "binder");

        IShadowsocksService svc;
        int desc = IShadowsocksService.Stub.FLAG_NONE;
        IInterface iface = binder.queryLocalInterface("com.github.shadowsocks.aidl.IShadowsocksService");
        if (iface == null || !(iface instanceof IShadowsocksService)) {
            svc = new IShadowsocksService.Stub.Proxy(binder);
        } else {
            svc = (IShadowsocksService) iface;
        }

        this.service = svc;

        try {
            if (rebind) {
                // Death is watched only when rebind is true, and otherwise binderDied is never
                // called.
                binder.linkToDeath(this, 0);
            }
            boolean alreadyRegistered = callbackRegistered;
            // Throws if a callback is still registered, for example on a second connect with no
            // disconnect or binder death in between.
            if (!(true ^ alreadyRegistered)) {
                throw new IllegalStateException("Check failed.".toString());
            }
            svc.registerCallback(serviceCallback);
            callbackRegistered = true;

            long timeout = this.timeout;
            if (timeout > 0L) {
                svc.setTrafficInterval(serviceCallback, timeout);
            }
        } catch (RemoteException ignored) {
        }

        // A failed registration is ignored, so onServiceReady still runs even when
        // callbackRegistered stayed false.
        ConnectionCallback connectionCallback = callback;
        Intrinsics.checkNotNull(connectionCallback);
        connectionCallback.onServiceReady(svc);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        IShadowsocksService svc = service;
        // Unregisters only after a successful registration. The listener gets onDisconnected while
        // service is still set, and service is cleared afterwards.
        if (svc != null && callbackRegistered) {
            try {
                svc.unregisterCallback(serviceCallback);
            } catch (RemoteException ignored) {}
        }
        callbackRegistered = false;

        ConnectionCallback cb = callback;
        if (cb != null) {
            cb.onDisconnected();
        }
        service = null;
    }

    // ────────────────────────────────────────────────────────────────────
    //  Callback interface (nested)
    // ────────────────────────────────────────────────────────────────────

    /**
     * Callback interface for shadowsocks service lifecycle events.
     */
    public interface ConnectionCallback {
        /** Called when the service state changes. */
        void onStateChanged(BaseService.State state, String profileName, String msg);

        /** Called on each traffic update. */
        void onTrafficUpdated(long uid, TrafficStats stats);

        /** Called when the service binder dies. */
        void onBinderDied();

        /** Called when the service disconnects. */
        void onDisconnected();

        /** Called when the latency changes. */
        void onLatencyChanged(long latency);

        /** Called once the service is bound. */
        void onServiceReady(IShadowsocksService service);
    }
}

/*
 * Defines the callback contract a service uses to push state, traffic and latency events, together
 * with the Binder code for both sides. Stub receives transactions and unpacks each code into the
 * matching abstract method. Proxy, returned by asInterface when the binder is not local, packs the
 * arguments into a Parcel and sends them oneway. Both sides must agree on the descriptor string,
 * on codes 1 to 3 and on the field order inside each parcel.
 */
package app.vpn;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.github.shadowsocks.aidl.TrafficStats;

/**
 * Client-side callback interface from the shadowsocks service.
 *
 * <p>Abstract members:
 * <ul>
 *   <li>{@link #onStateChanged} — state change notification</li>
 *   <li>{@link #onTrafficUpdated} — traffic statistics update</li>
 *   <li>{@link #onLatencyChanged} — latency update</li>
 * </ul>
 *
 * @see Stub.Proxy
 * @see Stub
 */
public interface IShadowsocksServiceCallback extends IInterface {

    /** Called when the service state changes. */
    void onStateChanged(int state, String profileName, String errorMessage) throws RemoteException;

    /** Called with traffic statistics. */
    void onTrafficUpdated(long profileId, TrafficStats stats);

    /** Called when the latency changes. */
    void onLatencyChanged(long latency) throws RemoteException;

    /**
     * Stub — server-side binder skeleton.
     *
     * <p>Transaction codes:
     * <ul>
     *   <li>1 — {@link #onStateChanged}</li>
     *   <li>2 — {@link #onTrafficUpdated}</li>
     *   <li>3 — {@link #onLatencyChanged}</li>
     * </ul>
     */
    abstract class Stub extends Binder implements IShadowsocksServiceCallback {

        public static final int FLAG_NONE = 0;

        public Stub() {
            // Registering the descriptor makes queryLocalInterface return this object to callers
            // in the same process.
            attachInterface(this, "com.github.shadowsocks.aidl.IShadowsocksServiceCallback");
        }

        /**
         * A null binder yields null. A binder from this process returns the Stub itself, so calls
         * skip parceling. Any other binder is wrapped in a Proxy.
         */
        public static IShadowsocksServiceCallback asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface("com.github.shadowsocks.aidl.IShadowsocksServiceCallback");
            if (local != null && local instanceof IShadowsocksServiceCallback) {
                return (IShadowsocksServiceCallback) local;
            }
            return new Proxy(binder);
        }

        @Override public IBinder asBinder() { return this; }

        /**
         * Reads the arguments in exactly the order Proxy writes them. No reply is written because
         * every Proxy call is oneway.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == IBinder.INTERFACE_TRANSACTION) {
                // Answers the framework's descriptor query so callers can confirm which interface
                // this is.
                reply.writeString("com.github.shadowsocks.aidl.IShadowsocksServiceCallback");
                return true;
            }
            switch (code) {
                case 1: {
                    data.enforceInterface("com.github.shadowsocks.aidl.IShadowsocksServiceCallback");
                    onStateChanged(data.readInt(), data.readString(), data.readString());
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.github.shadowsocks.aidl.IShadowsocksServiceCallback");
                    long profileId = data.readLong();
                    // A leading int marks whether stats follow: nonzero means a parcelled
                    // TrafficStats comes next, zero means null. This mirrors the marker written at
                    // 795.
                    TrafficStats stats = (data.readInt() != 0)
                            ? TrafficStats.CREATOR.createFromParcel(data)
                            : null;
                    onTrafficUpdated(profileId, stats);
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.github.shadowsocks.aidl.IShadowsocksServiceCallback");
                    onLatencyChanged(data.readLong());
                    return true;
                }
                default:
                    // Unknown codes fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side proxy — delegates calls to the remote callback via
         * oneway transactions.
         */
        public static class Proxy implements IShadowsocksServiceCallback {

            public IBinder remote;

            public Proxy(IBinder remote) { this.remote = remote; }

            @Override
            public IBinder asBinder() { return remote; }

            /** Transaction code 1 — notifies a state change (oneway). */
            @Override
            public void onStateChanged(int state, String profileName, String errorMessage) throws RemoteException {
                // No reply parcel is used because a oneway transact returns without waiting for
                // the receiver.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.github.shadowsocks.aidl.IShadowsocksServiceCallback");
                    data.writeInt(state);
                    data.writeString(profileName);
                    data.writeString(errorMessage);
                    // The boolean result of transact is not acted on.
                    if (!remote.transact(1, data, null, IBinder.FLAG_ONEWAY)) {
                        int flag = FLAG_NONE;
                    }
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }

            /** Transaction code 2 — sends traffic statistics (oneway). */
            @Override
            public void onTrafficUpdated(long profileId, TrafficStats stats) {
                // onTrafficUpdated declares no RemoteException, so any throwable is rethrown
                // unchecked through sneakyThrow.
                try {
                    Parcel data = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.github.shadowsocks.aidl.IShadowsocksServiceCallback");
                        data.writeLong(profileId);
                        // Writes the marker 1 followed by the stats, or a lone 0 for null. The
                        // receiver relies on this to decide whether to read a TrafficStats.
                        if (stats != null) {
                            data.writeInt(1);
                            stats.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        if (!remote.transact(2, data, null, IBinder.FLAG_ONEWAY)) {
                            int flag = FLAG_NONE;
                        }
                    } finally {
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            /** Transaction code 3 — notifies a latency change (oneway). */
            @Override
            public void onLatencyChanged(long latency) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.github.shadowsocks.aidl.IShadowsocksServiceCallback");
                    data.writeLong(latency);
                    if (!remote.transact(3, data, null, IBinder.FLAG_ONEWAY)) {
                        int flag = FLAG_NONE;
                    }
                } finally {
                    data.recycle();
                }
            }

            // Rethrows a checked exception from a method that does not declare it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // Because of erasure the cast is never checked, so a checked exception propagates
                // without being declared. The RuntimeException return type lets callers write it
                // as a throw statement.
                throw (T) thrown;
            }
        }
    }
}

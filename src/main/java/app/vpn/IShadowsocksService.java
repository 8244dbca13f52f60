package app.vpn;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the shadowsocks service.
 *
 * <p>Abstract members:
 * <ul>
 *   <li>{@link #getState()} — current service state</li>
 *   <li>{@link #registerCallback} — registers a callback for state/traffic events</li>
 *   <li>{@link #unregisterCallback} — unregisters a previously registered callback</li>
 *   <li>{@link #setTrafficInterval} — configures traffic updates for a callback</li>
 * </ul>
 *
 * @see Stub.Proxy
 * @see Stub
 */
public interface IShadowsocksService extends IInterface {

    /** Returns the current service state. */
    int getState();

    /** Registers a callback for state change and traffic update events. */
    void registerCallback(IShadowsocksServiceCallback cb) throws RemoteException;

    /** Unregisters a previously registered callback. */
    void unregisterCallback(IShadowsocksServiceCallback cb) throws RemoteException;

    /**
     * Sets the interval for traffic updates sent to the callback.
     *
     * @param interval update interval
     */
    void setTrafficInterval(IShadowsocksServiceCallback cb, long interval) throws RemoteException;

    /** Returns the name of the profile the service runs. */
    String getProfileName() throws RemoteException;

    /** Stops the traffic updates of the callback. */
    void stopListeningForBandwidth(IShadowsocksServiceCallback cb) throws RemoteException;

    /**
     * Stub — server-side binder skeleton.
     *
     * <p>Transaction codes:
     * <ul>
     *   <li>1 — {@link #getState()}</li>
     *   <li>2 — returns a string from the service</li>
     *   <li>3 — {@link #registerCallback}</li>
     *   <li>4 — {@link #setTrafficInterval}</li>
     *   <li>5 — passes a callback to the service without a reply</li>
     *   <li>6 — {@link #unregisterCallback}</li>
     * </ul>
     */
    abstract class Stub extends Binder implements IShadowsocksService {

        /**
         * A flags value of 0 makes a two-way call that waits for the reply.
         */
        public static final int FLAG_NONE = 0;

        public Stub() {
            // This descriptor must match the token each proxy writes, and enforceInterface rejects
            // calls that carry another token.
            attachInterface(this, "com.github.shadowsocks.aidl.IShadowsocksService");
        }

        @Override public IBinder asBinder() { return this; }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("com.github.shadowsocks.aidl.IShadowsocksService");
                return true;
            }
            // Each case casts this to r5.a_2, so every concrete Stub must be of that type or the
            // call throws ClassCastException.
            switch (code) {
                case 1: {
                    data.enforceInterface("com.github.shadowsocks.aidl.IShadowsocksService");
                    int state = this.getState();
                    reply.writeNoException();
                    reply.writeInt(state);
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.github.shadowsocks.aidl.IShadowsocksService");
                    String text = this.getProfileName();
                    reply.writeNoException();
                    reply.writeString(text);
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.github.shadowsocks.aidl.IShadowsocksService");
                    IShadowsocksServiceCallback cb = IShadowsocksServiceCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(cb);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.github.shadowsocks.aidl.IShadowsocksService");
                    IShadowsocksServiceCallback cb = IShadowsocksServiceCallback.Stub.asInterface(data.readStrongBinder());
                    long interval = data.readLong();
                    this.setTrafficInterval(cb, interval);
                    reply.writeNoException();
                    return true;
                }
                // Cases 5 and 6 write nothing to reply, which matches the oneway
                // unregisterCallback proxy.
                case 5: {
                    data.enforceInterface("com.github.shadowsocks.aidl.IShadowsocksService");
                    IShadowsocksServiceCallback cb = IShadowsocksServiceCallback.Stub.asInterface(data.readStrongBinder());
                    this.stopListeningForBandwidth(cb);
                    return true;
                }
                case 6: {
                    data.enforceInterface("com.github.shadowsocks.aidl.IShadowsocksService");
                    IShadowsocksServiceCallback cb = IShadowsocksServiceCallback.Stub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(cb);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side proxy — delegates calls to the remote {@link IShadowsocksService}.
         */
        public static class Proxy implements IShadowsocksService {

            public IBinder remote;

            public Proxy(IBinder remote) { this.remote = remote; }

            @Override
            public IBinder asBinder() { return remote; }

            /** Transaction code 1 — returns the current service state. */
            @Override
            public int getState() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.github.shadowsocks.aidl.IShadowsocksService");
                        // The transact result is ignored, but readException still rethrows any
                        // exception the service reported.
                        if (!remote.transact(1, data, reply, FLAG_NONE)) {
                            int flag = FLAG_NONE;
                        }
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        // Both parcels are recycled even when transact or readException throws.
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    // RemoteException passes through unchanged even though getState declares none.
                    throw sneakyThrow(thrown);
                }
            }

            /** Transaction code 3 — registers a callback for state/traffic events. */
            @Override
            public void registerCallback(IShadowsocksServiceCallback cb) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.github.shadowsocks.aidl.IShadowsocksService");
                    // cb is cast to IShadowsocksServiceCallback.Stub, so only a local Stub or null
                    // may be passed, and a Proxy throws ClassCastException.
                    data.writeStrongBinder(cb != null ? (IShadowsocksServiceCallback.Stub) cb : null);
                    if (!remote.transact(3, data, reply, FLAG_NONE)) {
                        int flag = FLAG_NONE;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /** Transaction code 6 — unregisters a previously registered callback (oneway). */
            @Override
            public void unregisterCallback(IShadowsocksServiceCallback cb) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.github.shadowsocks.aidl.IShadowsocksService");
                    data.writeStrongBinder(cb != null ? (IShadowsocksServiceCallback.Stub) cb : null);
                    // As a oneway call, it returns without waiting and has no reply parcel, so
                    // exceptions on the service side are never reported here.
                    if (!remote.transact(6, data, null, IBinder.FLAG_ONEWAY)) {
                        int flag = FLAG_NONE;
                    }
                } finally {
                    data.recycle();
                }
            }

            /** Transaction code 4 — sets the callback's traffic update interval. */
            @Override
            public void setTrafficInterval(IShadowsocksServiceCallback cb, long interval) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.github.shadowsocks.aidl.IShadowsocksService");
                    data.writeStrongBinder(cb != null ? (IShadowsocksServiceCallback.Stub) cb : null);
                    // The write order here (binder, then long) must match the read order in case 4
                    // of onTransact.
                    data.writeLong(interval);
                    if (!remote.transact(4, data, reply, FLAG_NONE)) {
                        int flag = FLAG_NONE;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /** Transaction code 2 — returns the name of the profile the service runs. */
            @Override
            public String getProfileName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.github.shadowsocks.aidl.IShadowsocksService");
                    remote.transact(2, data, reply, FLAG_NONE);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /** Transaction code 5 — stops the callback's traffic updates (oneway). */
            @Override
            public void stopListeningForBandwidth(IShadowsocksServiceCallback cb) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.github.shadowsocks.aidl.IShadowsocksService");
                    data.writeStrongBinder(cb != null ? (IShadowsocksServiceCallback.Stub) cb : null);
                    remote.transact(5, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            // Rethrows a checked exception from a method that does not declare it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The unchecked cast throws the original throwable as it is, and the return type
                // lets callers write throw.
                throw (T) thrown;
            }
        }
    }
}

// Stand-in for the shadowsocks-android core library's com.github.shadowsocks.bg.BaseService (the
// VPN service; its tunnel is native, device-level code that can't run on the JVM). Kept: the State
// enum. In place of the service: one plain engine, run on main-looper handlers, that answers the
// app's own binder interface app.vpn.IShadowsocksService: Stopped -> Connecting -> Connected (or
// -> Stopping -> Stopped with a message when the start fails), traffic reports every interval the
// listeners ask for while connected, Stopping -> Stopped on stop. No packets are moved.
package com.github.shadowsocks.bg

import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.vpn.IShadowsocksService
import app.vpn.IShadowsocksServiceCallback
import com.github.shadowsocks.Core
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.preference.DataStore

object BaseService {
    /** States of the service; their ordinals cross the binder, so the order must stay. */
    enum class State(val canStop: Boolean = false) {
        Idle,
        Connecting(true),
        Connected(true),
        Stopping,
        Stopped;

        val connecting: Boolean get() = this == Connecting
    }

    /** The service of this process; Core.startService()/stopService() drive it. */
    @JvmField
    val engine = Binder()

    class Binder internal constructor() : IShadowsocksService.Stub() {
        private val handler = Handler(Looper.getMainLooper())
        private val callbacks = ArrayList<IShadowsocksServiceCallback>()
        /** Bandwidth listeners by callback binder: the callback and its report interval in ms. */
        private val listeners = LinkedHashMap<IBinder, Pair<IShadowsocksServiceCallback, Long>>()
        private var failMessage: String? = null
        private var profileId = 0L
        private var traffic = TrafficStats()
        /** Traffic rates (bytes per second) reported while connected; tests may set others. */
        private var txRate = 2048L
        private var rxRate = 8192L

        /** Current state (getState() gives its ordinal). */
        var currentState = State.Stopped
            private set

        /** How many starts were asked for. */
        var startCount = 0
            private set

        /** Time from Connecting to Connected (or to the failure). */
        var connectDelayMs = 1000L

        /** Time from Stopping to Stopped. */
        var stopDelayMs = 300L

        /** Makes the next start end in Stopped with [message], as a tunnel that fails to come up. */
        fun failNextStart(message: String) {
            failMessage = message
        }

        /** Sets the rates (bytes per second) the next traffic reports give. */
        fun setTraffic(txRate: Long, rxRate: Long) {
            this.txRate = txRate
            this.rxRate = rxRate
        }

        /** Back to a stopped service with no callbacks, for a fresh test. */
        fun reset() {
            handler.removeCallbacksAndMessages(null)
            callbacks.clear()
            listeners.clear()
            failMessage = null
            profileId = 0
            traffic = TrafficStats()
            txRate = 2048
            rxRate = 8192
            currentState = State.Stopped
            startCount = 0
            connectDelayMs = 1000
            stopDelayMs = 300
        }

        override fun getState() = currentState.ordinal

        override fun getProfileName(): String = Core.currentProfile?.main?.name ?: "Idle"

        override fun registerCallback(cb: IShadowsocksServiceCallback) {
            if (callbacks.none { it.asBinder() == cb.asBinder() }) callbacks.add(cb)
        }

        override fun unregisterCallback(cb: IShadowsocksServiceCallback) {
            callbacks.removeAll { it.asBinder() == cb.asBinder() }
            stopListeningForBandwidth(cb)
        }

        override fun setTrafficInterval(cb: IShadowsocksServiceCallback, interval: Long) {
            listeners[cb.asBinder()] = cb to interval
            if (currentState == State.Connected) cb.onTrafficUpdated(profileId, traffic.copy())
            restartTicker()
        }

        override fun stopListeningForBandwidth(cb: IShadowsocksServiceCallback) {
            listeners.remove(cb.asBinder())
            restartTicker()
        }

        internal fun start() {
            if (currentState.canStop) return
            startCount++
            val failure = failMessage ?: if (Core.currentProfile == null) "No profile selected" else null
            failMessage = null
            profileId = DataStore.profileId
            changeState(State.Connecting)
            handler.postDelayed({
                if (failure != null) {
                    changeState(State.Stopping)
                    changeState(State.Stopped, failure)
                } else {
                    traffic = TrafficStats()
                    changeState(State.Connected)
                    restartTicker()
                }
            }, connectDelayMs)
        }

        internal fun stop() {
            if (!currentState.canStop) return
            // Drops a pending Connected and the traffic reports.
            handler.removeCallbacksAndMessages(null)
            changeState(State.Stopping)
            handler.postDelayed({ changeState(State.Stopped) }, stopDelayMs)
        }

        private fun changeState(state: State, msg: String? = null) {
            if (currentState == state && msg == null) return
            currentState = state
            val name = getProfileName()
            for (cb in ArrayList(callbacks)) cb.onStateChanged(state.ordinal, name, msg)
        }

        private val ticker = object : Runnable {
            override fun run() {
                val interval = tickInterval()
                traffic.txRate = txRate
                traffic.rxRate = rxRate
                // Totals come from the set rates, not from real traffic: rx 8192 B/s over a 500 ms
                // tick adds 4096.
                traffic.txTotal += txRate * interval / 1000
                traffic.rxTotal += rxRate * interval / 1000
                for ((cb, _) in ArrayList(listeners.values)) cb.onTrafficUpdated(profileId, traffic.copy())
                handler.postDelayed(this, interval)
            }
        }

        /** The shortest interval a listener asked for; traffic is counted even with none listening. */
        private fun tickInterval() = listeners.values.map { it.second }.filter { it > 0 }.minOrNull() ?: 1000L

        private fun restartTicker() {
            handler.removeCallbacks(ticker)
            if (currentState == State.Connected) handler.postDelayed(ticker, tickInterval())
        }
    }
}

/*
 * Tracks whether the device has a working connection for an activity and reports changes to a
 * listener. The lifecycle drives it: onCreate gets the ConnectivityManager and a main-thread
 * handler, onStart registers, onStop unregisters and reports disconnected, and onDestroy drops all
 * references. Above platform level O, a default-network callback probes a fixed host with a TCP
 * connect whenever capabilities change, stores the result and posts changes through the supplied
 * handler. If the probe disagrees with the system's validated flag, the callback is unregistered
 * and registered again 300 ms later. At O and below, a connectivity broadcast receiver asks the
 * ConnectivityManager directly and calls the listener from onReceive.
 */
package tv.perception.android.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.support.Logger

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketAddress

import tv.perception.android.waterloo.WaterlooActivity

/**
 * A null listener means nothing is reported. On the callback path, a null handler has the same
 * effect.
 */
class NetworkMonitor(
    activity: WaterlooActivity?,
    networkStateListener: NetworkStateListener?,
    handler: Handler?
) : DefaultLifecycleObserver {

    private var activity: WaterlooActivity? = activity
    private var connectivityManager: ConnectivityManager? = null
    private var handler: Handler? = handler
    private var listener: NetworkStateListener? = networkStateListener
    private var mainHandler: Handler? = null
    /**
     * Read only on the callback path. It is written under the monitor's lock and marked volatile,
     * so readers on other threads see the latest value without locking.
     */
    @Volatile
    private var lastConnected: Boolean = false

    /**
     * The check is strictly greater than O, so O itself still uses the broadcast receiver.
     */
    private val useNewApi = Build.VERSION.SDK_INT > Build.VERSION_CODES.O

    companion object {
        /** Host and port probed for reachability: settings, so runs can point them elsewhere. */
        @JvmField
        var reachabilityHost: String = "reachability.example"

        /**
         * Only a TCP connect is attempted on this port; no data is sent.
         */
        @JvmField
        var reachabilityPort: Int = 443
    }

    interface NetworkStateListener {
        fun onNetworkStateChanged(connected: Boolean)
    }

    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Logger.log("[NET][BroadcastReceiver] onReceive() isNetworkConnected=${isNetworkConnected()}")
            // Calls the listener on every broadcast, even when the state is unchanged, and does
            // not go through the handler.
            listener?.onNetworkStateChanged(isNetworkConnected())
        }
    }

    class NetworkStateCallback(private val monitor: NetworkMonitor) :
        ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            Logger.log("[NET][NetworkCallback] onAvailable")
        }

        /**
         * Runs on the system's callback thread and blocks there during the probe, whose connect
         * alone may wait up to 2000 ms.
         */
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            Logger.log("[NET][NetworkCallback] onCapabilitiesChanged")

            val isNetworkConnected = monitor.isHostReachable(reachabilityHost, reachabilityPort, 2000)
            // Only the probe result is stored and reported; this system flag only decides whether
            // to re-register.
            val isNetworkConnectedSystem =
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

            Logger.log("[NET][NetworkCallback] isNetworkConnected=${isNetworkConnected}")

            /**
             * the system's network state differs from the actual reachability of the host,
             * so we unregister the network callback and register it again
             */
            if (isNetworkConnected != isNetworkConnectedSystem) {
                Logger.log("[NET][NetworkCallback] actual and system's network states are different, register callback again")

                try {
                    // Unregistering a callback that is not registered throws
                    // IllegalArgumentException, which is logged and ignored here.
                    monitor.connectivityManager?.unregisterNetworkCallback(this)
                } catch (ex: IllegalArgumentException) {
                    Logger.logException(ex)
                }

                // Clearing pending messages first leaves at most one re-registration queued, so
                // bursts of capability changes don't pile up.
                monitor.mainHandler?.removeCallbacksAndMessages(null)
                monitor.mainHandler?.postDelayed(RegisterCallbackTask(monitor, this), 300)
            }

            // Runs whether or not a re-registration was scheduled.
            monitor.setAndNotifyNetworkChanged(isNetworkConnected)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            Logger.log("[NET][NetworkCallback] onLost")
            // Loss of the default network is reported as disconnected without probing.
            monitor.setAndNotifyNetworkChanged(false)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            Logger.log("[NET][NetworkCallback] onUnavailable")
        }

        /**
         * A fresh registration makes the system report the current default network again, which
         * runs the probe once more.
         */
        class RegisterCallbackTask(
            private val monitor: NetworkMonitor,
            private val callback: NetworkStateCallback
        ) : Runnable {
            override fun run() {
                monitor.connectivityManager?.registerDefaultNetworkCallback(callback)
            }
        }

    }

    private val networkCallback = NetworkStateCallback(this)

    /**
     * Resolves the host, then tries a TCP connect with the timeout in milliseconds. Any exception,
     * such as a failed lookup or a timeout, yields false. The socket is closed in every case, so
     * even a successful probe leaves no connection open.
     */
    private fun isHostReachable(host: String?, port: Int, timeout: Int): Boolean {
        var socket: Socket? = null
        return try {
            socket = Socket()
            val address = InetAddress.getByName(host)
            val socketAddress: SocketAddress = InetSocketAddress(address, port)
            socket.connect(socketAddress, timeout)
            socket.isConnected
        } catch (e: Exception) {
            Logger.log("[NET] Exception thrown while trying to check if $host:$port is reachable")
            Logger.logException(e)
            false
        } finally {
            socket?.close()
        }
    }

    /**
     * Synchronized so that the comparison and the write of lastConnected happen as one step when
     * callbacks and lifecycle calls overlap. On the broadcast path the comparison uses the live
     * system state, and lastConnected is written but never read.
     */
    @Synchronized
    private fun setAndNotifyNetworkChanged(newState: Boolean) {
        Logger.log("[NET] maybeSetAndNotifyNetworkChanged: currentState=${isNetworkConnected()} newState=$newState")
        // The listener is notified only when the state changes, and is told newState. With no
        // handler, the state is stored but nobody is told.
        if (isNetworkConnected() != newState) {
            lastConnected = newState
            // receive network state changed from NetworkCallback on non-ui thread
            // so we run the listener with handler, so the listener runs on the handler's thread
            handler?.post {
                // newState is captured here, so the listener gets this change's value even if
                // another change arrives before the post runs.
                listener?.onNetworkStateChanged(newState)
            }
        }
    }

    /**
     * Relies on onCreate having set connectivityManager; without it, the null check skips callback
     * registration.
     */
    private fun registerNetwork() {
        if (useNewApi) {
            Logger.log("[NET] register networkCallback")
            // registering callback to listen on default network changes
            connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        } else {
            Logger.log("[NET] register networkStateBroadcastReceiver")
            activity?.registerReceiver(
                networkReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
    }

    private fun unregisterNetwork() {
        if (useNewApi) {
            Logger.log("[NET] unregister networkCallback")
            try {
                connectivityManager?.unregisterNetworkCallback(networkCallback)
            } catch (ex: IllegalArgumentException) {
                Logger.logException(ex)
            }
        } else {
            Logger.log("[NET] unregister networkStateBroadcastReceiver")
            // Unregistering a receiver that is not registered throws, so this depends on onStart
            // having run first.
            activity?.unregisterReceiver(networkReceiver)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Logger.log("[NET][Lifecycle] onCreate() useNewApi=${useNewApi}")
        // Used only for delayed re-registration, and kept separate from the listener's handler.
        mainHandler = Handler(Looper.getMainLooper())
        connectivityManager = activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Logger.log("[NET][Lifecycle] onStart()")
        registerNetwork()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Logger.log("[NET][Lifecycle] onStop()")
        // A re-registration still waiting would register the callback while stopped; onStart
        // registers it again.
        mainHandler?.removeCallbacksAndMessages(null)
        unregisterNetwork()
        // On the callback path this clears lastConnected. After the next onStart, the first
        // successful probe therefore counts as a change and is reported.
        setAndNotifyNetworkChanged(false)
    }

    /**
     * After this, the null-safe calls in callbacks and the receiver find nothing to act on.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.log("[NET][Lifecycle] onDestroy()")
        connectivityManager = null
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
        activity = null
        listener = null
        handler = null
    }

    /**
     * On the callback path this returns the last stored probe result, not a live check. On the
     * broadcast path it asks the system each time and treats no active network as false.
     */
    fun isNetworkConnected(): Boolean {
        return if (useNewApi) {
            lastConnected
        } else {
            val activeNetwork: NetworkInfo? = connectivityManager?.activeNetworkInfo
            return activeNetwork?.isConnected ?: false
        }
    }

}

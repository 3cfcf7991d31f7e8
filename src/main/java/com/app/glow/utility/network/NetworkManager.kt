package com.app.glow.utility.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import com.app.glow.utility.utils.Utils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * A manager for network connectivity monitoring and periodic network checks.
 */
object NetworkManager {

    private const val MINIMUM_SPEED_THRESHOLD_KBS = 5
    private const val CONNECTIVITY_CHECK_INTERVAL = 10_000L // Interval between checks in milliseconds.

    private var isRetrying = false // Flag to track if the retry process is ongoing.
    internal var isNetworkLostCalled = false // Flag to track if network lost is called.
    internal var isDefaultNetworkLostCalled = false // Flag to track if default network lost is called.

    private val scopeIO = CoroutineScope(Dispatchers.IO) // Coroutine scope for background tasks.
    internal val scopeMain = CoroutineScope(Dispatchers.Main) // Coroutine scope for main tasks.
    private var connectivityCheckJob: Job? = null // Job reference for periodic connectivity checks.

    internal lateinit var connectivityManager: ConnectivityManager // ConnectivityManager for network operations.

    private var isShowLog = true // Flag to control logging output.
    internal var listener: NetworkConnectionListener? = null // Listener for network connectivity updates.

    // Registered callbacks, kept so they can be unregistered later.
    private var defaultNetworkCallback: ConnectivityManager.NetworkCallback? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    // Using AtomicBoolean for thread-safe network availability tracking
    var isNetworkAvailable = AtomicBoolean(false) // Atomic flag to track network availability state.

    /**
     * Initializes the NetworkManager with the given context.
     *
     * @param context The context used to obtain the connectivity service.
     */
    fun init(
        context: Context
    ) {
        // Must run before any other member is used, since connectivityManager is lateinit and
        // reading it earlier throws UninitializedPropertyAccessException.
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Sets the network connectivity listener.
     *
     * @param listener The listener to be notified of connectivity updates.
     */
    fun setNetworkListener(listener: NetworkConnectionListener) {
        this.listener = listener
    }

    /**
     * Starts monitoring network connectivity changes.
     */
    fun startMonitoring() {
        // Transport types in one request are alternatives, so this matches either a cellular or a
        // Wi-Fi network.
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()

        // Listeners start from "offline"; true is only sent once a network passes validation in
        // retryIfNetworkNotOnline or the periodic check.
        listener?.onConnectionUpdate(false) // Notify listener of initial state.

        // Register default network callback for API >= N
        if (Utils.isAndroidVersion_7_0()) {
            // This callback only reports losses; available networks are handled by the request
            // callback below.
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onLost(network: Network) {
                    isDefaultNetworkLostCalled = true
                    onLostNetwork(network)
                }
            }
            defaultNetworkCallback = callback
            connectivityManager.registerDefaultNetworkCallback(callback)
        }

        // Register network callback for specific network requests
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                onAvailableNetwork(network)
            }

            override fun onLost(network: Network) {
                isNetworkLostCalled = true
                if (!Utils.isAndroidVersion_7_0()) isDefaultNetworkLostCalled = true
                onLostNetwork(network)
            }
        }
        networkCallback = callback
        connectivityManager.registerNetworkCallback(networkRequest, callback)
    }

    /**
     * Stops monitoring network connectivity changes.
     */
    fun stopMonitoring() {
        Log.d("AdGlow", "Monitoring Stop")
        scopeIO.coroutineContext.cancelChildren()
        isRetrying = false
        // References are cleared after unregistering, so a second call does nothing instead of
        // unregistering the same callback twice.
        defaultNetworkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        defaultNetworkCallback = null
        networkCallback = null
    }

    /**
     * Retries network connectivity checks if the network is not online.
     */
    internal suspend fun retryIfNetworkNotOnline(network: Network) {
        var retryCount = 0
        val maxRetries = 4 // Maximum number of retries
        val retryInterval = 1500L // Interval between retries in milliseconds

        // Checks run at roughly 0, 1.5, 3 and 4.5 s, and one more delay follows the last check, so
        // "offline" is reported after about 6 s.
        while (retryCount < maxRetries) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            // VALIDATED means the system has confirmed internet access, which is stronger than the
            // INTERNET capability tested on arrival.
            val isOnline = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true

            if (isOnline) {
                showLog("Network Is Online")
                isNetworkAvailable.set(true)
                scopeMain.launch { listener?.onConnectionUpdate(true) }
                return
            }

            showLog("Network Is Not Online. Retrying...")
            retryCount++
            delay(retryInterval)
        }

        showLog("Exceeded maximum retries. Network is still not online.")
        isNetworkAvailable.set(false)
        scopeMain.launch { listener?.onConnectionUpdate(false) }
        startPeriodicConnectivityCheck()
    }

    /**
     * Starts periodic connectivity checks.
     */
    internal fun startPeriodicConnectivityCheck() {
        showLog("Periodic Connectivity Check start")
        // Only one check loop runs at a time; a new start replaces the previous one.
        connectivityCheckJob?.cancel() // Cancel any existing job
        connectivityCheckJob = scopeIO.launch {
            while (isActive) {
                // The delay comes first, so the first check happens 10 s after starting.
                delay(CONNECTIVITY_CHECK_INTERVAL)
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                val isOnline = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
                showLog("Periodic Connectivity Check isOnline $isOnline")
                isNetworkAvailable.set(isOnline)
                scopeMain.launch { listener?.onConnectionUpdate(isOnline) }
                if (isOnline) {
                    // Cancels this job, which ends the loop
                    stopPeriodicConnectivityCheck()
                }
            }
        }
    }

    /**
     * Checks if the network is currently available (legacy method).
     *
     * @return `true` if the network is available, `false` otherwise.
     */
    private fun isNetworkAvailableLegacy(): Boolean {
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    /**
     * Stops periodic connectivity checks.
     */
    internal fun stopPeriodicConnectivityCheck() {
        connectivityCheckJob?.cancel()
        showLog("Periodic Connectivity Check Stop")
    }

    /**
     * Handles logic for when a network becomes available.
     */
    internal fun onAvailableNetwork(network: Network) {
        showLog("Network Available")
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        val hasInternet = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

        if (hasInternet) {
            showLog("Network Has Internet")
            // The bandwidth is in Kbps, so a network reporting 4 Kbps is treated as offline.
            val networkSpeed = networkCapabilities?.linkDownstreamBandwidthKbps ?: 0

            if (networkSpeed >= MINIMUM_SPEED_THRESHOLD_KBS) {
                showLog("Network Speed is acceptable")
                // isRetrying is only cleared in onLostNetwork, not when the check ends. Later
                // onAvailable calls start no new check until a full loss has been handled.
                if (!isRetrying) {
                    showLog("Checking Network state .... ")
                    isRetrying = true
                    scopeIO.launch { retryIfNetworkNotOnline(network) }
                }
            } else {
                isNetworkAvailable.set(false)
                scopeMain.launch { listener?.onConnectionUpdate(false) }
                showLog("Network speed is too slow")
            }
        } else {
            isNetworkAvailable.set(false)
            scopeMain.launch { listener?.onConnectionUpdate(false) }
            showLog("Network Does Not Has Internet")
        }
    }

    /**
     * Handles logic for when the network is lost.
     */
    internal fun onLostNetwork(network: Network) {
        // Loss is reported only after both the default-network callback (below API 24 the request
        // callback sets its flag too) and the request callback have called onLost. Both flags are
        // then reset so the next loss needs both again.
        if (isNetworkLostCalled && isDefaultNetworkLostCalled) {
            showLog("Connection lost")
            isNetworkAvailable.set(false)
            scopeMain.launch { listener?.onConnectionUpdate(false) }
            stopPeriodicConnectivityCheck()
            // Clearing this lets the next available network start a fresh validation check.
            isRetrying = false
            isNetworkLostCalled = false
            isDefaultNetworkLostCalled = false
            connectivityManager.activeNetwork?.let { onAvailableNetwork(it) }
        }
    }

    /**
     * Logs a message if logging is enabled.
     *
     * @param message The message to be logged.
     */
    internal fun showLog(message: String) {
        if (isShowLog) {
            Log.d("AdGlow", "NetworkManager : $message")
        }
    }
}

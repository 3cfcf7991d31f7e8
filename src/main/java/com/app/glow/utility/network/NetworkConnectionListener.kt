package com.app.glow.utility.network

/**
 * Told by NetworkManager whenever internet availability changes.
 */
interface NetworkConnectionListener {
    fun onConnectionUpdate(isConnected: Boolean)
}

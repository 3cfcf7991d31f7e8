package com.app.glow.managers

/**
 * Called once an app-open ad show has ended: dismissed, failed to show, or not shown at all.
 */
interface OnShowAdCompleteListenerNew {
    fun onShowAdComplete()
}

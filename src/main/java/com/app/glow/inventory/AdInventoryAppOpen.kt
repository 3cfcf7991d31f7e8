package com.app.glow.inventory

import com.google.android.gms.ads.appopen.AppOpenAd

object AdInventoryAppOpen {
    /**
     * Keyed by app-open ad unit ID, one ad per unit; adding under an existing key replaces it.
     */
    private val adMap: MutableMap<String, AppOpenAd> = mutableMapOf()

    fun add(appOpenID: String, appOpenAd: AppOpenAd) {
        adMap[appOpenID] = appOpenAd
    }

    fun find(appOpenID: String): AppOpenAd? {
        return adMap[appOpenID]
    }

    fun hasAd(appOpenID: String): Boolean {
        return adMap.containsKey(appOpenID)
    }

    fun remove(appOpenID: String) {
        adMap.remove(appOpenID)
    }

    fun clearAll() {
        adMap.clear()
    }
}

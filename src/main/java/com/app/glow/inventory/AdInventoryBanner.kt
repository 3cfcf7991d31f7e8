package com.app.glow.inventory

import com.google.android.gms.ads.AdView

object AdInventoryBanner {
    /**
     * Keyed by ad unit ID, one banner view per unit; adding under an existing key replaces it.
     */
    private val adMap: MutableMap<String, AdView> = mutableMapOf()

    fun add(adUnitID: String, adView: AdView) {
        adMap[adUnitID] = adView
    }

    fun find(adUnitID: String): AdView? {
        return adMap[adUnitID]
    }

    fun hasAd(adUnitID: String): Boolean {
        return adMap.containsKey(adUnitID)
    }

    fun remove(adUnitID: String) {
        adMap.remove(adUnitID)
    }

    fun clearAll() {
        adMap.clear()
    }
}

/*
 * Holds loaded interstitial ads in one process-wide map keyed by ad unit ID. Loaders add to it,
 * showers look up and remove, and a second add under the same ID replaces the first.
 */
package com.app.glow.inventory

import com.google.android.gms.ads.interstitial.InterstitialAd

object AdInventoryInterstitial {
    private val adMap: MutableMap<String, InterstitialAd> = mutableMapOf()

    // Key of the most recently added ad, or null when nothing is loaded
    val availableAds: String?
        get() {
            val entries = adMap.entries
            var s: String? = null
            // mutableMapOf keeps insertion order, so the loop ends on the newest key; re-adding an
            // existing key does not move it.
            for (element in entries) {
                s = element.key
            }
            return s
        }

    fun add(adUnitID: String, interstitialAd: InterstitialAd) {
        adMap[adUnitID] = interstitialAd
    }

    fun find(adUnitID: String): InterstitialAd? {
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

    val loadedAdCount: Int
        get() = adMap.size

}

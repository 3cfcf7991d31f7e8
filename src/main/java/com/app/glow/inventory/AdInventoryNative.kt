package com.app.glow.inventory

import com.google.android.gms.ads.nativead.NativeAd

object AdInventoryNative {
    /**
     * Keyed by the caller's inventory ID (for example "homeNativeAd"), not by ad unit ID, so one
     * unit can fill several places; adding under an existing key replaces the stored ad.
     */
    private val adMap: MutableMap<String, NativeAd> = mutableMapOf()

    fun add(inventoryID: String, nativeAd: NativeAd) {
        adMap[inventoryID] = nativeAd
    }

    fun find(inventoryID: String): NativeAd? {
        return adMap[inventoryID]
    }

    fun hasAd(inventoryID: String): Boolean {
        return adMap.containsKey(inventoryID)
    }

    fun clearAll() {
        adMap.clear()
    }
}

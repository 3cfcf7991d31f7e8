/*
 * Events with a message are stored as "name: message", the rest as the bare name. The show event
 * is stored as adShowSuccessfully, not the adShownSuccessfully prefix of the app-open and native
 * recorders, so a search across all of them needs both spellings.
 */
package unnamed

/**
 * Keeps what the interstitial code reports, in order, until clearAll.
 */
object AdAnalyticInterstitial {
    val events: MutableList<String> = mutableListOf()

    fun adFailedToLoad(message: String) {
        events.add("adFailedToLoad: $message")
    }

    fun adFailedToShow(message: String) {
        events.add("adFailedToShow: $message")
    }

    fun adLoadedSuccessfully(message: String) {
        events.add("adLoadedSuccessfully: $message")
    }

    fun adClicked() {
        events.add("adClicked")
    }

    fun adDismiss() {
        events.add("adDismiss")
    }

    fun adImpression() {
        events.add("adImpression")
    }

    fun adShowSuccessfully() {
        events.add("adShowSuccessfully")
    }

    fun clearAll() {
        events.clear()
    }
}

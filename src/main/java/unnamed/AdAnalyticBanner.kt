/*
 * Methods taking a message store "name: message"; adClicked, adClosed, adImpression and adOpened
 * store the bare name. Callers such as GlowBannerTest match whole strings, so changing a prefix
 * changes what they find.
 */
package unnamed

/**
 * Keeps what the banner code reports, in order, until clearAll.
 */
object AdAnalyticBanner {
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

    fun adClosed() {
        events.add("adClosed")
    }

    fun adImpression() {
        events.add("adImpression")
    }

    fun adOpened() {
        events.add("adOpened")
    }

    fun clearAll() {
        events.clear()
    }
}

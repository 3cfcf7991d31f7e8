package unnamed

/**
 * Keeps what the native ad code reports, in order, until clearAll.
 */
object AdAnalyticNative {
    val events: MutableList<String> = mutableListOf()

    fun adLoadedSuccessfully(message: String) {
        events.add("adLoadedSuccessfully: $message")
    }

    fun adShownSuccessfully(message: String) {
        events.add("adShownSuccessfully: $message")
    }

    fun adFailedToShow(message: String) {
        events.add("adFailedToShow: $message")
    }

    fun clearAll() {
        events.clear()
    }
}

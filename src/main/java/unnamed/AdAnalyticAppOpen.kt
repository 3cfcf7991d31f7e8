/*
 * Each report appends one string, the method name, a colon and the message, to the shared events
 * list; for example adFailedToLoad("timeout") adds "adFailedToLoad: timeout".
 */
package unnamed

/**
 * Keeps what the app-open code reports, in order, until clearAll.
 */
object AdAnalyticAppOpen {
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

    fun adShownSuccessfully(message: String) {
        events.add("adShownSuccessfully: $message")
    }

    fun clearAll() {
        events.clear()
    }
}

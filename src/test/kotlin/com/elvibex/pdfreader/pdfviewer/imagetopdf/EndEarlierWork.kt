package com.elvibex.pdfreader.pdfviewer.imagetopdf

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric calls this first as it sets up each test (META-INF/services names it). It waits until the
 * work the test before left on other threads has ended (TestSupport.busyThreads). What that work posted
 * to the main looper is dropped when the setup resets the loopers next, so none of it reaches this test.
 */
class EndEarlierWork : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val end = System.currentTimeMillis() + 60_000
        var quiet = 0
        while (quiet < 3) {
            val busy = TestSupport.busyThreads()
            check(busy.isEmpty() || System.currentTimeMillis() < end) { "an earlier test's work did not end: $busy" }
            quiet = if (busy.isEmpty()) quiet + 1 else 0
            Thread.sleep(10)
        }
    }
}

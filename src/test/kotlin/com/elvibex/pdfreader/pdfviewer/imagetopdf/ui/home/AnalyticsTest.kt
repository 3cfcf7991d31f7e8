/*
 * Checks that the remove-ads screen logs its creation, a purchase tap, a close tap and its
 * destruction to the app's analytics recorder, in that order.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home

import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.removeads.RemoveAdsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @Test
    fun aScreensEventsAreLoggedInOrder() {
        TestSupport.device()
        val logged = PdfReaderApp.analytics!!.loggedEvents
        // Events logged before this screen starts are skipped by counting from here.
        val before = logged.size
        val screen = TestSupport.start(RemoveAdsActivity::class.java)
        screen.get().tap(R.id.acb_purchase)
        screen.get().tap(R.id.aciv_close)
        screen.pause().stop().destroy()
        assertEquals(listOf("RemoveAds_onCreate", "RemoveAds_purchase", "RemoveAds_back", "RemoveAds_onDestroy"),
            logged.drop(before).map { it.first })
        // The onDestroy event carries no parameters.
        assertEquals(0, logged.last().second!!.size())
    }
}

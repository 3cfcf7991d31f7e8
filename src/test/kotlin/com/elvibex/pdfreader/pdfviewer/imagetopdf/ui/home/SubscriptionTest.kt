/*
 * Checks the subscription paywall in front of the Word-to-PDF converter. Its card opens
 * SubscriptionActivity until a plan is bought, and ConvertFilesActivity after. A purchase runs
 * through buyThroughPlay against a PlayStore fake, and the isSubscribedMember preference shows the
 * result; without a store the subscribe button starts nothing.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home

import android.widget.TextView
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PlayStore
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.app
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.follow
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.nextStarted
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.PdfConvertersActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.convertfiles.ConvertFilesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.subscription.SubscriptionActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.PdfPrefs
import com.google.android.material.card.MaterialCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    /**
     * False when the preference was never written.
     */
    private fun subscribed() = PdfPrefs.getBoolean(app, "isSubscribedMember", false)

    @Test
    fun aPaidPlanOpensTheServerConverters() {
        TestSupport.device()
        val store = PlayStore().install()
        // Each plan costs $1 in the store, yet the labels checked below read $10 and $30, so those
        // labels do not come from these prices.
        for (plan in listOf("weekly_plan", "monthly_plan", "yearly_plan")) store.product(plan, "subs", "$1")
        val converters = TestSupport.start(PdfConvertersActivity::class.java).get()
        converters.tap(R.id.mcv_word_to_pdf)
        val screen = follow(nextStarted(converters)).get()
        assertEquals(SubscriptionActivity::class.java.name, screen.javaClass.name)

        val price = screen.requireViewById<TextView>(R.id.actv_price)
        assertEquals("$10/Monthly", price.text)
        // Tapping a plan card switches the price label and moves the green stroke to that card
        // alone.
        screen.tap(R.id.mcv_yearly)
        assertEquals("$30/Yearly", price.text)
        val green = screen.getColor(R.color.green)
        assertEquals(green, screen.requireViewById<MaterialCardView>(R.id.mcv_yearly).strokeColor)
        assertFalse(green == screen.requireViewById<MaterialCardView>(R.id.mcv_monthly).strokeColor)
        // The screen has the store's plans once it goes on to ask for the owned subscriptions.
        TestSupport.waitFor("the plans") { 11 in store.asked }

        // Buying the yearly plan must send the user Home, have its token acknowledged and set the
        // subscribed flag.
        screen.buyThroughPlay(R.id.acb_subscribe, "yearly_plan", store.purchase("yearly_plan", "subs", acknowledged = false))
        assertEquals(HomeActivity::class.java.name, nextStarted(screen, "Home again").opens())
        assertEquals(listOf("token-yearly_plan"), store.acknowledged)
        assertTrue(subscribed())

        // A new converters hub now opens the converter itself instead of the paywall.
        val again = TestSupport.start(PdfConvertersActivity::class.java).get()
        again.tap(R.id.mcv_word_to_pdf)
        assertEquals(ConvertFilesActivity::class.java.name, nextStarted(again).opens())
    }

    @Test
    fun withoutAStoreSubscribeDoesNothing() {
        TestSupport.device()
        val screen = TestSupport.start(SubscriptionActivity::class.java).get()
        // A plan is picked first so the button has a choice; with no store nothing starts and the
        // flag stays false.
        screen.tap(R.id.mcv_weekly)
        screen.tap(R.id.acb_subscribe)
        TestSupport.idle(1000)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(subscribed())
    }
}

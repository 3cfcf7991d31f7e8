/*
 * Exercises the remove-ads purchase from RemoveAdsActivity against a PlayStore fake, reading the
 * outcome back from the isPremiumMember preference. buyThroughPlay drives one purchase end to end.
 * It taps the buy button and follows the billing intent into the proxy activity. It then checks
 * which product Play was asked for and feeds the proxy an activity result shaped like Play's
 * answer. The tests cover a paid purchase, a missing store, a cancel, a pending payment and a
 * purchase the store already holds, and SubscriptionTest reuses the same helper for plans.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.ProxyBillingActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PlayStore
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.app
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.follow
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.nextStarted
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.removeads.RemoveAdsActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.PdfPrefs
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Taps [button] and goes through the Play purchase screen the billing flow opens for product [id],
 * answering it as Play does once the user has paid ([bought]) or backed out (null): the result
 * goes back to the library's proxy activity, which hands it on to the app's listener.
 */
internal fun Activity.buyThroughPlay(button: Int, id: String, bought: JSONObject?) {
    tap(button)
    val flow = nextStarted(this, "the billing flow")
    assertEquals(ProxyBillingActivity::class.java.name, flow.opens())
    val proxy = follow(flow).get()
    assertEquals(id, nextStarted(proxy, "Play's purchase screen").getStringExtra("productId"))
    // A cancel (bought null) pairs response code 1 with RESULT_CANCELED. A purchase pairs 0 with
    // RESULT_OK and adds the purchase JSON and a signature as extras.
    val result = Intent().putExtra("RESPONSE_CODE", if (bought == null) 1 else 0)
    bought?.let { result.putExtra("INAPP_PURCHASE_DATA", it.toString()).putExtra("INAPP_DATA_SIGNATURE", "signature") }
    shadowOf(proxy).callOnActivityResult(100, if (bought == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
}

@RunWith(RobolectricTestRunner::class)
class RemoveAdsTest {
    /**
     * Premium as the app stores it; false when the preference was never written.
     */
    private fun premium() = PdfPrefs.getBoolean(app, "isPremiumMember", false)

    @Test
    fun theStoresPriceIsShownAndAPaidPurchaseRemovesTheAds() {
        TestSupport.device()
        val store = PlayStore().install()
        store.product("remove_ads_lifetime", "inapp", "$4.99")
        val screen = TestSupport.start(RemoveAdsActivity::class.java).get()
        val price = screen.requireViewById<TextView>(R.id.actv_price)
        // The price arrives from the store's product query after the screen starts, so the test
        // polls instead of reading it once.
        TestSupport.waitFor("the price") { price.text == "$4.99 for lifetime" }
        assertFalse(premium())

        // The purchase starts unacknowledged, and the assertions that follow expect the app to
        // acknowledge it by its token and set premium.
        screen.buyThroughPlay(R.id.acb_purchase, "remove_ads_lifetime", store.purchase("remove_ads_lifetime", "inapp", acknowledged = false))
        val home = nextStarted(screen, "Home again")
        assertEquals(HomeActivity::class.java.name, home.opens())
        assertEquals(listOf("token-remove_ads_lifetime"), store.acknowledged)
        assertTrue(premium())
        val homeScreen = follow(home).get()
        // With premium set, Home hides its native ad and both remove-ads entries.
        for (id in listOf(R.id.cl_native_ad_home, R.id.aciv_remove_ads, R.id.llc_remove_ads)) {
            assertEquals(View.GONE, homeScreen.requireViewById<View>(id).visibility)
        }
    }

    @Test
    fun unpaidNothingChanges() {
        TestSupport.device()
        // No Play Store: no price, and the button has nothing to buy.
        var screen = TestSupport.start(RemoveAdsActivity::class.java).get()
        // Captured before the tap so the check below can show the label stayed as it was without a
        // store.
        val price = screen.requireViewById<TextView>(R.id.actv_price).text
        screen.tap(R.id.acb_purchase)
        TestSupport.idle(1000)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals(price, screen.requireViewById<TextView>(R.id.actv_price).text)

        // A store, but the user backs out of Play's screen, then pays with a method still pending.
        val store = PlayStore().install()
        store.product("remove_ads_lifetime", "inapp", "$4.99")
        // A fresh screen is started because the first one was opened before the store existed.
        screen = TestSupport.start(RemoveAdsActivity::class.java).get()
        TestSupport.waitFor("the price") { screen.requireViewById<TextView>(R.id.actv_price).text.startsWith("$4.99") }
        screen.buyThroughPlay(R.id.acb_purchase, "remove_ads_lifetime", null)
        screen.buyThroughPlay(R.id.acb_purchase, "remove_ads_lifetime", store.purchase("remove_ads_lifetime", "inapp", state = 4, acknowledged = false))
        // The pending purchase still reaches the store as an acknowledgement, yet the assertions
        // below expect no screen to open and premium to stay false.
        TestSupport.waitFor("the app to acknowledge it") { store.acknowledged.isNotEmpty() }
        Thread.sleep(200) // the answer goes back on the billing library's thread
        TestSupport.idle(1000)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(premium())
    }

    @Test
    fun aPurchaseTheStoreAlreadyHoldsIsRestored() {
        TestSupport.device()
        val store = PlayStore().install()
        store.product("remove_ads_lifetime", "inapp", "$4.99")
        // The purchase is owned before the screen opens and nothing is tapped, so the screen's own
        // reading of owned purchases must set premium.
        store.purchases += store.purchase("remove_ads_lifetime", "inapp")
        TestSupport.start(RemoveAdsActivity::class.java)
        TestSupport.waitFor("the restore") { premium() }
    }
}

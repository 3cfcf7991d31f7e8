package com.elvibex.pdfreader.pdfviewer.imagetopdf

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.app
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The Play Store's billing service, for tests only: once a test installs it, the real Play Billing
 * library binds it as it binds com.android.vending's and gets its answers (the IInAppBillingService
 * transactions it sends: setup, product details, owned purchases, buy intent, acknowledge) from the
 * products and purchases the test put here. Without it the library finds no store and answers unpaid.
 */
class PlayStore : Binder() {
    val products = mutableListOf<JSONObject>()
    val purchases = mutableListOf<JSONObject>()
    val acknowledged: MutableList<String> = CopyOnWriteArrayList()
    /** The transaction codes received, in order (11: owned purchases asked for). */
    val asked: MutableList<Int> = CopyOnWriteArrayList()

    fun install() = apply {
        val play = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        shadowOf(app.packageManager).addServiceIfNotPresent(play)
        shadowOf(app.packageManager).addIntentFilterForService(play, IntentFilter(BIND))
        shadowOf(app).setComponentNameAndServiceForBindService(play, this)
    }

    /** A one-off product (type "inapp") at a price, or a subscription ("subs") with one base plan. */
    fun product(id: String, type: String, price: String) = JSONObject().put("productId", id).put("type", type)
        .put("title", id).put("name", id).put("description", id).apply {
            val offer = JSONObject().put("formattedPrice", price).put("priceAmountMicros", 1_000_000).put("priceCurrencyCode", "USD")
            if (type == "inapp") put("oneTimePurchaseOfferDetails", offer)
            else put("subscriptionOfferDetails", JSONArray().put(JSONObject().put("basePlanId", id.replace("_", "-"))
                .put("offerIdToken", "offer-$id").put("pricingPhases", JSONArray().put(offer.put("billingPeriod", "P1M")))))
        }.also { products += it }

    /** What Play returns for a bought product: state 0 purchased, 4 pending. */
    fun purchase(id: String, type: String, state: Int = 0, acknowledged: Boolean = true) = JSONObject()
        .put("orderId", "GPA.$id").put("packageName", app.packageName).put("productId", id).put("type", type)
        .put("purchaseTime", 1).put("purchaseState", state).put("purchaseToken", "token-$id")
        .put("acknowledged", acknowledged)

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        data.enforceInterface("com.android.vending.billing.IInAppBillingService")
        asked += code
        data.readInt()
        data.readString()
        val answer = Bundle().apply { putInt("RESPONSE_CODE", 0) }
        when (code) {
            1 -> return reply!!.run { writeNoException(); writeInt(0); true } // isBillingSupported
            901 -> { // product details
                val type = data.readString()
                val ids = data.bundle()!!.getStringArrayList("ITEM_ID_LIST")!!
                answer.putStringArrayList("DETAILS_LIST", ArrayList(products
                    .filter { it.getString("type") == type && it.getString("productId") in ids }.map { it.toString() }))
            }
            11 -> { // owned purchases
                val type = data.readString()
                val owned = purchases.filter { it.getString("type") == type }
                answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ArrayList(owned.map { it.getString("productId") }))
                answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", ArrayList(owned.map { it.toString() }))
                answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList(owned.map { "signature" }))
            }
            8 -> answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(app, 0,
                Intent("com.android.vending.billing.PURCHASE").putExtra("productId", data.readString()), PendingIntent.FLAG_IMMUTABLE))
            902 -> acknowledged += data.readString()!!
            else -> return false
        }
        reply!!.writeNoException()
        reply.writeInt(1)
        answer.writeToParcel(reply, 0)
        return true
    }

    private fun Parcel.bundle(): Bundle? = if (readInt() != 0) Bundle.CREATOR.createFromParcel(this) else null

    companion object {
        const val BIND = "com.android.vending.billing.InAppBillingService.BIND"
    }
}

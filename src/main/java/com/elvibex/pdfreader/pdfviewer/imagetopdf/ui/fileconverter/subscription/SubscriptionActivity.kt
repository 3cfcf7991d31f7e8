/*
 * Sells weekly, monthly and yearly subscriptions through Google Play Billing and records the
 * result in PdfPrefs. onCreate connects the billing client, and once setup succeeds
 * showSubscriptionsDetails loads the three products into products and then reads existing
 * subscription purchases into the saved membership flags. Card taps call selectSubscription, which
 * stores subscriptionType and restyles the cards. The subscribe button passes that type to
 * subscribe, which does nothing until products has been filled. New purchases come back through
 * the client's listener to checkPurchase, which acknowledges them and restarts the app at
 * HomeActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.subscription

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp.Companion.sendFirebaseEvent
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivitySubscriptionBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.subscription.data.SubscriptionType
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home.HomeActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.PdfPrefs
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SubscriptionActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Lazy, but first read by setContentView in onCreate, which runs after Util.loadLocale, so the
     * layout inflates under the loaded locale.
     */
    private val binding: ActivitySubscriptionBinding by lazy {
        ActivitySubscriptionBinding.inflate(layoutInflater)
    }
    /**
     * Built on first use in connectToGoogle. Its listener receives the result of every
     * launchBillingFlow. Pending purchases are enabled for one-time products and prepaid plans.
     */
    private val billingClient by lazy {
        val pendingPurchasesParams =
            PendingPurchasesParams.newBuilder().enablePrepaidPlans().enableOneTimeProducts()
                .build()
        BillingClient.newBuilder(this).enablePendingPurchases(pendingPurchasesParams)
            .setListener { billingResult, list ->
                Log.e("Testing", "Billing -> onStart: $list")
                // Cancelled or failed results, and OK results with a null list, are dropped
                // without feedback.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                    for (purchase in list) {
                        checkPurchase(purchase)
                    }
                }
            }.build()
    }
    /**
     * Counts disconnects for connectToGoogle. A successful setup does not reset it, so the limit
     * covers every disconnect in the activity's life.
     */
    var retryCount = 0
    /**
     * Stays empty until the product query in showSubscriptionsDetails returns, so a subscribe tap
     * before then does nothing.
     */
    private val products = ArrayList<ProductDetails>()
    /**
     * Defaults to Monthly, which setupViews highlights when the screen opens.
     */
    private var subscriptionType: SubscriptionType = SubscriptionType.Monthly
    /**
     * Enabled from creation, so it catches every back press. The close icon also routes here
     * through onClick, so both log the same event.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            sendFirebaseEvent("Subscription_back")
            finish()
        }
    }

    /**
     * Order matters: locale before inflation, listeners before the billing connection can return,
     * and the connection last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Util.loadLocale(this)
        setContentView(binding.root)
        // Pads the root by the system bar insets so content is not drawn under them. It returns
        // the insets unconsumed, so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcSubscription) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        initVars()
        setupViews()
        setupListeners()
        connectToGoogle()
    }

    override fun onResume() {
        super.onResume()
        Util.loadLocale(this)
    }

    private fun initVars() {
        sendFirebaseEvent("Subscription_onCreate")
        retryCount = 0
    }

    /**
     * Acts only on non-null purchases that are not yet acknowledged. Already acknowledged
     * subscriptions are instead picked up by showSubscriptionsDetails.
     */
    private fun checkPurchase(purchase: Purchase?) {
        if (purchase != null && !purchase.isAcknowledged) {
            billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                    .build()
            ) { billingResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // A purchase that is acknowledged but not in PURCHASED state, for example
                    // still pending, sets no flag and leaves the screen open.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        // Moves to the main dispatcher before writing prefs and starting an
                        // activity. cancel() ends this one-off scope when the work is done.
                        CoroutineScope(Dispatchers.Main).launch {
                            PdfPrefs.setBoolean(
                                this@SubscriptionActivity, "isSubscribedMember", true
                            )
                            Log.i("Testing", "checkPurchase: Already purchased")
                            val i = Intent(this@SubscriptionActivity, HomeActivity::class.java)
                            // FLAG_ACTIVITY_NEW_TASK together with finishAffinity closes this
                            // activity and the others in its task, so HomeActivity is left as the
                            // entry point.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(i)
                            finishAffinity()
                            cancel()
                        }
                    }
                }
            }
        }
    }

    // Retries the billing connection up to 20 times
    private fun connectToGoogle() {
        // Example: the first call has retryCount 0. After the twentieth disconnect retryCount is
        // 20, this check fails, and no further connection is attempted.
        if (retryCount < 20) {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    Log.i("Testing", "onBillingServiceDisconnected: Setup Connection Failed")
                    retryCount++
                    connectToGoogle()
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // A non-OK setup result is only ignored: there is no retry, and products stays
                    // empty.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        Log.i("Testing", "onBillingService Connected: Setup Connection")
                        showSubscriptionsDetails()
                    }
                }
            })
        }
    }

    /**
     * The purchase query is nested inside the product-details callback, so purchases are read only
     * after products has been refreshed.
     */
    private fun showSubscriptionsDetails() {
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(
            ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(getString(R.string.subscription_weekly_id))
                    .setProductType(BillingClient.ProductType.SUBS).build(),
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(getString(R.string.subscription_monthly_id))
                    .setProductType(BillingClient.ProductType.SUBS).build(),
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(getString(R.string.subscription_yearly_id))
                    .setProductType(BillingClient.ProductType.SUBS).build()
            )
        ).build()

        // The BillingResult is ignored. products is cleared first, so a failed or null result
        // leaves it empty rather than stale.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { _: BillingResult?, productDetailsList: MutableList<ProductDetails>? ->
            products.clear()
            if (productDetailsList != null) {
                products.addAll(productDetailsList)
            }
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                    .build()
            ) { _: BillingResult?, list: MutableList<Purchase> ->
                for (purchase in list) {
                    // Skips pending and unspecified purchases, so only completed subscriptions set
                    // the flags.
                    if (purchase?.purchaseState != Purchase.PurchaseState.PURCHASED) {
                        continue
                    }
                    // Each product id of the purchase is checked against the three resource ids.
                    // If several subscriptions match, the last write decides subscriptionType.
                    // Nothing here clears isSubscribedMember when no purchase matches.
                    purchase.products?.forEach { subscriptionProductId ->
                        if (subscriptionProductId == getString(R.string.subscription_weekly_id)) {
                            PdfPrefs.setBoolean(this, "isSubscribedMember", true)
                            PdfPrefs.setString(this, "subscriptionType", "Weekly")
                        }
                        if (subscriptionProductId == getString(R.string.subscription_monthly_id)) {
                            PdfPrefs.setBoolean(this, "isSubscribedMember", true)
                            PdfPrefs.setString(this, "subscriptionType", "Monthly")
                        }
                        if (subscriptionProductId == getString(R.string.subscription_yearly_id)) {
                            PdfPrefs.setBoolean(this, "isSubscribedMember", true)
                            PdfPrefs.setString(this, "subscriptionType", "Yearly")
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches on the first offer's base plan id, with hyphens turned into underscores. For
     * example, a base plan id "a-b" is compared as "a_b". Every product whose converted id equals
     * the resource id launches a flow.
     */
    private fun subscribe(subscriptionType: SubscriptionType) {
        sendFirebaseEvent("Subscription_subscribe")
        if (products.isNotEmpty()) {
            when (subscriptionType) {
                SubscriptionType.Weekly -> {
                    for (productDetails in products) {
                        // A product with no offers gives a null id, which never matches.
                        val id = productDetails?.subscriptionOfferDetails
                            ?.get(0)?.basePlanId?.replace("-", "_")
                        if (id == getString(R.string.subscription_weekly_id)) {
                            launchSubscriptionFlow(productDetails)
                        }
                    }
                }

                SubscriptionType.Monthly -> {
                    for (productDetails in products) {
                        val id = productDetails?.subscriptionOfferDetails
                            ?.get(0)?.basePlanId?.replace("-", "_")
                        if (id == getString(R.string.subscription_monthly_id)) {
                            launchSubscriptionFlow(productDetails)
                        }
                    }
                }

                SubscriptionType.Yearly -> {
                    for (productDetails in products) {
                        val id = productDetails?.subscriptionOfferDetails
                            ?.get(0)?.basePlanId?.replace("-", "_")
                        if (id == getString(R.string.subscription_yearly_id)) {
                            launchSubscriptionFlow(productDetails)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses only the first offer's token and falls back to an empty string when there are no
     * offers.
     */
    private fun launchSubscriptionFlow(productDetails: ProductDetails?) {
        if (productDetails != null) {
            val offerToken: String =
                productDetails.subscriptionOfferDetails?.get(0)?.offerToken ?: ""
            val productDetailsParamsList =
                ImmutableList.of(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken).build()
                )
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList).build()
            // The returned BillingResult is not checked. The purchase outcome arrives later in the
            // billingClient listener.
            billingClient.launchBillingFlow(this, billingFlowParams)
        }
    }

    /**
     * Sets the system bar colours, then applies the default selection, which also logs that plan's
     * analytics event on open.
     */
    private fun setupViews() {
        Util.setStatusBarColor(
            this@SubscriptionActivity.window, ContextCompat.getColor(this, R.color.white), true
        )
        Util.setNavigationBarColor(
            this@SubscriptionActivity.window, ContextCompat.getColor(this, R.color.red), false
        )
        selectSubscription(subscriptionType)
    }

    private fun setupListeners() {
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        binding.acivClose.setOnClickListener(this@SubscriptionActivity)
        binding.mcvWeekly.setOnClickListener(this@SubscriptionActivity)
        binding.mcvMonthly.setOnClickListener(this@SubscriptionActivity)
        binding.mcvYearly.setOnClickListener(this@SubscriptionActivity)
        binding.acbSubscribe.setOnClickListener(this@SubscriptionActivity)
    }

    /**
     * Compares by view identity against the bound views, and any other view is ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.acivClose -> {
                // Goes through the dispatcher rather than calling finish directly, so
                // backPressedCallback logs the event before finishing.
                onBackPressedDispatcher.onBackPressed()
            }

            binding.mcvWeekly -> {
                selectSubscription(SubscriptionType.Weekly)
            }

            binding.mcvMonthly -> {
                selectSubscription(SubscriptionType.Monthly)
            }

            binding.mcvYearly -> {
                selectSubscription(SubscriptionType.Yearly)
            }

            binding.acbSubscribe -> {
                // Uses the plan most recently stored by selectSubscription, or Monthly if no card
                // was tapped.
                subscribe(subscriptionType)
            }
        }
    }

    /**
     * Stores the choice for subscribe, then gives the chosen card a green stroke and button while
     * the other two turn red. The price line joins two string resources with "/". Each call,
     * including the one from setupViews, sends an analytics event.
     */
    private fun selectSubscription(subscriptionType: SubscriptionType) {
        this.subscriptionType = subscriptionType
        binding.apply {
            when (subscriptionType) {
                SubscriptionType.Weekly -> {
                    sendFirebaseEvent("Subscription_weekly")
                    mcvWeekly.strokeColor = ContextCompat.getColor(this@SubscriptionActivity, R.color.green)
                    acbWeekly.background = ContextCompat.getDrawable(this@SubscriptionActivity, R.drawable.bg_btn_green)
                    mcvMonthly.strokeColor = ContextCompat.getColor(this@SubscriptionActivity, R.color.red)
                    acbMonthly.background = ContextCompat.getDrawable(this@SubscriptionActivity, R.drawable.bg_btn_red)
                    mcvYearly.strokeColor = ContextCompat.getColor(this@SubscriptionActivity, R.color.red)
                    acbYearly.background = ContextCompat.getDrawable(this@SubscriptionActivity, R.drawable.bg_btn_red)
                    actvPrice.text = "${getString(R.string._3)}/${getString(R.string.weekly)}"
                    acbSubscribe.text = getString(R.string.subscribe)
                }

                SubscriptionType.Monthly -> {
                    sendFirebaseEvent("Subscription_monthly")
                    mcvWeekly.strokeColor = ContextCompat.getColor(this@SubscriptionActivity, R.color.red)
                    acbWeekly.background = ContextCompat.getDrawable(this@SubscriptionActivity, R.drawable.bg_btn_red)
                    mcvMonthly.strokeColor = ContextCompat.getColor(this@SubscriptionActivity, R.color.green)
                    acbMonthly.background = ContextCompat.getDrawable(this@SubscriptionActivity, R.drawable.bg_btn_green)
                    mcvYearly.strokeColor = ContextCompat.getColor(this@SubscriptionActivity, R.color.red)
                    acbYearly.background = ContextCompat.getDrawable(this@SubscriptionActivity, R.drawable.bg_btn_red)
                    actvPrice.text = "${getString(R.string._10)}/${getString(R.string.monthly)}"
                    acbSubscribe.text = getString(R.string.subscribe)
                }

                SubscriptionType.Yearly -> {
                    sendFirebaseEvent("Subscription_yearly")
                    mcvWeekly.strokeColor = ContextCompat.getColor(this@SubscriptionActivity, R.color.red)
                    acbWeekly.background = ContextCompat.getDrawable(this@SubscriptionActivity, R.drawable.bg_btn_red)
                    mcvMonthly.strokeColor = ContextCompat.getColor(this@SubscriptionActivity, R.color.red)
                    acbMonthly.background = ContextCompat.getDrawable(this@SubscriptionActivity, R.drawable.bg_btn_red)
                    mcvYearly.strokeColor = ContextCompat.getColor(this@SubscriptionActivity, R.color.green)
                    acbYearly.background = ContextCompat.getDrawable(this@SubscriptionActivity, R.drawable.bg_btn_green)
                    actvPrice.text = "${getString(R.string._30)}/${getString(R.string.yearly)}"
                    acbSubscribe.text = getString(R.string.subscribe)
                }
            }
        }
    }

    /**
     * Only logs the event after the superclass teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        sendFirebaseEvent("Subscription_onDestroy")
    }
}

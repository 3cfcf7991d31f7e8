/*
 * Sells one one-time in-app product to remove ads, through Google Play Billing. On create, the
 * screen sets up its views, back and click handling, then connects to Play. Once connected, it
 * queries the product whose id comes from resources, caches the result in products, shows the
 * price, and checks existing purchases so an owned product sets the isPremiumMember flag. The
 * purchase button starts the billing flow with the first cached product. Results reach the client
 * listener, which acknowledges the purchase and, on success, sets the flag and restarts at the
 * home screen.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.removeads

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityRemoveAdsBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home.HomeActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.PdfPrefs
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
@Suppress("DEPRECATION")
class RemoveAdsActivity : Hilt_RemoveAdsActivity(), View.OnClickListener {

    internal val binding: ActivityRemoveAdsBinding by lazy { ActivityRemoveAdsBinding.inflate(layoutInflater) }

    /**
     * Built lazily so the listener can capture the activity; connectToGooglePlay in onCreate is
     * the first use. With pending purchases enabled, a purchase can arrive in PENDING state, and
     * checkPurchase grants premium only when the state is PURCHASED.
     */
    private val billingClient: BillingClient by lazy {
        val pendingPurchasesParams = PendingPurchasesParams.newBuilder()
            .enablePrepaidPlans()
            .enableOneTimeProducts()
            .build()

        BillingClient.newBuilder(this)
            .enablePendingPurchases(pendingPurchasesParams)
            .setListener { billingResult, purchases ->
                Log.e("BillingTag", "onStart: $purchases")
                // This listener receives the outcome of launchBillingFlow; any non-OK result, such
                // as a user cancel, is ignored and the screen stays open.
                if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
                    for (purchase in purchases) {
                        checkPurchase(purchase)
                    }
                }
            }
            .build()
    }
    /**
     * Filled from the product-details callback and cleared before each refill, so a repeated query
     * does not duplicate entries; purchaseProduct only ever reads index 0.
     */
    private val products: MutableList<ProductDetails?> = ArrayList()
    /**
     * Caps reconnection: each disconnect adds one, and connectToGooglePlay stops trying once this
     * reaches 20.
     */
    var retryCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Util.loadLocale(this)
        setContentView(binding.root)
        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcRemoveAds) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        initVars()
        setupViews()
        setupListeners()
        connectToGooglePlay()
    }

    override fun onResume() {
        super.onResume()
        Util.loadLocale(this)
    }

    private fun initVars() {
        PdfReaderApp.sendFirebaseEvent("RemoveAds_onCreate")
        retryCount = 0
    }

    /**
     * Purchases that are already acknowledged are skipped here, so they neither set the flag nor
     * navigate; the ownership check in showProductsDetails covers them instead.
     */
    private fun checkPurchase(purchase: Purchase?) {
        if (purchase != null) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken).build()
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
                    if (it.responseCode == BillingResponseCode.OK && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        PdfPrefs.setBoolean(this@RemoveAdsActivity, "isPremiumMember", true)
                        Log.i("Testing", "checkPurchase: Already purchased")
                        // NEW_TASK together with finishAffinity clears this screen and the
                        // activities beneath it in the task, so Home starts fresh after the flag
                        // is set.
                        val intent = Intent(this@RemoveAdsActivity, HomeActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finishAffinity()
                    }
                }
            }
        }
    }

    private fun setupViews() {
        Util.setStatusBarColor(window, ContextCompat.getColor(this, R.color.white), true)
        Util.setNavigationBarColor(window, ContextCompat.getColor(this, R.color.white), true)
    }

    private fun setupListeners() {
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        binding.acivClose.setOnClickListener(this)
        binding.acbPurchase.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == binding.acivClose) {
            // Routes through the dispatcher so closing runs the same callback as system back and
            // logs the back event once.
            onBackPressedDispatcher.onBackPressed()
        } else if (v == binding.acbPurchase) {
            purchaseProduct()
        }
    }

    private fun purchaseProduct() {
        PdfReaderApp.sendFirebaseEvent("RemoveAds_purchase")
        // If the product query has not returned yet, or returned nothing, a tap only logs the
        // analytics event.
        if (products.isNotEmpty()) {
            launchPurchaseFlow(products[0])
        }
    }

    private fun launchPurchaseFlow(productDetails: ProductDetails?) {
        if (productDetails != null) {
            val productDetailsParamsList = ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
            billingClient.launchBillingFlow(this, billingFlowParams)
        }
    }

    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            // Back finishes only this screen, unlike a completed purchase, which clears the whole
            // task.
            override fun handleOnBackPressed() {
                PdfReaderApp.sendFirebaseEvent("RemoveAds_back")
                finish()
            }
        }

    private fun connectToGooglePlay() {
        // Example: after the 20th disconnect, retryCount is 20 and no new connection starts. The
        // counter is reset only in initVars, so these 20 attempts cover the whole life of the
        // activity.
        if (retryCount < 20) {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // A non-OK setup result neither retries nor queries, so products stays empty
                    // and the purchase button does nothing.
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        Log.i("Testing", "onBillingService Connected: Setup Connection")
                        // Fetch product details here
                        showProductsDetails()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Log.i("Testing", "onBillingServiceDisconnected: Setup Connection Failed")
                    retryCount++
                    connectToGooglePlay()
                }
            })
        }
    }

    private fun showProductsDetails() {
        val productList =
            ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(getString(R.string.in_app_purchase_id))
                    .setProductType(ProductType.INAPP)
                    .build()
            )

        val productDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        // The result code is not checked; a null list just leaves products empty.
        billingClient.queryProductDetailsAsync(productDetailsParams) { _, productDetailsList ->
            products.clear()
            if (productDetailsList != null) {
                products.addAll(productDetailsList)
            }
            if (productDetailsList != null) {
                for (product in productDetailsList) {
                    Log.e("Testing", "Item: ${productDetailsList.indexOf(product) + 1}")
                    Log.e("Testing", "Title: ${product?.title}")
                    Log.e("Testing", "Description: ${product?.description}")
                    val price = product?.oneTimePurchaseOfferDetails?.formattedPrice
                    Log.e("Testing", "Price: $price")
                    // The update is launched on Dispatchers.Main so the view is touched on the
                    // main thread whatever thread delivers the callback, and cancel() ends this
                    // one-shot scope. With several products, the last launched update decides the
                    // text.
                    CoroutineScope(Dispatchers.Main).launch {
                        binding.actvPrice.text = price + " " + getString(R.string.for_life_time)
                        cancel()
                    }
                }
            }
            // Runs inside the details callback, so it happens after products is filled. It can set
            // the premium flag but never clears it, and it does not navigate away.
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP).build()) { purchaseListResult, purchaseList ->
                for (purchase in purchaseList) {
                    if(purchase != null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        // This local shadows the products field; it holds the product ids of this
                        // one purchase.
                        val products = purchase.products
                        if (products != null) {
                            for (product in products) {
                                if (product == getString(R.string.in_app_purchase_id)) {
                                    PdfPrefs.setBoolean(this, "isPremiumMember", true)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("RemoveAds_onDestroy")
    }
}

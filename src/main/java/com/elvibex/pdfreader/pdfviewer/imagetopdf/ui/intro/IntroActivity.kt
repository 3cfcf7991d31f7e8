/*
 * Splash screen that pads its root for the system bars, colours them, and asks Google Play Billing
 * for existing one-time purchases and subscriptions, writing the results into the PdfPrefs flags
 * "isPremiumMember", "isSubscribedMember" and "subscriptionType". The AdGlowSplashActivity base
 * drives the ad flow through the overridden hooks. When it asks for the interstitial id,
 * non-premium users also get native ads preloaded. After the interstitial is shown, whether or not
 * that succeeded, moveToNextScreen opens the language or home screen and clears the task. The
 * billing checks run asynchronously alongside the ad flow, so nothing makes their results land
 * before splashInterstitialAdId reads "isPremiumMember".
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.intro

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp.Companion.sendFirebaseEvent
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityIntroBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home.HomeActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.language.LanguagesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.PdfPrefs
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util.hideUI
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util.loadLocale
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util.setNavigationBarColor
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util.setStatusBarColor
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.app.glow.managers.AdGlow
import com.app.glow.ui.splash.AdGlowSplashActivity
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class IntroActivity : AdGlowSplashActivity<ActivityIntroBinding>(ActivityIntroBinding::inflate) {

    /**
     * Two separate clients are kept: this one queries INAPP purchases and
     * billingClientSubscription queries SUBS. Each is rebuilt and reassigned on every retry.
     */
    private lateinit var billingClient: BillingClient
    private lateinit var billingClientSubscription: BillingClient
    /**
     * Incremented at the start of every verifyInApp call, and a disconnect retries only while it
     * is below 20. The first call makes it 1, so there are at most 20 connection attempts in all.
     */
    private var retryCountConnection: Int = 0
    /**
     * Incremented only just before a retry, and retries stop once it reaches 10. That allows the
     * first subscription connection plus up to 10 more.
     */
    private var retryCountSubscription: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        loadLocale(this)
        // loadLocale runs before the content view is set.
        setContentView(binding.root)

        // Edge-to-edge lets the layout draw under the status and navigation bars, so llcSplash is
        // padded by their insets. The insets are returned unconsumed, so child views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcSplash) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        setupViews()
        startApp()
    }

    /**
     * Returned to the base splash class as a 3000 ms delay for when no network is available.
     */
    override fun splashDelayIfNetworkNotAvailable(): Long? = 3000


    /**
     * Shows the splash interstitial as soon as it has loaded.
     */
    override fun onInterstitialAdLoaded() {
        showInterstitialAd()
    }


    /**
     * Reads the premium flag stored so far. A non-premium user gets the splash ad id, and native
     * ads are preloaded in a coroutine; premium users get an empty id and no preloading. cancel()
     * inside launch ends only that launched coroutine, after loadAds has already returned, since
     * loadAds does not suspend.
     */
    override fun splashInterstitialAdId(): String {
        return if (!PdfPrefs.getBoolean(this@IntroActivity, "isPremiumMember", false)) {
            lifecycleScope.launch {
                loadAds()
                cancel()
            }
            getString(R.string.interstitial_ad_id_splash)
        } else {
            ""
        }
    }


    override fun onConsentFormObtained() {
    }


    /**
     * The language native ad is requested only while "isLanguagesActivityShown1.2.18" is unset,
     * which is the same key moveToNextScreen uses to decide whether the language screen comes
     * next. The home native ad is always requested. Both are stored in AdGlow's inventory under
     * their string keys.
     */
    private fun loadAds() {
        if (!PdfPrefs.getBoolean(this, "isLanguagesActivityShown1.2.18", false)) {
            AdGlow.loadNativeAdInInventory(
                this@IntroActivity,
                "languagesNativeAd",
                getString(R.string.native_ad_id_language)
            ) { nativeLanguageAdMain ->
                Util.nativeAdLanguages = nativeLanguageAdMain
            }
        }

        AdGlow.loadNativeAdInInventory(
            this@IntroActivity, "homeNativeAd", getString(R.string.native_ad_id)
        ) { nativeLanguageAdMain ->
            Util.nativeAdLanguages = nativeLanguageAdMain
        }
    }

    /**
     * The retry counters are reset before either check starts. Both billing checks then start
     * without waiting for each other.
     */
    private fun startApp() {
        initVars()
        verifyInApp()
        verifySubscription()
    }

    private fun initVars() {
        retryCountSubscription = 0
        retryCountConnection = 0
        Util.showInAppUpdate = true
    }

    private fun setupViews() {
        setStatusBarColor(window, ContextCompat.getColor(this, R.color.white), true)
        hideUI(window)
        setNavigationBarColor(window, ContextCompat.getColor(this, R.color.white), true)
        sendFirebaseEvent("Splash_onCreate")
    }

    /**
     * Navigation happens whatever the ad result, so a failed interstitial does not leave the user
     * on the splash screen.
     */
    override fun onInterstitialShow(isInterstitialShowSuccessfully: Boolean) {
        moveToNextScreen()
    }

    private fun moveToNextScreen() {
        sendFirebaseEvent("Splash_moveToNext")
        // If the flag is missing or false, the user goes to LanguagesActivity first; otherwise
        // straight to HomeActivity.
        if (!PdfPrefs.getBoolean(
                this@IntroActivity, "isLanguagesActivityShown1.2.18", false
            )
        ) {
            val intent = Intent(this, LanguagesActivity::class.java)
            startActivity(intent)
        } else {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
        }
        // finishAffinity removes this activity and any below it in the task, so Back from the next
        // screen does not return to the splash.
        finishAffinity()
    }


    /**
     * Left empty, so Back does nothing while the splash is showing.
     */
    @Deprecated("Deprecated in java")
    override fun onBackPressed() {

    }


    private fun verifyInApp() {
        retryCountConnection += 1
        val pendingPurchasesParams =
            PendingPurchasesParams.newBuilder().enablePrepaidPlans().enableOneTimeProducts().build()
        billingClient = BillingClient.newBuilder(this@IntroActivity)
            .enablePendingPurchases(pendingPurchasesParams).setListener { _, _ ->

            }.build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A non-OK setup result writes nothing, so "isPremiumMember" keeps its stored
                // value. Retries happen only through onBillingServiceDisconnected.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                    val queryPurchasesParams =
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, params ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // Premium only if some in-app purchase is PURCHASED. For example, a
                            // list holding just one PENDING purchase stores false.
                            if (params.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                                PdfPrefs.setBoolean(
                                    this@IntroActivity, "isPremiumMember", true
                                )
                                // Reads back the flag it has just written and hides the actvAds
                                // view when it is true.
                                val isPremiumMember = PdfPrefs.getBoolean(
                                    this@IntroActivity, "isPremiumMember", false
                                )
                                binding.actvAds.visibility =
                                    if (isPremiumMember) View.GONE else View.VISIBLE
                            } else {
                                PdfPrefs.setBoolean(
                                    this@IntroActivity, "isPremiumMember", false
                                )
                            }
                        }
                    }
                }
            }

            // Rebuilds the client and reconnects. verifyInApp itself advances the counter.
            override fun onBillingServiceDisconnected() {
                if (retryCountConnection < 20) {
                    verifyInApp()
                }
            }
        })
    }

    private fun verifySubscription() {
        val pendingPurchasesParams =
            PendingPurchasesParams.newBuilder().enablePrepaidPlans().enableOneTimeProducts().build()
        billingClientSubscription = BillingClient.newBuilder(this@IntroActivity)
            .enablePendingPurchases(pendingPurchasesParams).setListener { _, _ ->

            }.build()
        billingClientSubscription.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                    val queryPurchasesParams =
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    billingClientSubscription.queryPurchasesAsync(queryPurchasesParams) { billingResult, params ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            Log.e("Testing", "${params.size} size Subscription")
                            // An empty SUBS list marks the user as not subscribed.
                            if (params.isNotEmpty()) {

                                // The loop walks the purchases in order. Each non-PURCHASED one
                                // writes false, and the first PURCHASED one writes true and ends
                                // the callback, so later entries are never seen. For example,
                                // [PENDING, PURCHASED] ends true, while [PURCHASED, PENDING] ends
                                // true after one pass.
                                params.forEachIndexed { index, purchase ->
                                    Log.e("Testing", purchase.originalJson)
                                    Log.e("Testing", "SplashActivity Subscription index $index")
                                    Log.e("Testing", "Details -> ${purchase.products}")
                                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                        PdfPrefs.setBoolean(
                                            this@IntroActivity, "isSubscribedMember", true
                                        )
                                        // The product id is matched against the weekly, monthly
                                        // and yearly ids in that order. If it matches several, the
                                        // last match sets "subscriptionType"; if it matches none,
                                        // the previously stored type stays.
                                        if (purchase.products.contains(
                                                getString(R.string.subscription_weekly_id)
                                            )
                                        ) {
                                            PdfPrefs.setBoolean(
                                                this@IntroActivity, "isSubscribedMember", true
                                            )
                                            PdfPrefs.setString(
                                                this@IntroActivity, "subscriptionType", "Weekly"
                                            )
                                        }
                                        if (purchase.products.contains(
                                                getString(R.string.subscription_monthly_id)
                                            )
                                        ) {
                                            PdfPrefs.setBoolean(
                                                this@IntroActivity, "isSubscribedMember", true
                                            )
                                            PdfPrefs.setString(
                                                this@IntroActivity, "subscriptionType", "Monthly"
                                            )
                                        }
                                        if (purchase.products.contains(
                                                getString(R.string.subscription_yearly_id)
                                            )
                                        ) {
                                            PdfPrefs.setBoolean(
                                                this@IntroActivity, "isSubscribedMember", true
                                            )
                                            PdfPrefs.setString(
                                                this@IntroActivity, "subscriptionType", "Yearly"
                                            )
                                        }
                                        // This labelled return exits the whole queryPurchasesAsync
                                        // lambda, not just the current forEachIndexed step.
                                        return@queryPurchasesAsync
                                    } else {
                                        PdfPrefs.setBoolean(
                                            this@IntroActivity, "isSubscribedMember", false
                                        )
                                    }
                                }
                            } else {
                                PdfPrefs.setBoolean(
                                    this@IntroActivity, "isSubscribedMember", false
                                )
                            }
                        }
                    }

                }
            }

            override fun onBillingServiceDisconnected() {
                // The counter is checked before it is incremented, so the tenth retry makes it 10
                // and no further retry follows.
                if (retryCountSubscription < 10) {
                    retryCountSubscription += 1
                    Log.e(
                        "Testing",
                        "SplashActivity onBillingServiceDisconnected: connectionFailed RetryCount Subscription: $retryCountSubscription"
                    )
                    verifySubscription()
                }
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // The event is sent after super.onDestroy, whether the activity was finished by navigation
        // or destroyed by the system.
        sendFirebaseEvent("Splash_onDestroy")
    }
}

/*
 * Shows a hub screen with four cards (unlock, lock, split and merge PDF), each of which opens its
 * own tool activity. onCreate sets up edge-to-edge padding, shows a banner to non-premium users,
 * logs an analytics event, loads the card icons with Glide and wires the click and back handlers.
 * onResume reloads the view model's file list and re-arms the back arrow. A card click either
 * opens its tool directly or first opens an ad-loading screen, whose result callback then starts
 * that tool.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivitySecurePdfBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.lockpdf.LockPdfActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.mergepdf.MergePdfActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.splitpdf.SplitPdfListActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.unlockpdf.UnlockPdfActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.PdfPrefs
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel.PdfViewModel
import com.app.glow.managers.AdGlow
import com.app.glow.ui.adLoading.AdLoadingActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import dagger.hilt.android.AndroidEntryPoint

/**
 * The annotation names AppCompatActivity as the base, so Hilt generates Hilt_SecurePdfActivity on
 * top of it, and this class must extend that generated class.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class SecurePdfActivity : Hilt_SecurePdfActivity(), View.OnClickListener {

    /**
     * Lazy, so the layout is inflated on first access, which is the setContentView call in
     * onCreate.
     */
    private val binding by lazy { ActivitySecurePdfBinding.inflate(layoutInflater) }
    private val viewModel: PdfViewModel by viewModels()

    /**
     * Enabled from construction and added to the dispatcher in setupListeners; a back press or a
     * tap on the back arrow both end here and close the screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    /**
     * Launchers are registered as fields so registration happens before the activity starts, as
     * the result API requires. The result code is ignored, so the tool opens however the ad screen
     * finishes.
     */
    private val launcherUnlockPdf =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            startActivity(Intent(this, UnlockPdfActivity::class.java))
        }

    private val launcherLockPdf =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            startActivity(Intent(this, LockPdfActivity::class.java))
        }
    private val launcherSplitPdf =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            startActivity(Intent(this, SplitPdfListActivity::class.java))
        }
    private val launcherMerge =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            startActivity(Intent(this, MergePdfActivity::class.java))
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // enableEdgeToEdge lets content draw behind the system bars; the insets listener below
        // adds padding to make up for that.
        enableEdgeToEdge()
        Util.loadLocale(this)
        setContentView(binding.root)

        // Pads the root by the system-bar insets and returns the insets unconsumed, so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.clSecurePdf) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // loadAds runs before setupViews, which hides the banner container for premium users using
        // the same preference check.
        loadAds()
        initVars()
        setupViews()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from a tool screen, so the file list is
        // requested again each time.
        viewModel.getAllFiles(this)
        // The listener clears itself on its first tap, so a quick double tap dispatches back only
        // once. It is set again on each resume.
        binding.acivBack.setOnClickListener {
            binding.acivBack.setOnClickListener(null)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun loadAds() {
        // A missing "isPremiumMember" preference reads as false, so ads show unless the flag is
        // stored as true. The completion lambda is empty.
        if (!PdfPrefs.getBoolean(this, "isPremiumMember", false)) {
            AdGlow.loadAndShowAdaptiveBanner(
                this, getString(R.string.collapsible_banner_ad_id),
                binding.flCollapsibleBannerSecurePdf
            ) {}
        }
    }

    private fun initVars() {
        PdfReaderApp.sendFirebaseEvent("SecurePdf_onCreate")
    }

    private fun setupViews() {
        Util.setStatusBarColor(
            window, ContextCompat.getColor(this, R.color.white), true
        )
        binding.apply {
            // Same premium check as loadAds: premium users get GONE, so the banner space takes no
            // room.
            clCollapsibleBannerSecurePdf.visibility =
                if (PdfPrefs.getBoolean(this@SecurePdfActivity, "isPremiumMember", false)) View.GONE else View.VISIBLE
            // Each icon is loaded as a bitmap with a cross-fade. The requests are tied to this
            // activity's lifecycle.
            Glide.with(this@SecurePdfActivity).asBitmap()
                .transition(BitmapTransitionOptions.withCrossFade()).load(R.drawable.ic_unlock_pdf)
                .into(acivUnlockPdf)
            Glide.with(this@SecurePdfActivity).asBitmap()
                .transition(BitmapTransitionOptions.withCrossFade()).load(R.drawable.ic_lock_pdf)
                .into(acivLockPdf)
            Glide.with(this@SecurePdfActivity).asBitmap()
                .transition(BitmapTransitionOptions.withCrossFade()).load(R.drawable.ic_split_pdf)
                .into(acivSplitPdf)
            Glide.with(this@SecurePdfActivity).asBitmap()
                .transition(BitmapTransitionOptions.withCrossFade()).load(R.drawable.ic_merge_pdf)
                .into(acivMergePdf)
        }
    }

    private fun setupListeners() {
        // Added without a lifecycle owner, so the callback stays registered with this activity's
        // dispatcher until it is removed.
        onBackPressedDispatcher.addCallback(backPressedCallback)
        binding.apply {
            mcvUnlockPdf.setOnClickListener(this@SecurePdfActivity)
            mcvLockPdf.setOnClickListener(this@SecurePdfActivity)
            mcvSplitPdf.setOnClickListener(this@SecurePdfActivity)
            mcvMergePdf.setOnClickListener(this@SecurePdfActivity)
        }
    }

    // Every fourth tool click shows an interstitial first (non-premium only); the launcher opens the tool afterwards.
    override fun onClick(view: View?) {
        binding.apply {
            // Matches the clicked view against the bound card views; a click from any other view
            // does nothing.
            when (view) {
                mcvUnlockPdf -> {
                    PdfReaderApp.sendFirebaseEvent("SecurePdf_unlock")
                    // One counter covers all four cards, so the ad path is taken when the counter
                    // is 0, 4, 8 and so on, whichever card is tapped. At 1, 2 or 3 the tool opens
                    // directly. Premium users always open the tool directly.
                    if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(this@SecurePdfActivity, "isPremiumMember", false)) {
                        val intent = Intent(this@SecurePdfActivity, AdLoadingActivity::class.java)
                        // The ad screen reads its interstitial unit id from the "adId" extra.
                        intent.putExtra("adId", getString(R.string.interstitial_ad_id))
                        launcherUnlockPdf.launch(intent)
                    } else {
                        startActivity(Intent(this@SecurePdfActivity, UnlockPdfActivity::class.java))
                    }
                    // Incremented on both paths and for premium users too, so the four-click cycle
                    // keeps counting every tool tap.
                    Util.clickCount++
                }

                mcvLockPdf -> {
                    PdfReaderApp.sendFirebaseEvent("SecurePdf_lock")
                    if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(this@SecurePdfActivity, "isPremiumMember", false)) {
                        val intent = Intent(this@SecurePdfActivity, AdLoadingActivity::class.java)
                        intent.putExtra("adId", getString(R.string.interstitial_ad_id))
                        launcherLockPdf.launch(intent)
                    } else {
                        startActivity(Intent(this@SecurePdfActivity, LockPdfActivity::class.java))
                    }
                    Util.clickCount++
                }

                mcvSplitPdf -> {
                    PdfReaderApp.sendFirebaseEvent("SecurePdf_split")
                    if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(this@SecurePdfActivity, "isPremiumMember", false)) {
                        val intent = Intent(this@SecurePdfActivity, AdLoadingActivity::class.java)
                        intent.putExtra("adId", getString(R.string.interstitial_ad_id))
                        launcherSplitPdf.launch(intent)
                    } else {
                        startActivity(
                            Intent(
                                this@SecurePdfActivity,
                                SplitPdfListActivity::class.java
                            )
                        )
                    }
                    Util.clickCount++
                }

                mcvMergePdf -> {
                    PdfReaderApp.sendFirebaseEvent("SecurePdf_merge")
                    if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(this@SecurePdfActivity, "isPremiumMember", false)) {
                        val intent = Intent(this@SecurePdfActivity, AdLoadingActivity::class.java)
                        intent.putExtra("adId", getString(R.string.interstitial_ad_id))
                        launcherMerge.launch(intent)
                    } else {
                        startActivity(Intent(this@SecurePdfActivity, MergePdfActivity::class.java))
                    }
                    Util.clickCount++
                }
            }
        }
    }

    /**
     * Logged after super.onDestroy, so the event is sent for every destruction, including ones
     * caused by configuration changes.
     */
    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("SecurePdf_onDestroy")
    }
}

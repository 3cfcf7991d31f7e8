/*
 * Shows a menu screen with three cards that open the zip, unzip and PDF compressor screens, and
 * logs an analytics event for each action. On non-premium installs it loads an adaptive banner,
 * and on every fourth card tap, counted by Util.clickCount, it goes through AdLoadingActivity
 * first. The matching result launcher then starts the chosen screen once that activity returns.
 * onCreate sets up the layout, insets, ads, images and listeners in that order, and onResume
 * refreshes the view model's files and sets up the back arrow again.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive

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
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityArchivesBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive.pdfcompressor.PdfCompressorActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive.unzip.UnarchiveZipActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive.zip.ArchiveZipActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.PdfPrefs
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel.PdfViewModel
import com.app.glow.managers.AdGlow
import com.app.glow.ui.adLoading.AdLoadingActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class ArchivesActivity : Hilt_ArchivesActivity(), View.OnClickListener {

    /**
     * Inflated lazily on first access, which is setContentView in onCreate; every later binding
     * use reuses this same instance.
     */
    private val binding by lazy {
        ActivityArchivesBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<PdfViewModel>()

    /**
     * Enabled from construction, so once setupListeners registers it, it handles every back
     * action, including the toolbar arrow, logging it and closing the screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            PdfReaderApp.sendFirebaseEvent("Archives_back")
            finish()
        }
    }

    /**
     * The layout is inflated when setContentView first touches binding, which happens after
     * Util.loadLocale has run, and the views must exist before the insets listener and setup calls
     * use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Util.loadLocale(this)
        setContentView(binding.root)
        // Pads the root by the system bar insets because enableEdgeToEdge lets content draw under
        // the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.clArchives) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        loadAds()
        initVars()
        setupViews()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        viewModel.getAllFiles(this@ArchivesActivity)
        // The listener clears itself on the first tap so rapid taps cannot dispatch back twice,
        // and setting it again in each onResume restores it if the screen comes back to the front.
        binding.acivBack.setOnClickListener {
            binding.acivBack.setOnClickListener(null)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun loadAds() {
        // A missing preference counts as non-premium because the default is false.
        if (!PdfPrefs.getBoolean(this, "isPremiumMember", false)) {
            val idCollapsibleBannerAd = getString(R.string.collapsible_banner_ad_id)
            AdGlow.loadAndShowAdaptiveBanner(
                this,
                idCollapsibleBannerAd,
                binding.flCollapsibleBannerArchives
            ) {
            }
        }
    }

    private fun initVars() {
        PdfReaderApp.sendFirebaseEvent("Archives_onCreate")
    }

    private fun setupViews() {
        Util.setStatusBarColor(window, ContextCompat.getColor(this, R.color.white), true)
        // Hides the banner container for premium users, matching the skip in loadAds.
        binding.clCollapsibleBannerArchives.visibility =
            if (PdfPrefs.getBoolean(
                    this,
                    "isPremiumMember",
                    false
                )
            ) View.GONE else View.VISIBLE
        Glide.with(binding.root)
            .asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade())
            .load(R.drawable.ic_zip)
            .into(binding.acivArchiveZip)
        Glide.with(binding.root)
            .asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade())
            .load(R.drawable.ic_unzip)
            .into(binding.acivUnarchiveZip)
        Glide.with(binding.root)
            .asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade())
            .load(R.drawable.ic_pdf_compressor)
            .into(binding.acivPdfCompressor)
    }

    private fun setupListeners() {
        onBackPressedDispatcher.addCallback(backPressedCallback)
        binding.mcvArchiveZip.setOnClickListener(this)
        binding.mcvUnarchiveZip.setOnClickListener(this)
        binding.mcvPdfCompressor.setOnClickListener(this)
    }

    /**
     * Registered as fields during construction, because registerForActivityResult must be called
     * before the activity starts. The callback ignores the ad screen's result and always opens the
     * target screen, so the user reaches it whether or not an ad was shown.
     */
    private val launcherArchiveZip =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            startActivity(Intent(this, ArchiveZipActivity::class.java))
        }

    private val launcherUnArchiveZip =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            startActivity(Intent(this, UnarchiveZipActivity::class.java))
        }

    private val launcherPdfCompressor =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            startActivity(Intent(this, PdfCompressorActivity::class.java))
        }

    override fun onClick(v: View) {
        when (v) {
            binding.mcvArchiveZip -> {
                PdfReaderApp.sendFirebaseEvent("Archives_archiveZip")
                // With clickCount at 0, the tap shows the ad first; at 1, 2 and 3 it opens the
                // screen directly; at 4 it shows the ad again. The counter increments after either
                // branch, including for premium users, and it lives on Util rather than in this
                // activity.
                if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(
                        this,
                        "isPremiumMember",
                        false
                    )
                ) {
                    val intent = Intent(this, AdLoadingActivity::class.java)
                    intent.putExtra("adId", getString(R.string.interstitial_ad_id))
                    launcherArchiveZip.launch(intent)
                } else {
                    startActivity(Intent(this, ArchiveZipActivity::class.java))
                }
                Util.clickCount++
            }

            binding.mcvUnarchiveZip -> {
                PdfReaderApp.sendFirebaseEvent("Archives_unarchiveZip")
                // Uses the same every-fourth-tap rule through the one shared counter, so taps on
                // different cards advance the same count.
                if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(
                        this,
                        "isPremiumMember",
                        false
                    )
                ) {
                    val intent = Intent(this, AdLoadingActivity::class.java)
                    intent.putExtra("adId", getString(R.string.interstitial_ad_id))
                    launcherUnArchiveZip.launch(intent)
                } else {
                    startActivity(Intent(this, UnarchiveZipActivity::class.java))
                }
                Util.clickCount++
            }

            binding.mcvPdfCompressor -> {
                PdfReaderApp.sendFirebaseEvent("Archives_pdfCompressor")
                if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(
                        this,
                        "isPremiumMember",
                        false
                    )
                ) {
                    val intent = Intent(this, AdLoadingActivity::class.java)
                    intent.putExtra("adId", getString(R.string.interstitial_ad_id))
                    launcherPdfCompressor.launch(intent)
                } else {
                    startActivity(Intent(this, PdfCompressorActivity::class.java))
                }
                Util.clickCount++
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("Archives_onDestroy")
    }
}

/*
 * Shows the menu of file conversions, sending each tapped card to its converter screen, the
 * subscription screen, or an interstitial ad screen first. Two separate stored flags drive it:
 * "isPremiumMember" decides whether ads appear, and "isSubscribedMember" decides whether the six
 * office-format conversions may be used. onCreate inflates the layout, pads it for the system
 * bars, loads the native ad, registers back handling and draws icons and premium badges. onResume
 * refreshes the view model's files and re-attaches the card listeners, because onClick detaches
 * each tapped card's listener to block double taps. Util.clickCount is a counter shared outside
 * this class: every launch raises it, and its value decides when an interstitial is shown.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter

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
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityPdfConvertersBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.convertfiles.ConvertFilesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.data.ConversionType
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.imagetopdf.ImageToPdfActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.pdftotext.PdfToTextActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.subscription.SubscriptionActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.texttopdf.TextToPdfActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.PdfPrefs
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel.PdfViewModel
import com.app.glow.managers.AdGlow
import com.app.glow.ui.adLoading.AdLoadingActivity
import com.app.glow.view.NativeSmallCatG
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt requires this form, with the base class passed in and the generated Hilt_ class extended
 * directly, when its bytecode rewriting is not applied; the generated parent performs injection
 * during onCreate.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class PdfConvertersActivity : Hilt_PdfConvertersActivity(), View.OnClickListener {
    /**
     * The binding is inflated lazily on first access, which is the setContentView call in
     * onCreate, so all later binding reads see the same inflated views.
     */
    private val binding: ActivityPdfConvertersBinding by lazy { ActivityPdfConvertersBinding.inflate(layoutInflater) }
    /**
     * viewModels() scopes the view model to this activity, so it survives configuration changes
     * rather than being rebuilt on rotation.
     */
    private val viewModel: PdfViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge makes the content draw behind the status and navigation bars, which is why
        // the insets listener below adds matching padding.
        enableEdgeToEdge()
        // This runs before setContentView, so any locale it applies is already in effect when the
        // layout's strings are inflated.
        Util.loadLocale(this)
        setContentView(binding.root)
        // The root is padded by exactly the system bar insets. The insets are returned unconsumed,
        // so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.clPdfConverters) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // The order matters. The ad request starts first, and setupViews then shows or hides its
        // container using the same premium check.
        loadAds()
        initVars()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on creation, so the file list is reloaded after the
        // user returns from a converter screen.
        viewModel.getAllFiles(this@PdfConvertersActivity)
        // Listeners are attached here rather than in onCreate because onClick clears the tapped
        // card's listener. Returning from any launched screen resumes this activity and restores
        // them.
        setupListeners()
        // The back arrow clears its own listener on first tap to ignore repeats. It goes through
        // the dispatcher so that onBackPressedCallback logs the event and finishes.
        binding.acivBack.setOnClickListener {
            binding.acivBack.setOnClickListener(null)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun loadAds() {
        // With the default of false, a device that has never stored the flag is treated as
        // non-premium and gets the ad.
        if (!PdfPrefs.getBoolean(
                this@PdfConvertersActivity,
                "isPremiumMember",
                false
            )
        ) {
            val description = NativeSmallCatG(this@PdfConvertersActivity)
            // The empty trailing lambda ignores the load outcome, so a failed ad simply leaves the
            // frame empty.
            AdGlow.populateNativeAdFromInventory(
                this@PdfConvertersActivity,
                binding.flNativeAdPdfConverters,
                description,
                "pdfConvertersNativeAd",
                getString(R.string.native_ad_id),
                false
            ) {}
        }
    }

    private fun initVars() {
        PdfReaderApp.sendFirebaseEvent("PdfConverters_onCreate")
        // No lifecycle owner is passed, so the callback stays registered until it is removed.
        // Because it was created enabled, it handles every back press. The property it refers to
        // is declared further down, but property initializers run during construction, so it is
        // already set here.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    private fun setupViews() {
        Util.setStatusBarColor(
            this@PdfConvertersActivity.window,
            ContextCompat.getColor(this@PdfConvertersActivity, R.color.white), true
        )
        // This mirrors the condition in loadAds: the ad container is hidden exactly when no native
        // ad was requested.
        binding.clNativeAdPdfConverters.visibility =
            if (!PdfPrefs.getBoolean(
                    this@PdfConvertersActivity,
                    "isPremiumMember",
                    false
                )
            ) View.VISIBLE else View.GONE
        // Each of the nine conversion cards gets its icon through Glide with a cross-fade, bound
        // to this activity's lifecycle.
        Glide.with(this@PdfConvertersActivity).asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade()).load(R.drawable.ic_word_to_pdf)
            .into(binding.acivWordToPdf)
        Glide.with(this@PdfConvertersActivity).asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade()).load(R.drawable.ic_pdf_to_word)
            .into(binding.acivPdfToWord)
        Glide.with(this@PdfConvertersActivity).asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade())
            .load(R.drawable.ic_power_point_to_pdf).into(binding.acivPowerPointToPdf)
        Glide.with(this@PdfConvertersActivity).asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade()).load(R.drawable.ic_excel_to_pdf)
            .into(binding.acivExcelToPdf)
        Glide.with(this@PdfConvertersActivity).asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade()).load(R.drawable.ic_pdf_to_excel)
            .into(binding.acivPdfToExcel)
        Glide.with(this@PdfConvertersActivity).asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade()).load(R.drawable.ic_pdf_to_ppt)
            .into(binding.acivPdfToPowerPoint)
        Glide.with(this@PdfConvertersActivity).asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade()).load(R.drawable.ic_text_to_pdf)
            .into(binding.acivTextToPdf)
        Glide.with(this@PdfConvertersActivity).asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade()).load(R.drawable.ic_pdf_to_text)
            .into(binding.acivPdfToText)
        Glide.with(this@PdfConvertersActivity).asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade()).load(R.drawable.ic_image_to_pdf)
            .into(binding.acivImageToPdf)
        // Badge images are only loaded for non-subscribers. They mark the six conversions that
        // onClick gates behind the subscription flag.
        if (!PdfPrefs.getBoolean(
                this@PdfConvertersActivity,
                "isSubscribedMember",
                false
            )
        ) {
            Glide.with(this@PdfConvertersActivity).asBitmap()
                .transition(BitmapTransitionOptions.withCrossFade()).load(R.drawable.ic_premium_item).into(binding.acivPremiumWordToPdf)
            Glide.with(this@PdfConvertersActivity).asBitmap()
                .transition(BitmapTransitionOptions.withCrossFade()).load(R.drawable.ic_premium_item).into(binding.acivPremiumPdfToWord)
            Glide.with(this@PdfConvertersActivity).asBitmap()
                .transition(BitmapTransitionOptions.withCrossFade()).load(R.drawable.ic_premium_item).into(binding.acivPremiumPptToPdf)
            Glide.with(this@PdfConvertersActivity).asBitmap()
                .transition(BitmapTransitionOptions.withCrossFade()).load(R.drawable.ic_premium_item).into(binding.acivPremiumExcelToPdf)
            Glide.with(this@PdfConvertersActivity).asBitmap()
                .transition(BitmapTransitionOptions.withCrossFade()).load(R.drawable.ic_premium_item).into(binding.acivPremiumPdfToExcel)
            Glide.with(this@PdfConvertersActivity).asBitmap()
                .transition(BitmapTransitionOptions.withCrossFade()).load(R.drawable.ic_premium_item).into(binding.acivPremiumPdfToPpt)
        }
        // Visibility is set separately from the image load, with the same flag, so subscribers see
        // no badge even though the views exist in the layout.
        binding.acivPremiumWordToPdf.visibility =
            if (!PdfPrefs.getBoolean(
                    this@PdfConvertersActivity,
                    "isSubscribedMember",
                    false
                )
            ) View.VISIBLE else View.GONE
        binding.acivPremiumPdfToWord.visibility =
            if (!PdfPrefs.getBoolean(
                    this@PdfConvertersActivity,
                    "isSubscribedMember",
                    false
                )
            ) View.VISIBLE else View.GONE
        binding.acivPremiumPptToPdf.visibility =
            if (!PdfPrefs.getBoolean(
                    this@PdfConvertersActivity,
                    "isSubscribedMember",
                    false
                )
            ) View.VISIBLE else View.GONE
        binding.acivPremiumExcelToPdf.visibility =
            if (!PdfPrefs.getBoolean(
                    this@PdfConvertersActivity,
                    "isSubscribedMember",
                    false
                )
            ) View.VISIBLE else View.GONE
        binding.acivPremiumPdfToExcel.visibility =
            if (!PdfPrefs.getBoolean(
                    this@PdfConvertersActivity,
                    "isSubscribedMember",
                    false
                )
            ) View.VISIBLE else View.GONE
        binding.acivPremiumPdfToPpt.visibility =
            if (!PdfPrefs.getBoolean(
                    this@PdfConvertersActivity,
                    "isSubscribedMember",
                    false
                )
            ) View.VISIBLE else View.GONE
    }

    /**
     * All nine cards share this activity as their listener, and onClick tells them apart by view
     * identity.
     */
    private fun setupListeners() {
        binding.mcvWordToPdf.setOnClickListener(this@PdfConvertersActivity)
        binding.mcvPdfToWord.setOnClickListener(this@PdfConvertersActivity)
        binding.mcvPowerPointToPdf.setOnClickListener(this@PdfConvertersActivity)
        binding.mcvExcelToPdf.setOnClickListener(this@PdfConvertersActivity)
        binding.mcvPdfToExcel.setOnClickListener(this@PdfConvertersActivity)
        binding.mcvPdfToPowerPoint.setOnClickListener(this@PdfConvertersActivity)
        binding.mcvTextToPdf.setOnClickListener(this@PdfConvertersActivity)
        binding.mcvPdfToText.setOnClickListener(this@PdfConvertersActivity)
        binding.mcvImageToPdf.setOnClickListener(this@PdfConvertersActivity)
    }


    /**
     * The branches compare the view against each card in turn. A null or unknown view matches none
     * of them, so nothing happens.
     */
    override fun onClick(view: View?) {
        if (view == binding.mcvWordToPdf) {
            // The listener is cleared before the new screen opens, so a second quick tap cannot
            // start two activities. It stays cleared on both the subscribed and non-subscribed
            // paths until onResume restores it.
            binding.mcvWordToPdf.setOnClickListener(null)
            // Only subscribers reach the converter. Everyone else is sent to SubscriptionActivity,
            // and on that path no analytics event fires and the counter is not raised.
            if (PdfPrefs.getBoolean(this@PdfConvertersActivity, "isSubscribedMember", false)) {
                PdfReaderApp.sendFirebaseEvent("PdfConverters_wordToPdf")
                // The chosen ConversionType rides in the intent under "fileConversionTypeKey".
                // Renaming that key here or in the receiver breaks the hand-off.
                startActivity(
                    Intent(
                        this@PdfConvertersActivity,
                        ConvertFilesActivity::class.java
                    ).putExtra(
                        "fileConversionTypeKey",
                        ConversionType.WordToPdf
                    )
                )
                // Office conversions raise the same counter that times interstitials for the three
                // free conversions. They shift that cycle even though they never show an ad
                // themselves.
                Util.clickCount += 1
            } else {
                startActivity(
                    Intent(
                        this@PdfConvertersActivity,
                        SubscriptionActivity::class.java
                    )
                )
            }
        } else if (view == binding.mcvPdfToWord) {
            // Same pattern as Word to PDF: clear the listener, check the subscription, then launch
            // or go to the subscription screen.
            binding.mcvPdfToWord.setOnClickListener(null)
            if (PdfPrefs.getBoolean(this@PdfConvertersActivity, "isSubscribedMember", false)) {
                PdfReaderApp.sendFirebaseEvent("PdfConverters_pdfToWord")
                startActivity(
                    Intent(
                        this@PdfConvertersActivity,
                        ConvertFilesActivity::class.java
                    ).putExtra(
                        "fileConversionTypeKey",
                        ConversionType.PdfToWord
                    )
                )
                Util.clickCount += 1
            } else {
                startActivity(
                    Intent(
                        this@PdfConvertersActivity,
                        SubscriptionActivity::class.java
                    )
                )
            }
        } else if (view == binding.mcvPowerPointToPdf) {
            // Same subscription-gated pattern, passing PowerPointToPdf.
            binding.mcvPowerPointToPdf.setOnClickListener(null)
            if (PdfPrefs.getBoolean(this@PdfConvertersActivity, "isSubscribedMember", false)) {
                PdfReaderApp.sendFirebaseEvent("PdfConverters_pptToPdf")
                startActivity(
                    Intent(
                        this@PdfConvertersActivity,
                        ConvertFilesActivity::class.java
                    ).putExtra(
                        "fileConversionTypeKey",
                        ConversionType.PowerPointToPdf
                    )
                )
                Util.clickCount += 1
            } else {
                startActivity(
                    Intent(
                        this@PdfConvertersActivity,
                        SubscriptionActivity::class.java
                    )
                )
            }
        } else if (view == binding.mcvExcelToPdf) {
            // Same subscription-gated pattern, passing ExcelToPdf.
            binding.mcvExcelToPdf.setOnClickListener(null)
            if (PdfPrefs.getBoolean(this@PdfConvertersActivity, "isSubscribedMember", false)) {
                PdfReaderApp.sendFirebaseEvent("PdfConverters_excelToPdf")
                startActivity(
                    Intent(
                        this@PdfConvertersActivity,
                        ConvertFilesActivity::class.java
                    ).putExtra(
                        "fileConversionTypeKey",
                        ConversionType.ExcelToPdf
                    )
                )
                Util.clickCount += 1
            } else {
                startActivity(
                    Intent(
                        this@PdfConvertersActivity,
                        SubscriptionActivity::class.java
                    )
                )
            }
        } else if (view == binding.mcvPdfToExcel) {
            // Same subscription-gated pattern, passing PdfToExcel.
            binding.mcvPdfToExcel.setOnClickListener(null)
            if (PdfPrefs.getBoolean(this@PdfConvertersActivity, "isSubscribedMember", false)) {
                PdfReaderApp.sendFirebaseEvent("PdfConverters_pdfToExcel")
                startActivity(
                    Intent(
                        this@PdfConvertersActivity,
                        ConvertFilesActivity::class.java
                    ).putExtra(
                        "fileConversionTypeKey",
                        ConversionType.PdfToExcel
                    )
                )
                Util.clickCount += 1
            } else {
                startActivity(
                    Intent(
                        this@PdfConvertersActivity,
                        SubscriptionActivity::class.java
                    )
                )
            }
        } else if (view == binding.mcvPdfToPowerPoint) {
            // Same subscription-gated pattern, passing PdfToPowerPoint.
            binding.mcvPdfToPowerPoint.setOnClickListener(null)
            if (PdfPrefs.getBoolean(this@PdfConvertersActivity, "isSubscribedMember", false)) {
                PdfReaderApp.sendFirebaseEvent("PdfConverters_pdfToPpt")
                startActivity(
                    Intent(
                        this@PdfConvertersActivity,
                        ConvertFilesActivity::class.java
                    ).putExtra(
                        "fileConversionTypeKey",
                        ConversionType.PdfToPowerPoint
                    )
                )
                Util.clickCount += 1
            } else {
                startActivity(
                    Intent(
                        this@PdfConvertersActivity,
                        SubscriptionActivity::class.java
                    )
                )
            }
        } else if (view == binding.mcvTextToPdf) {
            // The three free conversions skip the subscription check. They only decide between an
            // ad first or a direct launch.
            binding.mcvTextToPdf.setOnClickListener(null)
            PdfReaderApp.sendFirebaseEvent("PdfConverters_textToPdf")
            // Non-premium users see an interstitial before every fourth launch
            if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(this@PdfConvertersActivity, "isPremiumMember", false)) {
                // For example, with the counter at 0 a non-premium user gets the ad, at 1 to 3
                // they go straight in, and at 4 the ad shows again. A premium user always goes
                // straight in, whatever the counter.
                launcherTextToPdf.launch(  Intent(this@PdfConvertersActivity, AdLoadingActivity::class.java).putExtra("adId",getString(R.string.interstitial_ad_id)))
            } else {
                // Both branches lead to TextToPdfActivity. The ad path reaches it through
                // launcherTextToPdf's result callback.
                startActivity(Intent(this@PdfConvertersActivity, TextToPdfActivity::class.java))
            }
            // The counter rises on both branches, for premium users too, so every launch advances
            // the cycle.
            Util.clickCount += 1
        } else if (view == binding.mcvPdfToText) {
            binding.mcvPdfToText.setOnClickListener(null)
            PdfReaderApp.sendFirebaseEvent("PdfConverters_pdfToText")
            // Same modulo-4 rule as text to PDF. With the counter at 8 and no premium flag, the ad
            // opens before PdfToTextActivity.
            if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(this@PdfConvertersActivity, "isPremiumMember", false)) {
                launcherPdfToText.launch(  Intent(this@PdfConvertersActivity, AdLoadingActivity::class.java).putExtra("adId",getString(R.string.interstitial_ad_id)))
            } else {
                startActivity(Intent(this@PdfConvertersActivity, PdfToTextActivity::class.java))
            }
            // Raised after either branch, as with the other free conversions.
            Util.clickCount += 1
        } else if (view == binding.mcvImageToPdf) {
            binding.mcvImageToPdf.setOnClickListener(null)
            PdfReaderApp.sendFirebaseEvent("PdfConverters_imageToPdf")
            // Same modulo-4 rule, with ImageToPdfActivity opened from the launcher callback when
            // the ad path is taken.
            if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(this@PdfConvertersActivity, "isPremiumMember", false)) {
                launcherImageToPdf.launch(  Intent(this@PdfConvertersActivity, AdLoadingActivity::class.java).putExtra("adId",getString(R.string.interstitial_ad_id)))
            } else {
                startActivity(Intent(this@PdfConvertersActivity, ImageToPdfActivity::class.java))
            }
            Util.clickCount += 1
        }
    }

    /**
     * The callback is enabled from construction. initVars registers it, and every back press from
     * then on is logged before the activity finishes.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            PdfReaderApp.sendFirebaseEvent("PdfConverters_back")
            // Finishing directly ends this screen without passing the event to any other back
            // handler.
            finish()
        }
    }



    /**
     * registerForActivityResult must be called before the activity reaches STARTED. These property
     * initializers run during construction, which meets that rule.
     */
    private val launcherTextToPdf =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code and data are ignored, so the destination opens however the ad screen
            // ends, including when the user backs out of it.
            startActivity(Intent(this@PdfConvertersActivity, TextToPdfActivity::class.java))
        }
    private val launcherPdfToText =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Opens PdfToTextActivity once the ad screen returns, whatever result it sends back.
            startActivity(Intent(this@PdfConvertersActivity, PdfToTextActivity::class.java))
        }
    private val launcherImageToPdf =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Opens ImageToPdfActivity once the ad screen returns, whatever result it sends back.
            startActivity(Intent(this@PdfConvertersActivity, ImageToPdfActivity::class.java))
        }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy also runs when the activity is recreated on a configuration change, so this
        // event is not proof that the user left the screen.
        PdfReaderApp.sendFirebaseEvent("PdfConverter_onDestroy")
    }
}

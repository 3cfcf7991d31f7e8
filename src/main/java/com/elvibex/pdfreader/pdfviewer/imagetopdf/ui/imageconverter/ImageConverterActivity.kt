/*
 * Hosts the image conversion menu, which routes the user to five conversion screens: PNG to PDF,
 * JPG to PDF, generic image to PDF, PDF to PNG and PDF to JPG. onCreate lays out the screen edge
 * to edge, loads a native ad for non-premium users and wires the five cards to onClick. onClick
 * either opens the target screen directly or first launches AdLoadingActivity through a matching
 * result launcher, whose callback then opens the same target. The shared Util.clickCount and the
 * "isPremiumMember" preference decide which path is taken, so both must be read the same way by
 * every branch.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.imageconverter

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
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
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityImageConverterBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.imagetopdf.ImageToPdfActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.imagetopdf.data.ImageType
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.imageconverter.pdftoimage.PdfToImageListActivity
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
 * The annotation names AppCompatActivity as the real superclass, while the class itself extends
 * the Hilt-generated Hilt_ImageConverterActivity, which supplies the injection that viewModels()
 * relies on.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ImageConverterActivity : Hilt_ImageConverterActivity(), View.OnClickListener {

    //region Variables
    private val binding: ActivityImageConverterBinding by lazy {
        // Lazy, so inflation happens on the first access in onCreate, after Util.loadLocale has
        // run.
        ActivityImageConverterBinding.inflate(layoutInflater)
    }
    private val viewModel: PdfViewModel by viewModels()

    /**
     * Enabled from the start, so system back and the toolbar back icon both end up here: log the
     * event, then close the activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            PdfReaderApp.sendFirebaseEvent("ImageConverter_back")
            finish()
        }
    }
    //endregion

    //region Activity Result Launchers
    private val launcherPngToPdf =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The cast selects the Parcelable overload of putExtra, so the target screen receives
            // ImageType under "imageTypeKey".
            startActivity(Intent(this, ImageToPdfActivity::class.java).putExtra("imageTypeKey", ImageType.Png as Parcelable))
        }
    private val launcherJpgToPdf =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            startActivity(Intent(this, ImageToPdfActivity::class.java).putExtra("imageTypeKey", ImageType.Jpg as Parcelable))
        }
    private val launcherPdfToPng =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            startActivity(
                Intent(this, PdfToImageListActivity::class.java).putExtra(
                    "imageTypeKey",
                    ImageType.Png as Parcelable
                )
            )
        }
    private val launcherPdfToJpg =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            startActivity(
                Intent(this, PdfToImageListActivity::class.java).putExtra(
                    "imageTypeKey",
                    ImageType.Jpg as Parcelable
                )
            )
        }
    /**
     * Unlike the other four, this route passes no "imageTypeKey" extra.
     */
    private val launcherImageToPdf =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            startActivity(Intent(this, ImageToPdfActivity::class.java))
        }
    //endregion

    //region Life-Cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Util.loadLocale(this)
        setContentView(binding.root)
        // Because enableEdgeToEdge lets content draw behind the system bars, the root layout is
        // padded by the bar insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.clImageConverter) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            // Returning the insets unconsumed lets child views still see them.
            insets
        }
        loadAds()
        initVars()
        setupViews()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // Reinstalled on every resume. The listener clears itself on the first tap, so a quick
        // double tap sends only one back event. Because the activity usually finishes on that
        // event, the listener is rarely needed again.
        binding.acivBack.setOnClickListener {
            binding.acivBack.setOnClickListener(null)
            // Routes through the dispatcher so backPressedCallback does the logging and finishing.
            onBackPressedDispatcher.onBackPressed()
        }
        // Called on every resume, not only in onCreate.
        viewModel.getAllFiles(this)
    }

    private fun loadAds() {

        // Premium status is read from PdfPrefs, defaulting to false, so a missing value means ads
        // are shown.
        if (!PdfPrefs.getBoolean(this, "isPremiumMember", false)) {
            val nativeAd =
                NativeSmallCatG(this)
            // The load result callback is empty, so a failed or empty load leaves the ad frame as
            // it is.
            AdGlow.populateNativeAdFromInventory(
                this,
                binding.flNativeAdImageConverter,
                nativeAd,
                "imageConverterNativeAd",
                getString(R.string.native_ad_id),
                false
            ) { isLoaded ->
            }
        }
    }

    private fun initVars() {
        PdfReaderApp.sendFirebaseEvent("ImageConverter_onCreate")
    }

    private fun setupViews() {
        Util.setStatusBarColor(window, ContextCompat.getColor(this, R.color.white), true)
        // Uses the same preference key as loadAds, so the ad container is hidden exactly when no
        // ad is requested.
        binding.clNativeAdImageConverter.visibility =
            if (PdfPrefs.getBoolean(this, "isPremiumMember",false)) View.GONE else View.VISIBLE


        //region Glide
        Glide.with(this)
            .asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade())
            .load(R.drawable.ic_png_to_pdf)
            .into(binding.acivPngToPdf)

        Glide.with(this)
            .asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade())
            .load(R.drawable.ic_pdf_to_png)
            .into(binding.acivPdfToPng)

        Glide.with(this)
            .asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade())
            .load(R.drawable.ic_jpg_to_pdf)
            .into(binding.acivJpgToPdf)

        Glide.with(this)
            .asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade())
            .load(R.drawable.ic_pdf_to_jpg)
            .into(binding.acivPdfToJpg)

        Glide.with(this)
            .asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade())
            .load(R.drawable.ic_image_to_pdf)
            .into(binding.acivImageToPdf)

        //endregion

    }

    private fun setupListeners() {

        // Registering the callback with the dispatcher is what lets both the back icon and the
        // system back button reach backPressedCallback.
        onBackPressedDispatcher.addCallback(backPressedCallback)

        binding.apply {
            // All five cards share the activity as their listener, and onClick tells them apart by
            // view identity.
            mcvPngToPdf.setOnClickListener(this@ImageConverterActivity)
            mcvPdfToPng.setOnClickListener(this@ImageConverterActivity)
            mcvJpgToPdf.setOnClickListener(this@ImageConverterActivity)
            mcvPdfToJpg.setOnClickListener(this@ImageConverterActivity)
            mcvImageToPdf.setOnClickListener(this@ImageConverterActivity)
        }


    }
    //endregion

    //region Listeners Callbacks
    // Every fourth click shows an interstitial ad first (non-premium users only)
    override fun onClick(view: View?) {
        // The view is matched against the binding's card views, so a null or unknown view falls
        // through with no action.
        when (view) {

            binding.mcvPngToPdf -> {
                PdfReaderApp.sendFirebaseEvent("ImageConverter_pngToPdf")
                // For example, with clickCount at 3 the check fails and the screen opens directly,
                // leaving the count at 4. On the next click 4 % 4 == 0, so a non-premium user goes
                // through the ad screen first.
                if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(
                        this,
                        "isPremiumMember",
                        false
                    )
                ) {
                    // The ad screen receives the interstitial unit id under "adId". The PNG to PDF
                    // screen opens only from launcherPngToPdf's callback once the ad screen
                    // returns.
                    launcherPngToPdf.launch(
                        Intent(this, AdLoadingActivity::class.java).putExtra(
                            "adId",
                            getString(R.string.interstitial_ad_id)
                        )
                    )

                } else {
                    startActivity(Intent(this, ImageToPdfActivity::class.java).putExtra("imageTypeKey", ImageType.Png as Parcelable))
                }
                // Incremented on both paths, and for premium users too, so the counter tracks
                // every conversion click, not only ad showings.
                Util.clickCount++
            }

            binding.mcvPdfToPng -> {
                PdfReaderApp.sendFirebaseEvent("ImageConverter_pdfToPng")
                if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(
                        this,
                        "isPremiumMember",
                        false
                    )
                ) {
                    // launcherPdfToPng's callback opens PdfToImageListActivity with ImageType.Png
                    // after the ad screen returns.
                    launcherPdfToPng.launch(
                        Intent(this, AdLoadingActivity::class.java).putExtra(
                            "adId",
                            getString(R.string.interstitial_ad_id)
                        )
                    )

                } else {
                    startActivity(
                        Intent(this, PdfToImageListActivity::class.java).putExtra(
                            "imageTypeKey",
                            ImageType.Png as Parcelable
                        )
                    )
                }
                // The counter is shared through Util, so clicks on any card, and any other code
                // touching clickCount, move the same four-click cycle.
                Util.clickCount++
            }

            binding.mcvJpgToPdf -> {
                PdfReaderApp.sendFirebaseEvent("ImageConverter_jpgToPdf")
                if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(
                        this,
                        "isPremiumMember",
                        false
                    )
                ) {
                    // launcherJpgToPdf's callback opens ImageToPdfActivity with ImageType.Jpg once
                    // the ad screen finishes.
                    launcherJpgToPdf.launch(
                        Intent(this, AdLoadingActivity::class.java).putExtra(
                            "adId",
                            getString(R.string.interstitial_ad_id)
                        )
                    )


                } else {
                    startActivity(Intent(this, ImageToPdfActivity::class.java).putExtra("imageTypeKey", ImageType.Jpg as Parcelable))
                }
                Util.clickCount++
            }

            binding.mcvPdfToJpg -> {
                PdfReaderApp.sendFirebaseEvent("ImageConverter_pdfToJpg")
                if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(
                        this,
                        "isPremiumMember",
                        false
                    )
                ) {
                    // launcherPdfToJpg's callback opens the PDF list screen with ImageType.Jpg
                    // after the ad screen returns.
                    launcherPdfToJpg.launch(
                        Intent(this, AdLoadingActivity::class.java).putExtra(
                            "adId",
                            getString(R.string.interstitial_ad_id)
                        )
                    )

                } else {
                    startActivity(
                        Intent(this, PdfToImageListActivity::class.java).putExtra(
                            "imageTypeKey",
                            ImageType.Jpg as Parcelable
                        )
                    )
                }
                Util.clickCount++
            }

            binding.mcvImageToPdf -> {
                PdfReaderApp.sendFirebaseEvent("ImageConverter_imageToPdf")
                if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(
                        this,
                        "isPremiumMember",
                        false
                    )
                ) {
                    // launcherImageToPdf's callback opens ImageToPdfActivity with no image type,
                    // matching the direct path below.
                    launcherImageToPdf.launch(
                        Intent(this, AdLoadingActivity::class.java).putExtra(
                            "adId",
                            getString(R.string.interstitial_ad_id)
                        )
                    )
                } else {
                    startActivity(Intent(this, ImageToPdfActivity::class.java))
                }
                Util.clickCount++
            }
        }
    }
    //endregion

    override fun onDestroy() {
        super.onDestroy()
        // Logged after super.onDestroy, so the event marks the end of this screen's lifecycle.
        PdfReaderApp.sendFirebaseEvent("ImageConverter_onDestroy")
    }


}

/*
 * Serves as the app's home screen: a grid of feature cards and a start-edge navigation drawer that
 * open file lists, converters, recent and favourite files, language choice and outside apps, plus
 * an exit dialog and an in-app update check. onCreate builds the screen once (ads, dialog,
 * visibility, icons, update check), while onResume re-attaches every listener, restores the scroll
 * offset and reloads files when storage access is granted. Each card click first needs storage
 * access, then consults the static Util.clickCount and the PdfPrefs flags isPremiumMember and
 * isAdFirstClick to decide whether to pass through AdLoadingActivity. That detour uses a result
 * launcher whose callback opens the real target, so the feature is reached either way. Storage
 * access is requested through settings from Android R on and through runtime permission dialogs
 * below it, and both paths only report the outcome with a toast.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityHomeBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogExitBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive.ArchivesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.favorite.FavoriteFilesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.PdfConvertersActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.FilesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.data.Type
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home.viewmodel.HomeViewModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.imageconverter.ImageConverterActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.language.LanguagesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.recent.RecentFilesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.removeads.RemoveAdsActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.SecurePdfActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.DebounceClickListener
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.PdfPrefs
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.app.glow.managers.AdGlow
import com.app.glow.ui.adLoading.AdLoadingActivity
import com.app.glow.view.NativeLargeCatA
import com.app.glow.view.NativeSmallCatF
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

/**
 * Hilt entry point whose instance is also the one click listener for the drawer button and every
 * feature card. onClick tells them apart by comparing the clicked view with the binding's fields.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class HomeActivity : Hilt_HomeActivity(), View.OnClickListener {

    /**
     * Vertical offset of nsvMain. onPause saves it and setupListeners writes it back on the next
     * onResume, so coming back from a feature screen keeps the list where it was. Starts at 0, the
     * top.
     */
    private var scrollState = 0

    /**
     * Inflated lazily on first access, which is setContentView in onCreate after Util.loadLocale
     * has run, so the layout's strings follow the chosen locale.
     */
    private val binding by lazy { ActivityHomeBinding.inflate(layoutInflater) }
    /**
     * Exit dialog layout. It also holds flNativeAdExit, which loadAds fills before the dialog is
     * ever shown.
     */
    private val bindingDialog by lazy { DialogExitBinding.inflate(layoutInflater) }
    /**
     * Built on first use in initVars, where its window is sized and placed. It is not cancelable,
     * so only the No and Yes buttons close it.
     */
    private val dialogExit by lazy {
        MaterialAlertDialogBuilder(this).setView(bindingDialog.root).setCancelable(false).create()
    }
    private val viewModel by viewModels<HomeViewModel>()

    /**
     * Requested at runtime only below Android R. The order matters, because
     * onRequestPermissionsResult reads grantResults[0] as read and grantResults[1] as write.
     */
    private val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Back first closes an open drawer. Only a back press with the drawer already closed reaches
     * the exit dialog.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.dlHome.isDrawerOpen(GravityCompat.START)) {
                binding.dlHome.closeDrawer(GravityCompat.START)
            } else {
                showExitDialog()
            }
        }
    }

    /**
     * Each launcher is a property so that it registers while the activity is constructed, before
     * it starts, as the Activity Result API requires. onClick launches it with an
     * AdLoadingActivity intent, and the callback ignores the result code and opens the card's
     * screen, so the user gets there whether the ad showed, failed or was closed. This one opens
     * FilesActivity with Type.PDF under fileTypeKey; the Parcelable cast picks that putExtra
     * overload.
     */
    private val launcherPdfFiles = registerForActivityResult(StartActivityForResult()) {
        val intent = Intent(this, FilesActivity::class.java).apply {
            putExtra("fileTypeKey", Type.PDF as Parcelable)
        }
        startActivity(intent)
    }

    /**
     * Same ad-then-target pattern as launcherPdfFiles, passing Type.WORD.
     */
    private val launcherWordFiles = registerForActivityResult(StartActivityForResult()) {
        val intent = Intent(this, FilesActivity::class.java).apply {
            putExtra("fileTypeKey", Type.WORD as Parcelable)
        }
        startActivity(intent)
    }

    /**
     * Same pattern, passing Type.EXCEL.
     */
    private val launcherExcelFiles = registerForActivityResult(StartActivityForResult()) {
        val intent = Intent(this, FilesActivity::class.java).apply {
            putExtra("fileTypeKey", Type.EXCEL as Parcelable)
        }
        startActivity(intent)
    }

    /**
     * Same pattern, passing Type.PPT for the PowerPoint card.
     */
    private val launcherPowerPointFiles = registerForActivityResult(StartActivityForResult()) {
        val intent = Intent(this, FilesActivity::class.java).apply {
            putExtra("fileTypeKey", Type.PPT as Parcelable)
        }
        startActivity(intent)
    }

    /**
     * Same pattern, passing Type.TEXT.
     */
    private val launcherTextFiles = registerForActivityResult(StartActivityForResult()) {
        val intent = Intent(this, FilesActivity::class.java).apply {
            putExtra("fileTypeKey", Type.TEXT as Parcelable)
        }
        startActivity(intent)
    }

    /**
     * The launchers from here on open their screen with no extras once the ad screen returns.
     */
    private val launcherRecentFiles = registerForActivityResult(StartActivityForResult()) {
        startActivity(Intent(this, RecentFilesActivity::class.java))
    }

    private val launcherPdfConverters = registerForActivityResult(StartActivityForResult()) {
        startActivity(Intent(this, PdfConvertersActivity::class.java))
    }

    private val launcherImageConverters = registerForActivityResult(StartActivityForResult()) {
        startActivity(Intent(this, ImageConverterActivity::class.java))
    }

    private val launcherSecurePdf = registerForActivityResult(StartActivityForResult()) {
        startActivity(Intent(this, SecurePdfActivity::class.java))
    }

    private val launcherArchives = registerForActivityResult(StartActivityForResult()) {
        startActivity(Intent(this, ArchivesActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw under the system bars, which is why the insets listener below pads
        // clHome.
        enableEdgeToEdge()
        // Must come before setContentView so that the lazy binding inflates with the chosen
        // language.
        Util.loadLocale(this)
        setContentView(binding.root)

        // Pads the root by the system bar insets on every inset dispatch, keeping content clear of
        // the status and navigation bars. Returning the insets unchanged passes them on to child
        // views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.clHome) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Order matters: loadAds first inflates bindingDialog, and initVars then creates
        // dialogExit around that same view.
        loadAds()
        initVars()
        setupViews()
        checkForAppUpdate()
    }

    /**
     * Runs on the first start and again on every return to this screen.
     */
    override fun onResume() {
        super.onResume()
        setupListeners()

        // The listener removes itself on the first tap, so quick repeat taps cannot start
        // RemoveAdsActivity twice. The next onResume installs it again.
        binding.acivRemoveAds.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("Home_removeAds")
            binding.acivRemoveAds.setOnClickListener(null)
            startActivity(Intent(this, RemoveAdsActivity::class.java))
        }

        // Clears the shared Util.file each time the home screen comes back to the foreground.
        Util.file = null

        // Because this check runs on every resume, granting access in settings and returning loads
        // the files without restarting the screen.
        if (Util.isPermissionGranted(this)) {
            viewModel.getAllFiles(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Captured here and written back in setupListeners on the next resume.
        scrollState = binding.nsvMain.scrollY
    }

    private fun loadAds() {
        // Only non-premium users request native ads. There is a small one for the home container
        // and a large one for the exit dialog, each with its own placement key and ad unit string.
        // For premium users the containers stay empty, and setupViews hides them.
        if (!PdfPrefs.getBoolean(this, "isPremiumMember", false)) {
            AdGlow.populateNativeAdFromInventory.invoke(
                this,
                binding.flNativeAdHome,
                NativeSmallCatF(this),
                "homeNativeAd",
                getString(R.string.native_ad_id),
                false,
                {}
            )

            AdGlow.populateNativeAdFromInventory.invoke(
                this,
                bindingDialog.flNativeAdExit,
                NativeLargeCatA(this),
                "exitNativeAd",
                getString(R.string.native_ad_id_exit),
                false,
                {}
            )
        }
    }

    private fun initVars() {
        // Reads isAdFirstClick, which onClick sets on the first permitted card click, so the
        // starting value depends on whether any card was ever used.
        PdfReaderApp.sendFirebaseEvent("Home_onCreate")

        // Returning users start below zero so the first interstitial comes a few clicks later
        Util.clickCount =
            if (PdfPrefs.getBoolean(this, "isAdFirstClick", false)) -3 else 0

        // window can be null, in which case the styling is skipped. Width fills the screen and
        // height wraps the content. Non-premium users get the dialog at the bottom, where the
        // large native ad shows; premium users get it centred.
        dialogExit.window?.let { dialogWindow ->
            val attributes = dialogWindow.attributes
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (!PdfPrefs.getBoolean(this, "isPremiumMember", false)) {
                attributes.gravity = Gravity.BOTTOM
            } else {
                attributes.gravity = Gravity.CENTER
            }
            // Adds the dim flag to the existing flags rather than replacing them, then assigns the
            // attributes back so the changes take effect.
            attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            dialogWindow.attributes = attributes
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        }

        bindingDialog.acbNo.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("ExitDialog_no")
            dialogExit.dismiss()
        }

        // finishAffinity closes this task's activities, then exitProcess(0) ends the process, so
        // in-memory state such as Util.clickCount is gone by the next launch.
        bindingDialog.acbYes.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("ExitDialog_yes")
            dialogExit.dismiss()
            finishAffinity()
            exitProcess(0)
        }
    }

    private fun setupViews() {
        // Each read of isPremiumMember hides one ad-related view for premium users: the exit ad
        // area, the toolbar remove-ads button, the drawer remove-ads row and the home ad area.
        bindingDialog.clNativeAdExit.visibility =
            if (!PdfPrefs.getBoolean(this, "isPremiumMember", false)) View.VISIBLE else View.GONE

        binding.acivRemoveAds.visibility =
            if (!PdfPrefs.getBoolean(this, "isPremiumMember", false)) View.VISIBLE else View.GONE

        binding.layoutDrawerMain.llcRemoveAds.visibility =
            if (!PdfPrefs.getBoolean(this, "isPremiumMember", false)) View.VISIBLE else View.GONE

        binding.clNativeAdHome.visibility =
            if (!PdfPrefs.getBoolean(this, "isPremiumMember", false)) View.VISIBLE else View.GONE

        Util.setStatusBarColor(
            window, ContextCompat.getColor(this, R.color.white), true
        )
        Util.setNavigationBarColor(
            window, ContextCompat.getColor(this, R.color.white), true
        )

        // Each card icon is loaded as a bitmap with a cross-fade, with requests bound to this
        // activity's lifecycle. The same ic_pdf_3 drawable serves both the PDF files card and the
        // PDF converter card.
        Glide.with(this).asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade())
            .load(R.drawable.ic_pdf_3)
            .into(binding.acivPdfFiles)

        Glide.with(this).asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade())
            .load(R.drawable.ic_word_2)
            .into(binding.acivWordFiles)

        Glide.with(this).asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade())
            .load(R.drawable.ic_excel_2)
            .into(binding.acivExcelFiles)

        Glide.with(this).asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade())
            .load(R.drawable.ic_power_point_2)
            .into(binding.acivPowerPointFiles)

        Glide.with(this).asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade())
            .load(R.drawable.ic_text_2)
            .into(binding.acivTextFiles)

        Glide.with(this).asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade())
            .load(R.drawable.ic_recent_2)
            .into(binding.acivRecent)

        Glide.with(this).asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade())
            .load(R.drawable.ic_pdf_3)
            .into(binding.acivPdfConverter)

        Glide.with(this).asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade())
            .load(R.drawable.ic_image_converter)
            .into(binding.acivImageConverter)

        Glide.with(this).asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade())
            .load(R.drawable.ic_secure_pdf)
            .into(binding.acivSecurePdf)

        Glide.with(this).asBitmap()
            .transition(BitmapTransitionOptions.withCrossFade())
            .load(R.drawable.ic_archives)
            .into(binding.acivArchives)
    }

    /**
     * Called from onResume, so the back callback, every listener and the saved scroll offset are
     * applied again on each return. Using this as the lifecycle owner ties the back callback to
     * the activity's lifecycle.
     */
    private fun setupListeners() {
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Holds the offset saved in onPause. On the first resume it is 0.
        binding.nsvMain.scrollY = scrollState

        // Every card and the drawer button share this activity as their listener, and onClick
        // routes the clicks.
        binding.apply {
            acivDrawer.setOnClickListener(this@HomeActivity)
            mcvPdf.setOnClickListener(this@HomeActivity)
            mcvWord.setOnClickListener(this@HomeActivity)
            mcvExcel.setOnClickListener(this@HomeActivity)
            mcvPowerPoint.setOnClickListener(this@HomeActivity)
            mcvText.setOnClickListener(this@HomeActivity)
            mcvRecent.setOnClickListener(this@HomeActivity)
            mcvPdfConverter.setOnClickListener(this@HomeActivity)
            mcvImageConverter.setOnClickListener(this@HomeActivity)
            mcvSecurePdf.setOnClickListener(this@HomeActivity)
            mcvArchives.setOnClickListener(this@HomeActivity)

            // The recent and favourite rows close the drawer, then wait 300 ms in lifecycleScope
            // before starting the next screen, so the drawer begins closing first. If the activity
            // is destroyed during the wait, the coroutine is cancelled with its scope.
            layoutDrawerMain.llcRecent.setOnClickListener(DebounceClickListener {
                PdfReaderApp.sendFirebaseEvent("Drawer_recent")
                dlHome.closeDrawer(GravityCompat.START)
                lifecycleScope.launch {
                    delay(300)
                    startActivity(Intent(this@HomeActivity, RecentFilesActivity::class.java))
                    cancel()
                }
            })
            layoutDrawerMain.llcFavorite.setOnClickListener(DebounceClickListener {
                PdfReaderApp.sendFirebaseEvent("Drawer_favorite")
                dlHome.closeDrawer(GravityCompat.START)
                lifecycleScope.launch {
                    delay(300)
                    startActivity(Intent(this@HomeActivity, FavoriteFilesActivity::class.java))
                    cancel()
                }
            })
            // From here on the drawer rows start their action right after closeDrawer, with no
            // delay.
            layoutDrawerMain.llcRemoveAds.setOnClickListener(DebounceClickListener {
                PdfReaderApp.sendFirebaseEvent("Drawer_removeAds")
                dlHome.closeDrawer(GravityCompat.START)
                startActivity(Intent(this@HomeActivity, RemoveAdsActivity::class.java))
            })
            // The Play developer page opens from openMoreApps, which handles a missing handler
            // itself.
            layoutDrawerMain.llcMoreApps.setOnClickListener(DebounceClickListener {
                PdfReaderApp.sendFirebaseEvent("Drawer_moreApps")
                dlHome.closeDrawer(GravityCompat.START)
                openMoreApps()
            })
            layoutDrawerMain.llcLanguages.setOnClickListener(DebounceClickListener {
                PdfReaderApp.sendFirebaseEvent("Drawer_languages")
                dlHome.closeDrawer(GravityCompat.START)
                openLanguages()
            })
            layoutDrawerMain.llcShare.setOnClickListener(DebounceClickListener {
                PdfReaderApp.sendFirebaseEvent("Drawer_share")
                dlHome.closeDrawer(GravityCompat.START)
                shareApp()
            })
            layoutDrawerMain.llcRateUs.setOnClickListener(DebounceClickListener {
                PdfReaderApp.sendFirebaseEvent("Drawer_rateUs")
                dlHome.closeDrawer(GravityCompat.START)
                giveRating()
            })
            layoutDrawerMain.llcFeedback.setOnClickListener(DebounceClickListener {
                PdfReaderApp.sendFirebaseEvent("Drawer_feedback")
                dlHome.closeDrawer(GravityCompat.START)
                giveFeedback()
            })
            layoutDrawerMain.llcPrivacyPolicy.setOnClickListener(DebounceClickListener {
                PdfReaderApp.sendFirebaseEvent("Drawer_privacyPolicy")
                dlHome.closeDrawer(GravityCompat.START)
                openPrivacyPolicy()
            })
        }
    }

    /**
     * when compares the clicked view with the binding's fields, and a view not listed does
     * nothing. Each card follows the same steps: permission check, event, isAdFirstClick, ad
     * decision, counter increment. Without storage access only requestPermission runs, and the
     * counter is left unchanged.
     */
    override fun onClick(view: View?) {
        with(binding) {
            when (view) {
                acivDrawer -> dlHome.openDrawer(GravityCompat.START)
                mcvPdf -> {
                    if (Util.isPermissionGranted(this@HomeActivity)) {
                        PdfReaderApp.sendFirebaseEvent("Home_pdf")
                        // Setting this on the first permitted click is what makes initVars start
                        // later launches at -3.
                        PdfPrefs.setBoolean(this@HomeActivity, "isAdFirstClick", true)
                        // Kotlin's % keeps the sign of the left operand, so for a returning user
                        // starting at -3 the remainders run -3, -2, -1, then 0. The fourth click
                        // goes through the ad, and after that clicks 1 to 3 skip it and 4 shows it
                        // again. A user who has never clicked a card starts at 0 and sees the ad
                        // on the first click. Premium users never see it, though the counter still
                        // rises.
                        if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(this@HomeActivity, "isPremiumMember", false)) {
                            val intent = Intent(this@HomeActivity, AdLoadingActivity::class.java).apply {
                                putExtra("adId", getString(R.string.interstitial_ad_id))
                            }
                            // FilesActivity opens from the launcher's callback only after
                            // AdLoadingActivity returns.
                            launcherPdfFiles.launch(intent)
                        } else {
                            val intent = Intent(this@HomeActivity, FilesActivity::class.java).apply {
                                putExtra("fileTypeKey", Type.PDF as Parcelable)
                            }
                            startActivity(intent)
                        }
                        // Incremented in both branches, so the ad comes back on every fourth
                        // permitted card click.
                        Util.clickCount++
                    } else {
                        requestPermission()
                    }
                }
                // Same flow as the PDF card, using Type.WORD and launcherWordFiles.
                mcvWord -> {
                    if (Util.isPermissionGranted(this@HomeActivity)) {
                        PdfReaderApp.sendFirebaseEvent("Home_word")
                        PdfPrefs.setBoolean(this@HomeActivity, "isAdFirstClick", true)
                        if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(this@HomeActivity, "isPremiumMember", false)) {
                            val intent = Intent(this@HomeActivity, AdLoadingActivity::class.java).apply {
                                putExtra("adId", getString(R.string.interstitial_ad_id))
                            }
                            launcherWordFiles.launch(intent)
                        } else {
                            val intent = Intent(this@HomeActivity, FilesActivity::class.java).apply {
                                putExtra("fileTypeKey", Type.WORD as Parcelable)
                            }
                            startActivity(intent)
                        }
                        Util.clickCount++
                    } else {
                        requestPermission()
                    }
                }
                // Same flow, using Type.EXCEL and launcherExcelFiles.
                mcvExcel -> {
                    if (Util.isPermissionGranted(this@HomeActivity)) {
                        PdfReaderApp.sendFirebaseEvent("Home_excel")
                        PdfPrefs.setBoolean(this@HomeActivity, "isAdFirstClick", true)
                        if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(this@HomeActivity, "isPremiumMember", false)) {
                            val intent = Intent(this@HomeActivity, AdLoadingActivity::class.java).apply {
                                putExtra("adId", getString(R.string.interstitial_ad_id))
                            }
                            launcherExcelFiles.launch(intent)
                        } else {
                            val intent = Intent(this@HomeActivity, FilesActivity::class.java).apply {
                                putExtra("fileTypeKey", Type.EXCEL as Parcelable)
                            }
                            startActivity(intent)
                        }
                        Util.clickCount++
                    } else {
                        requestPermission()
                    }
                }
                // Same flow, using Type.PPT and launcherPowerPointFiles.
                mcvPowerPoint -> {
                    if (Util.isPermissionGranted(this@HomeActivity)) {
                        PdfReaderApp.sendFirebaseEvent("Home_ppt")
                        PdfPrefs.setBoolean(this@HomeActivity, "isAdFirstClick", true)
                        if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(this@HomeActivity, "isPremiumMember", false)) {
                            val intent = Intent(this@HomeActivity, AdLoadingActivity::class.java).apply {
                                putExtra("adId", getString(R.string.interstitial_ad_id))
                            }
                            launcherPowerPointFiles.launch(intent)
                        } else {
                            val intent = Intent(this@HomeActivity, FilesActivity::class.java).apply {
                                putExtra("fileTypeKey", Type.PPT as Parcelable)
                            }
                            startActivity(intent)
                        }
                        Util.clickCount++
                    } else {
                        requestPermission()
                    }
                }
                // Same flow, using Type.TEXT and launcherTextFiles.
                mcvText -> {
                    if (Util.isPermissionGranted(this@HomeActivity)) {
                        PdfReaderApp.sendFirebaseEvent("Home_text")
                        PdfPrefs.setBoolean(this@HomeActivity, "isAdFirstClick", true)
                        if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(this@HomeActivity, "isPremiumMember", false)) {
                            val intent = Intent(this@HomeActivity, AdLoadingActivity::class.java).apply {
                                putExtra("adId", getString(R.string.interstitial_ad_id))
                            }
                            launcherTextFiles.launch(intent)
                        } else {
                            val intent = Intent(this@HomeActivity, FilesActivity::class.java).apply {
                                putExtra("fileTypeKey", Type.TEXT as Parcelable)
                            }
                            startActivity(intent)
                        }
                        Util.clickCount++
                    } else {
                        requestPermission()
                    }
                }
                // From this card on, the targets take no file-type extra. The ad and the counter
                // still follow the same rule.
                mcvRecent -> {
                    if (Util.isPermissionGranted(this@HomeActivity)) {
                        PdfReaderApp.sendFirebaseEvent("Home_recent")
                        PdfPrefs.setBoolean(this@HomeActivity, "isAdFirstClick", true)
                        if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(this@HomeActivity, "isPremiumMember", false)) {
                            val intent = Intent(this@HomeActivity, AdLoadingActivity::class.java).apply {
                                putExtra("adId", getString(R.string.interstitial_ad_id))
                            }
                            launcherRecentFiles.launch(intent)
                        } else {
                            val intent = Intent(this@HomeActivity, RecentFilesActivity::class.java)
                            startActivity(intent)
                        }
                        Util.clickCount++
                    } else {
                        requestPermission()
                    }
                }
                mcvPdfConverter -> {
                    if (Util.isPermissionGranted(this@HomeActivity)) {
                        PdfReaderApp.sendFirebaseEvent("Home_pdfConverter")
                        PdfPrefs.setBoolean(this@HomeActivity, "isAdFirstClick", true)
                        if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(this@HomeActivity, "isPremiumMember", false)) {
                            val intent = Intent(this@HomeActivity, AdLoadingActivity::class.java).apply {
                                putExtra("adId", getString(R.string.interstitial_ad_id))
                            }
                            launcherPdfConverters.launch(intent)
                        } else {
                            val intent = Intent(this@HomeActivity, PdfConvertersActivity::class.java)
                            startActivity(intent)
                        }
                        Util.clickCount++
                    } else {
                        requestPermission()
                    }
                }
                mcvImageConverter -> {
                    if (Util.isPermissionGranted(this@HomeActivity)) {
                        PdfReaderApp.sendFirebaseEvent("Home_imageConverter")
                        PdfPrefs.setBoolean(this@HomeActivity, "isAdFirstClick", true)
                        if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(this@HomeActivity, "isPremiumMember", false)) {
                            val intent = Intent(this@HomeActivity, AdLoadingActivity::class.java).apply {
                                putExtra("adId", getString(R.string.interstitial_ad_id))
                            }
                            launcherImageConverters.launch(intent)
                        } else {
                            val intent = Intent(this@HomeActivity, ImageConverterActivity::class.java)
                            startActivity(intent)
                        }
                        Util.clickCount++
                    } else {
                        requestPermission()
                    }
                }
                mcvSecurePdf -> {
                    if (Util.isPermissionGranted(this@HomeActivity)) {
                        PdfReaderApp.sendFirebaseEvent("Home_securePdf")
                        PdfPrefs.setBoolean(this@HomeActivity, "isAdFirstClick", true)
                        if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(this@HomeActivity, "isPremiumMember", false)) {
                            val intent = Intent(this@HomeActivity, AdLoadingActivity::class.java).apply {
                                putExtra("adId", getString(R.string.interstitial_ad_id))
                            }
                            launcherSecurePdf.launch(intent)
                        } else {
                            val intent = Intent(this@HomeActivity, SecurePdfActivity::class.java)
                            startActivity(intent)
                        }
                        Util.clickCount++
                    } else {
                        requestPermission()
                    }
                }
                mcvArchives -> {
                    if (Util.isPermissionGranted(this@HomeActivity)) {
                        PdfReaderApp.sendFirebaseEvent("Home_archives")
                        PdfPrefs.setBoolean(this@HomeActivity, "isAdFirstClick", true)
                        if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(this@HomeActivity, "isPremiumMember", false)) {
                            val intent = Intent(this@HomeActivity, AdLoadingActivity::class.java).apply {
                                putExtra("adId", getString(R.string.interstitial_ad_id))
                            }
                            launcherArchives.launch(intent)
                        } else {
                            val intent = Intent(this@HomeActivity, ArchivesActivity::class.java)
                            startActivity(intent)
                        }
                        Util.clickCount++
                    } else {
                        requestPermission()
                    }
                }
            }
        }
    }

    /**
     * From Android R on, access is granted through the all-files settings screen, and the outcome
     * arrives in permissionLauncher. Below R, the runtime dialog is used, and its outcome arrives
     * in onRequestPermissionsResult.
     */
    private fun requestPermission() {
        if (SDK_INT >= Build.VERSION_CODES.R) {
            try {
                // Opens the all-files access page for this package directly. If launching it
                // throws, the catch opens the general list instead, where the user picks the app.
                val intent = Intent(
                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    ("package:$packageName").toUri()
                )
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                permissionLauncher.launch(intent)
            } catch (e: Exception) {
                val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                permissionLauncher.launch(intent)
            }
        } else {
            // The system dialog reports back with Util.PERMISSION_REQUEST_CODE, which
            // onRequestPermissionsResult filters on.
            ActivityCompat.requestPermissions(this, permissions, Util.PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * The result code is ignored, and the access state is read straight from
     * Environment.isExternalStorageManager. The outer SDK check matches the only path that
     * launches this launcher. The file list itself is reloaded by onResume when the user returns.
     */
    private val permissionLauncher = registerForActivityResult(StartActivityForResult()) {
        if (SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                Toast.makeText(this, R.string.permission_granted, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are ignored.
        if (requestCode == Util.PERMISSION_REQUEST_CODE) {
            // An empty result means the request was interrupted. The loop sends the user to this
            // app's details page for the first permission that
            // shouldShowRequestPermissionRationale reports false for, as happens after "don't ask
            // again", and break keeps it to one settings screen.
            if (grantResults.isEmpty()) {
                for (permission in permissions) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", packageName, null)
                        }
                        startActivity(intent)
                        break
                    }
                }
                Toast.makeText(this, R.string.you_denied_permission, Toast.LENGTH_SHORT).show()
            } else {
                // The indices follow the order of the permissions array: 0 is read and 1 is write.
                var read = grantResults[0] == PackageManager.PERMISSION_GRANTED
                var write = grantResults[1] == PackageManager.PERMISSION_GRANTED

                // If either permission is denied, the same settings redirect is tried before the
                // denial toast.
                if (!read || !write) {
                    for (permission in permissions) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", packageName, null)
                            }
                            startActivity(intent)
                            break
                        }
                    }
                    Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, R.string.permission_granted, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Opens the store's developer page. A device with no handler for the link gets a toast, and
     * any other exception is only logged under the tag "Testing".
     */
    private fun openMoreApps() {
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/developer?id=Example+Apps".toUri())
            )
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.there_are_no_apps_available_to_perform_this_action, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Log.e("Testing", "openMoreApps: ${e.message}", e)
        }
    }

    private fun openLanguages() {
        startActivity(Intent(this, LanguagesActivity::class.java))
    }

    /**
     * Shares a plain-text message ending with the app's store link. ACTION_SEND with text/plain
     * lists only apps that accept text.
     */
    private fun shareApp() {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                "${getString(R.string.hey_check_out_my_app_at)} https://play.google.com/store/apps/details?id=com.elvibex.pdfreader.pdfviewer.imagetopdf"
            )
            type = "text/plain"
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.there_are_no_apps_available_to_perform_this_action, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Log.e("Testing", "shareApp: ${e.message}", e)
        }
    }

    private fun giveRating() {
        // The market scheme targets an installed store app. If no app handles it, the catch opens
        // the same page over http.
        val uri = "market://details?id=$packageName".toUri()
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            // NO_HISTORY keeps the store page from staying in the back stack once the user leaves
            // it. NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task.
            addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "http://play.google.com/store/apps/details?id=$packageName".toUri()
                )
            )
        } catch (e: Exception) {
            Log.e("Testing", "rateUs: ${e.message}", e)
        }
    }

    private fun giveFeedback() {
        // ACTION_SENDTO with a mailto URI limits the handlers to email apps. The chooser lets the
        // user pick one, the subject comes from resources and the body starts empty.
        val intent = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts("mailto", "support@mail.example", null)
        ).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback))
            putExtra(Intent.EXTRA_TEXT, "")
        }
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.send_mail)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.there_are_no_email_clients_installed, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Log.e("Testing", "giveFeedback: ${e.message}", e)
        }
    }

    /**
     * Opens the privacy policy page in a browser, with the same toast-or-log handling as the other
     * external links.
     */
    private fun openPrivacyPolicy() {
        val uri = "https://policies.example/privacy-policy.html".toUri()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.there_are_no_apps_available_to_perform_this_action, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Log.e("Testing", "openPrivacyPolicy: ${e.message}", e)
        }
    }

    private fun showExitDialog() {
        // The guard keeps show from being called while the dialog is already visible.
        if (!dialogExit.isShowing) {
            dialogExit.show()
        }
    }

    /**
     * True from the moment the immediate update flow starts until onActivityResult or the failure
     * listener clears it. checkForAppUpdate refuses to start a second flow while it is set.
     */
    private var updateInProgress = false
    /**
     * Assigned at the start of every checkForAppUpdate call, before the early-out check, so it is
     * set once onCreate has run.
     */
    private lateinit var appUpdateManager: AppUpdateManager

    private fun checkForAppUpdate() {
        // A fresh manager is created on each call, including the retry from onActivityResult.
        appUpdateManager = AppUpdateManagerFactory.create(this@HomeActivity)
        // Util.showInAppUpdate is cleared before the asynchronous query starts, so later calls
        // skip the check until something sets it true again, as the cancel branch in
        // onActivityResult does.
        if (!updateInProgress && Util.showInAppUpdate) {
            Util.showInAppUpdate = false
            // The flow starts only when an update is available, immediate updates are allowed, and
            // the available version code is above the fixed threshold in the condition.
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener { info ->
                    if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                        info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) &&
                        38 < info.availableVersionCode()
                    ) {
                        updateInProgress = true
                        // Starts the full-screen immediate update. Its result comes back through
                        // onActivityResult with Util.IN_APP_UPDATE_REQUEST_CODE.
                        appUpdateManager.startUpdateFlowForResult(
                            info,
                            AppUpdateType.IMMEDIATE,
                            this@HomeActivity,
                            Util.IN_APP_UPDATE_REQUEST_CODE
                        )
                    }
                }
                .addOnFailureListener {
                    // A failed query is only logged and leaves no flow running.
                    Log.e("Testing", "checkForAppUpdate: ${it.message}", it)
                    updateInProgress = false
                }
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Util.IN_APP_UPDATE_REQUEST_CODE) {
            when (resultCode) {
                RESULT_OK -> updateInProgress = false
                // A user who cancels has the check re-enabled and run again, so the immediate
                // update flow reappears for as long as the update stays available.
                RESULT_CANCELED -> {
                    updateInProgress = false
                    Util.showInAppUpdate = true
                    checkForAppUpdate()
                }
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> updateInProgress = false
            }
        }
    }

    /**
     * Logs the destroy event and clears Util.file again, so nothing this screen last saw stays in
     * that shared field.
     */
    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("Home_onDestroy")
        Util.file = null
    }
}

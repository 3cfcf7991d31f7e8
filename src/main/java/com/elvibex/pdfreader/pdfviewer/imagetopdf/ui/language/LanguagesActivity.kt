/*
 * Shows a language picker that lists the app's languages with the saved one marked and moved to
 * the top. Applying the choice stores it and restarts into HomeActivity. The `languages` list is
 * the one submitted to LanguageAdapter, so adapter positions index straight into it.
 * lastSelectedLanguagePosition is the only record of which row is chosen. The flag written on
 * apply decides whether back just closes this screen or ends the whole process.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.language

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityLanguagesBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home.HomeActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.language.adapter.LanguageAdapter
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.language.data.Language
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.PdfPrefs
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.app.glow.managers.AdGlow
import com.app.glow.view.NativeSmallCatC
import kotlin.system.exitProcess

class LanguagesActivity : AppCompatActivity(), View.OnClickListener, LanguageAdapter.OnLanguageClickListener {

    private lateinit var adapter: LanguageAdapter
    /**
     * Starts at 0 because setupLanguages moves the saved language to index 0, so applying without
     * a tap keeps the saved language.
     */
    private var lastSelectedLanguagePosition: Int = 0
    private val languages = ArrayList<Language>()
    private val binding by lazy { ActivityLanguagesBinding.inflate(layoutInflater) }
    private val backPressedCallback = object : OnBackPressedCallback(enabled = true) {
        override fun handleOnBackPressed() {
            PdfReaderApp.sendFirebaseEvent("Languages_back")
            // This is the same key that selectLanguage sets to true. Until a language has been
            // applied once, back closes every activity in the task and kills the process instead
            // of returning to a previous screen.
            if (PdfPrefs.getBoolean(this@LanguagesActivity, "isLanguagesActivityShown1.2.18", false)) {
                finish()
            } else {
                finishAffinity()
                exitProcess(0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // enable adge to adge with this method
        enableEdgeToEdge()
        // Applied before setContentView so the inflated layout uses the stored locale; onResume
        // reapplies it.
        Util.loadLocale(this)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.llcLanguages) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        loadAd()
        setupViews()
        setupLanguages()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        Util.loadLocale(this)
    }

    private fun loadAd() {
        if (!PdfPrefs.getBoolean(this, "isPremiumMember", false)) {
            val nativeSmallTemplate = NativeSmallCatC(this)
            val showNativeAd = AdGlow.populateNativeAdFromInventory
            showNativeAd(
                this,
                binding.flNativeAdLanguage,
                nativeSmallTemplate,
                "languagesNativeAd",
                getString(R.string.native_ad_id_language),
                false,
                {}
            )
        }
    }

    private fun setupViews() {
        PdfReaderApp.sendFirebaseEvent("Languages_onCreate")

        Util.setStatusBarColor(window, ContextCompat.getColor(this, R.color.white), true)
        Util.setNavigationBarColor(window, ContextCompat.getColor(this, R.color.white), true)

        binding.clNativeAdLanguage.visibility =
            if (PdfPrefs.getBoolean(this, "isPremiumMember", false)) View.GONE else View.VISIBLE
    }

    private fun setupLanguages() {
        languages.clear()
        languages.addAll(Util.languages)

        val languageCode = PdfPrefs.getString(this, "selectedLanguage", "en")
        // Mark the saved language as selected and move it to the top of the list
        var i: Int = 0
        // Example: codes [en, fr, de] with "de" saved. At i = 2, "de" is removed and inserted at
        // 0, giving [de, en, fr], and i becomes 3, so the loop ends. The move only shifts
        // already-visited items up by one, so no item is skipped. If no code matches, nothing is
        // marked selected, yet apply still uses index 0.
        while (i < languages.size) {
            val language: Language = languages[i]
            if (language.languageCode == languageCode) {
                language.isSelected = true
                val selectedLanguage: Language = languages.removeAt(i)
                languages.add(0, selectedLanguage)
            } else {
                language.isSelected = false
            }
            i++
        }

        adapter = LanguageAdapter(this)
        binding.rvLanguages.setHasFixedSize(true)
        binding.rvLanguages.setItemAnimator(null)
        binding.rvLanguages.adapter = adapter
        binding.rvLanguages.layoutManager = LinearLayoutManager(this)
        adapter.submitList(languages)
    }

    private fun setupListeners() {
        onBackPressedDispatcher.addCallback(backPressedCallback)

        binding.acbApply.setOnClickListener(this)
        // Always true here because onCreate calls setupLanguages before this.
        if (::adapter.isInitialized) adapter.setOnLanguageClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.acbApply -> selectLanguage()
        }
    }

    private fun selectLanguage() {
        PdfReaderApp.sendFirebaseEvent("Languages_apply")
        PdfPrefs.setBoolean(this, "isLanguagesActivityShown1.2.18", true)
        // Reads the row at lastSelectedLanguagePosition, so it depends on the order set up in
        // setupLanguages.
        Util.setLocale(this, languages[lastSelectedLanguagePosition].languageCode)
        val intent = Intent(this, HomeActivity::class.java)
        // CLEAR_TASK with NEW_TASK makes HomeActivity the only activity of a fresh task, so back
        // from home cannot return to this picker.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finishAffinity()
        finish()
    }

    override fun onLanguageClick(position: Int, language: Language) {
        PdfReaderApp.sendFirebaseEvent("Language_selected")
        // Items are changed in place and the list is not resubmitted, so each affected row is
        // rebound by position. The old row is cleared before the new one is set, so tapping the
        // already-selected row leaves it selected.
        languages[lastSelectedLanguagePosition].isSelected = false
        adapter.notifyItemChanged(lastSelectedLanguagePosition)
        language.isSelected = true
        adapter.notifyItemChanged(position)
        lastSelectedLanguagePosition = position
    }

    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("Languages_onDestroy")
    }
}

/*
 * Checks the language picker. The saved language is listed first and checked, and a row tap moves
 * the single selection. Apply saves the choice, switches the resources and the default locale, and
 * restarts Home in a new task. Back ends the app on first run but later only closes the screen.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home

import android.content.Intent
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.app
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.nextStarted
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.language.LanguagesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.PdfPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LanguagesTest {
    /**
     * Read when the test instance is built, before Apply changes the default locale; it is
     * restored after each test so later tests keep the JVM's locale.
     */
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun savedLanguageComesFirstATapMovesTheSelectionApplySavesItAndOpensHome() {
        TestSupport.device()
        // Not the first run, with French saved as the choice.
        PdfPrefs.setBoolean(app, "isFirstTime", false)
        PdfPrefs.setString(app, "selectedLanguage", "fr")
        val screen = TestSupport.start(LanguagesActivity::class.java).get()
        val list = screen.requireViewById<RecyclerView>(R.id.rv_languages)
        TestSupport.idle()
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        fun name(i: Int) = row(i).requireViewById<TextView>(R.id.actv_language).text.toString()
        fun checked(i: Int) = row(i).requireViewById<RadioButton>(R.id.rb_language).isChecked
        assertEquals(listOf("Français", "عربي", "বাংলা", "中文"), (0..3).map(::name))
        assertTrue(checked(0))

        row(3).performClick()
        TestSupport.idle()
        // Only one row can be checked at a time.
        assertEquals(listOf(false, false, false, true), (0..3).map(::checked))
        screen.tap(R.id.acb_apply)

        val home = nextStarted(screen)
        assertEquals(HomeActivity::class.java.name, home.opens())
        // Home replaces the whole task, so back from Home cannot return here.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, home.flags)
        assertEquals("zh", PdfPrefs.getString(app, "selectedLanguage", ""))
        assertEquals("zh", screen.resources.configuration.locales[0].language)
        assertEquals("zh", Locale.getDefault().language)
        // Apply also marks the picker as shown, the same flag the back test sets to stop back from
        // ending the app.
        assertTrue(PdfPrefs.getBoolean(app, "isLanguagesActivityShown1.2.18", false))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun backEndsTheAppOnTheFirstRunAndLaterOnlyClosesTheScreen() {
        TestSupport.device()
        val first = TestSupport.start(LanguagesActivity::class.java).get()
        // On first run the flag is unset, so back asks the process to exit with status 0.
        assertEquals(0, exitStatus { first.onBackPressedDispatcher.onBackPressed() })
        assertTrue(first.isFinishing)

        PdfPrefs.setBoolean(app, "isLanguagesActivityShown1.2.18", true)
        val later = TestSupport.start(LanguagesActivity::class.java).get()
        // Once the flag is set, back finishes only this screen and makes no exit call.
        assertNull(exitStatus { later.onBackPressedDispatcher.onBackPressed() })
        assertTrue(later.isFinishing)
    }
}

package com.elvibex.pdfreader.pdfviewer.imagetopdf

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.glow.GlowTest
import com.bumptech.glide.request.Request
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.app
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.follow
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.nextStarted
import converterserver.ConverterServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program as a launcher does: the manifest's MAIN/LAUNCHER activity under Robolectric,
 * with native graphics, on an online device that has MediaStore, all-files access granted and a few
 * documents. It goes on as a user would (splash, language, home), prints each screen's view tree
 * and writes target/screenshots/<n>-<screen>.png.
 *
 *   mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchApp : GlowTest() {
    private var shot = 0

    @Test
    fun launch() {
        System.setProperty("converter.baseUrl", ConverterServer.start())
        goOnline()
        TestSupport.storageFile("Documents/notes.txt").writeText("Shopping list\nmilk\nbread")
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).single().activityInfo
        val splash = follow(Intent(main).setClassName(app, info.name)).get()
        show(splash)
        val languages = follow(nextStarted(splash, "the language screen")).get()
        show(languages)
        languages.requireViewById<View>(R.id.acb_apply).performClick()
        val home = follow(nextStarted(languages, "the home screen")).get()
        TestSupport.idle(500)
        val shot = show(home)
        val icon = home.requireViewById<View>(R.id.aciv_pdf_files)
        val at = IntArray(2).also { icon.getLocationInWindow(it) }
        check(shot.getPixel(at[0] + icon.width / 2, at[1] + icon.height / 2) != Color.WHITE) { "Home's tile icons are not drawn" }
    }

    private fun show(activity: Activity): Bitmap {
        TestSupport.idle(100)
        val root = activity.window.decorView
        // Glide puts in its images after the screen is laid out: wait for its loads.
        TestSupport.waitFor("the images of ${activity.javaClass.simpleName}") { !loadsImages(root) }
        val tree = StringBuilder()
        dump(root, 0, tree)
        println("---- ${activity.javaClass.name} view tree ----\n$tree")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Their cross-fade starts when they are first drawn: draw once, let it end, then draw the shot.
        root.draw(Canvas(bitmap))
        TestSupport.idle(500)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshots/${++shot}-${activity.javaClass.simpleName}.png").apply { parentFile?.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath} (${bitmap.width}x${bitmap.height})")
        return bitmap
    }

    private fun loadsImages(v: View): Boolean =
        (v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request)?.isRunning == true ||
            v is ViewGroup && (0 until v.childCount).any { loadsImages(v.getChildAt(it)) }

    private fun dump(v: View, depth: Int, out: StringBuilder) {
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        out.append("  ".repeat(depth)).append(v.javaClass.simpleName)
        if (id != null) out.append(" #").append(id)
        out.append(" [").append(v.left).append(',').append(v.top).append(' ').append(v.width).append('x').append(v.height).append(']')
        if (v is TextView && v.text.isNotEmpty()) out.append(" \"").append(v.text).append('"')
        if (v.visibility != View.VISIBLE) out.append(" (hidden)")
        out.append('\n')
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1, out)
    }
}

package com.elvibex.pdfreader.pdfviewer.imagetopdf

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import mediastore.MediaStoreFilesProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/** What the tests share: the host as a device has it, and ways to let the program run on. */
object TestSupport {
    val app get() = RuntimeEnvironment.getApplication()

    /** The device's MediaStore, and all-files access granted in Settings as a user does. */
    fun device(storageAccess: Boolean = true) {
        ShadowEnvironment.setExternalStorageDirectory(ShadowEnvironment.addExternalDir("sdcard").toPath())
        // Robolectric keeps this folder for all tests of a JVM: start each test with it empty.
        Environment.getExternalStorageDirectory().listFiles()?.forEach { it.deleteRecursively() }
        Robolectric.setupContentProvider(MediaStoreFilesProvider::class.java, "media")
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        // The all-files app op left at its default, so the permission decides as on a device.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode("android:manage_external_storage", app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_DEFAULT)
        if (storageAccess) grantStorageAccess()
    }

    /** All-files access, as the user allows it in Settings. */
    fun grantStorageAccess() = shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)

    /** A file under external storage, e.g. "Download/a.txt". */
    fun storageFile(path: String): File =
        File(Environment.getExternalStorageDirectory(), path).apply { parentFile?.mkdirs() }

    /** Runs the main looper, letting time pass, until cond holds (other threads keep running). */
    fun waitFor(what: String, timeoutMs: Long = 30_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** Lets the program run until no other thread has work left, three checks in a row. */
    fun settle() {
        var quiet = 0
        waitFor("the other threads' work") { quiet = if (busyThreads().isEmpty()) quiet + 1 else 0; quiet == 3 }
    }

    /**
     * Threads at work: pool workers (coroutines, Room, list diffs, Glide, OkHttp) not waiting for their
     * next task, looper threads handling a message, and the coroutines' timer while it holds delays.
     */
    fun busyThreads(): List<String> = Thread.getAllStackTraces().filter { (thread, stack) ->
        thread != Thread.currentThread() && (thread.name == "kotlinx.coroutines.DefaultExecutor" ||
            stack.any { it.methodName == "runWorker" || it.className == "android.os.Looper" && it.methodName == "loop" } &&
            stack.none { it.methodName in waitingForTask || it.className == "android.os.MessageQueue" && it.methodName == "next" })
    }.keys.map { it.name }

    private val waitingForTask = setOf("getTask", "tryPark", "awaitTaskToRun", "cleanReferenceQueue")

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): ActivityController<T> =
        Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup()

    /** The next activity the given one started, waiting for it. */
    fun nextStarted(activity: Activity, what: String = "next screen"): Intent {
        var next: Intent? = null
        waitFor(what) { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    /** Starts the activity an intent names, as the system would. */
    fun follow(intent: Intent): ActivityController<Activity> {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup()
    }
}

/*
 * Application entry point that runs once per process start. It forces light mode and keeps a
 * static reference to itself in app. It then initializes Firebase and stores its analytics
 * instance. Finally it calls AdGlow.init and Util.populateLanguages, in that order.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.app.glow.managers.AdGlow
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class PdfReaderApp : Hilt_PdfReaderApp() {
    companion object {
        var app: PdfReaderApp? = null
        var analytics: FirebaseAnalytics? = null
        fun sendFirebaseEvent(name: String) {
            // ParametersBuilder().bundle is a fresh empty bundle, so each event is logged by name
            // only.
            Firebase.analytics.logEvent(name, ParametersBuilder().bundle)
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        app = this
        FirebaseApp.initializeApp(this)
        analytics = Firebase.analytics
        AdGlow.init(this)
        Util.populateLanguages()
    }
}

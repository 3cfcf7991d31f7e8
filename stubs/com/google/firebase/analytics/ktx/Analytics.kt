// Stands in for the Kotlin extensions of Firebase Analytics (com.google.firebase.analytics.ktx):
// Firebase.analytics is one shared stand-in FirebaseAnalytics, ParametersBuilder builds its Bundle.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val analyticsInstance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = analyticsInstance

class ParametersBuilder {
    val bundle = Bundle()
}

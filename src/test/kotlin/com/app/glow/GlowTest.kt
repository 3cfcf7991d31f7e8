package com.app.glow

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.app.glow.managers.AdGlow
import com.app.glow.managers.AppOpenAdManager
import com.app.glow.utility.network.NetworkManager
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.app
import com.google.android.gms.ads.MobileAds
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** What the ad tests share: the ad library's process-wide state reset, a plain screen, the network. */
abstract class GlowTest {
    @Before
    fun resetAds() {
        TestSupport.device()
        AdGlow.clearAll()
        AdGlow.isUserPremium.set(false)
        AdGlow.isInterstitialShowing.set(false)
        AdGlow.excludedActivityList.clear()
        AdGlow.excludedFragmentList.clear()
        AppOpenAdManager.isSplashActivity = false
        MobileAds.failingAdUnitIds.clear()
    }

    /** A test that went online leaves the device offline, as the next test expects. */
    @After
    fun goOffline() {
        if (NetworkManager.isNetworkAvailable.get()) lose()
    }

    fun host() = TestSupport.start(HostActivity::class.java)

    val connectivity get() = shadowOf(app.getSystemService(ConnectivityManager::class.java))
    val network get() = app.getSystemService(ConnectivityManager::class.java).activeNetwork!!

    fun capabilities(validated: Boolean) {
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        if (validated) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(caps).setLinkDownstreamBandwidthKbps(1000)
        connectivity.setNetworkCapabilities(network, caps)
    }

    /** The network goes away: it has no capabilities left when the callbacks hear of it. */
    fun lose() {
        connectivity.setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        connectivity.networkCallbacks.toList().forEach { it.onLost(network) }
        TestSupport.idle()
    }

    /** The network goes away and comes back with these capabilities. */
    fun reconnect(validated: Boolean = true) {
        lose()
        capabilities(validated)
        connectivity.networkCallbacks.toList().forEach { it.onAvailable(network) }
    }

    fun goOnline() {
        reconnect()
        TestSupport.waitFor("a validated network") { NetworkManager.isNetworkAvailable.get() }
    }

    /** Runs the main looper one message at a time until cond holds (to see a state between two posts). */
    fun stepUntil(what: String, cond: () -> Boolean) {
        var steps = 0
        while (!cond()) {
            check(++steps < 5_000) { "never saw $what" }
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
    }
}

/** A plain screen to call the library's entry points that the app itself doesn't use. */
class HostActivity : AppCompatActivity() {
    lateinit var frame: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        frame = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(frame)
    }
}

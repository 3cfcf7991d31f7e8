/*
 * Shows an interstitial ad over a black bottom sheet and closes the sheet when its host's
 * lifecycle reaches ON_STOP. A caller sets the listener and calls initObserver before showing the
 * sheet. onAttach captures the activity, and onViewCreated reads the ad unit id from the arguments
 * and starts the ad through AdGlow. MyObserver watches the host fragment's lifecycle or the
 * activity's lifecycle, and dismisses the sheet unless AdGlow reports that an interstitial is
 * showing. If a dismiss throws, isStopOnStart makes the next ON_START try again.
 */
package com.app.glow.ui.blackscreen

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.app.glow.R
import com.app.glow.databinding.FragmentShowAdBinding
import com.app.glow.managers.AdGlow
import com.app.glow.ui.base.BaseBottomSheetFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BlackScreenFragment :
    BaseBottomSheetFragment<FragmentShowAdBinding>(R.layout.fragment_show_ad) {
    private var myActivity: AppCompatActivity? = null
    private var myHostFragment: Fragment? = null
    /**
     * showAd checks whether this is initialized, so no ad is requested unless setListener ran
     * before the view was created.
     */
    private lateinit var listener: (isSuccessShowAd: Boolean) -> Unit
    private lateinit var adUnitID: String
    private var isShowDelay: Boolean = false
    var myObserver: MyObserver? = null
    var isStopOnStart = false
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity)
            myActivity = context
    }

    fun setListener(listener: (isSuccessShowAd: Boolean) -> Unit) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A missing key yields an empty ad unit id.
            adUnitID = it.getString("adUnitID", "")
        }
        initComponents()
    }

    /**
     * A non-null host fragment wins: its lifecycle is observed and the ON_STOP dismissal waits 100
     * ms. Otherwise the activity lifecycle is observed and the sheet is dismissed at once.
     */
    fun initObserver(myActivity: AppCompatActivity?, hostFragment: Fragment?) {
        myObserver = MyObserver()
        if (hostFragment != null) {
            myHostFragment = hostFragment
            myHostFragment?.lifecycle?.addObserver(myObserver!!)
            isShowDelay = true
        } else {
            myActivity?.lifecycle?.addObserver(myObserver!!)
            isShowDelay = false
        }
    }

    private fun initComponents() {
        showAd()
    }


    private fun showAd() {
        // Returns before painting the background when the host is not an AppCompatActivity.
        myActivity ?: return
        binding.layoutParent.setBackgroundColor(Color.parseColor("#FF000000"))
            if (!::listener.isInitialized) return
            // The caller's listener is passed unchanged to AdGlow as the result callback.
            AdGlow.showInterstitialAd(
                myActivity!!,
                adUnitID,
                listener
            )




    }


    inner class MyObserver : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            Log.d("AdGlow", "onStateChanged: " + event.name)
            // onStateChanged: ON_CREATE
            // onStateChanged: ON_START
            // onStateChanged: ON_RESUME
            // onStateChanged: ON_PAUSE
            // onStateChanged: ON_STOP
            // onStateChanged: ON_DESTROY

            if (event == Lifecycle.Event.ON_STOP && !AdGlow.isInterstitialShowing.get()) {
                if (isShowDelay) {
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(100L)
                        try {
                            dismiss()
                            myObserver?.let { source.lifecycle.removeObserver(it) }
                        } catch (_: Exception) {
                            // The observer stays registered here, so the flag lets the next
                            // ON_START retry the dismissal.
                            isStopOnStart = true
                        }
                    }
                } else {
                    try {
                        dismiss()
                        myObserver?.let { source.lifecycle.removeObserver(it) }
                    } catch (_: Exception) {
                        isStopOnStart = true
                    }
                }

            }
            if (event == Lifecycle.Event.ON_START) {
                // The flag is never reset, so every later ON_START calls dismiss again.
                if (isStopOnStart) {
                    try {
                        dismiss()
                    } catch (e: Exception) {
                        Log.d("AdGlow", "onStateChanged: " + e.message)
                    }
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("AdGlow", "onDestroy: ")
        myObserver?.let {
            // Removes the observer from the lifecycle that initObserver chose, checking the host
            // fragment first. If neither is set, removal is skipped.
            val lifecycle = myHostFragment?.lifecycle ?: myActivity?.lifecycle ?: return
            lifecycle.removeObserver(it)
        }
    }

}

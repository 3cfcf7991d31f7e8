/*
 * Data-bound ad view that inflates its own layout and exposes only media, headline, call-to-action
 * and app icon to the parent class. Body, store, price, stars and advertiser have no views: their
 * getters return null and their setters do nothing. It reads no XML attributes, so the parent
 * view's background comes only from setCustomBackground.
 */
package com.app.glow.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.app.glow.R
import com.app.glow.databinding.NativeLayoutLargeCatEBinding
import com.app.glow.utility.utils.Utils
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeLargeCatE @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NativeCategoryParent<NativeLayoutLargeCatEBinding>(context, attrs) {

    /**
     * Starts null because init reads no styled attributes; only setCustomBackground changes it.
     */
    private var layoutParentBackground: Drawable? = null

    init {
        // attachToRoot true makes the layout a child of this view and sets bindingView, which
        // every accessor reads.
        bindingView = DataBindingUtil.inflate<NativeLayoutLargeCatEBinding>(
            LayoutInflater.from(context),
            R.layout.native_layout_large_cat_e,
            this,
            true
        )

        // Runs with a null drawable, so the binding's parent view starts with no background,
        // including any set in its layout XML.
        applyBackground()
    }

    /**
     * Stores the drawable for later applyBackground calls and applies it immediately; null removes
     * the background.
     */
    fun setCustomBackground(background: Drawable?) {
        layoutParentBackground = background
        applyBackground()
    }

    override fun applyBackground() {
        bindingView?.parent?.setBackground(layoutParentBackground)
    }

    override fun getBinding(): NativeLayoutLargeCatEBinding? {
        return bindingView
    }

    override fun getBindingRoot(): View? {
        return bindingView?.parent
    }

    override fun getNativeAdBinding(): NativeAdView? {
        return bindingView?.nativeView
    }

    override fun getAdMedia(): MediaView? {
        return bindingView?.adMedia
    }

    override fun getAdHeadline(): TextView? {
        return bindingView?.adHeadline
    }

    /**
     * This layout has no body view, matching the empty setAdBody below.
     */
    override fun getAdBody(): TextView? {
        return null
    }

    override fun getAdCallToAction(): TextView? {
        return bindingView?.adCallToAction
    }

    override fun getAdAppIcon(): ImageView? {
        return bindingView?.adAppIcon
    }

    override fun getAdStore(): TextView? {
        return null
    }

    override fun getAdPrice(): TextView? {
        return null
    }

    override fun getAdStars(): RatingBar? {
        return null
    }

    override fun getAdAdvertiser(): TextView? {
        return null
    }

    override fun setAdMedia(mediaContent: MediaContent) {
        bindingView?.adMedia?.setMediaContent(mediaContent)
    }

    override fun setAdHeadline(headline: String?) {
        bindingView?.adHeadline?.text = headline
    }

    /**
     * Body text is dropped because there is no view to show it.
     */
    override fun setAdBody(body: String?) {

    }

    /**
     * INVISIBLE keeps the button's space, so the layout holds its shape when an ad has no
     * call-to-action.
     */
    override fun setAdCallToAction(callToAction: String?) {
        if (callToAction == null) {
            bindingView?.adCallToAction?.visibility = View.INVISIBLE
        } else {
            bindingView?.adCallToAction?.visibility = View.VISIBLE
            bindingView?.adCallToAction?.text = callToAction
        }
    }

    /**
     * A missing icon is GONE and gives up its space; otherwise the drawable is set before the view
     * is shown.
     */
    override fun setAdAppIcon(icon: NativeAd.Image?) {
        if (icon == null) {
            bindingView?.adAppIcon?.visibility = View.GONE
        } else {
            bindingView?.adAppIcon?.setImageDrawable(icon.drawable)
            bindingView?.adAppIcon?.visibility = View.VISIBLE
        }
    }

    override fun setAdStore(store: String?) {

    }

    override fun setAdPrice(price: String?) {
    }

    override fun setAdStars(starRating: Double?) {
    }

    override fun setAdAdvertiser(advertiser: String?) {
    }

    /**
     * Builds a new white rectangle with a 2 dp stroke (through Utils.dpToPx) in newColor on each
     * call and sets it on the native ad view, separate from the parent view's background.
     */
    fun changeStrokeColor(newColor: Int) {
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE) // background fill
            setStroke(Utils.dpToPx(2, context), newColor)
        }
        bindingView?.nativeView?.background = drawable
    }
}

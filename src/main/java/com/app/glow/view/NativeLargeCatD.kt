/*
 * Data-bound ad view with the same wiring as its siblings, inflating its own layout and exposing
 * media, headline, body, call-to-action and icon views to the parent class. The background
 * drawable is read from the CustomNativeAdView attributes, can be swapped with
 * setCustomBackground, and is drawn on the binding's parent view. Getters and setters for store,
 * price, stars and advertiser return null or do nothing.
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
import com.app.glow.databinding.NativeLayoutLargeCatDBinding
import com.app.glow.utility.utils.Utils
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeLargeCatD @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NativeCategoryParent<NativeLayoutLargeCatDBinding>(context, attrs) {

    /**
     * Drawable shown behind the binding's parent view; null means no background.
     */
    private var layoutParentBackground: Drawable? = null

    init {
        // Read before inflating; the attribute array is recycled right after and not used again.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomNativeAdView)
        layoutParentBackground =
            attributes.getDrawable(R.styleable.CustomNativeAdView_layoutParentBackground)

        attributes.recycle()
        // Adds the inflated layout as a child of this view; only after this is bindingView
        // non-null.
        bindingView = DataBindingUtil.inflate<NativeLayoutLargeCatDBinding>(
            LayoutInflater.from(context),
            R.layout.native_layout_large_cat_d,
            this,
            true
        )

        // Placed after inflation because the safe calls in applyBackground skip everything while
        // bindingView is null.
        applyBackground()
    }

    /**
     * Storing first means a later applyBackground keeps this drawable rather than the XML one.
     */
    fun setCustomBackground(background: Drawable?) {
        layoutParentBackground = background
        applyBackground()
    }

    override fun applyBackground() {
        bindingView?.parent?.setBackground(layoutParentBackground)
    }

    override fun getBinding(): NativeLayoutLargeCatDBinding? {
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

    override fun getAdBody(): TextView? {
        return bindingView?.adBody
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
     * A null body hides the text but keeps its space, since INVISIBLE still takes part in layout.
     */
    override fun setAdBody(body: String?) {
        if (body == null) {
            bindingView?.adBody?.visibility = View.INVISIBLE
        } else {
            bindingView?.adBody?.visibility = View.VISIBLE
            bindingView?.adBody?.text = body
        }
    }

    /**
     * Same rule as the body: hidden without collapsing when the ad has no call-to-action text.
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
     * The icon collapses with GONE when absent; when present, the image is set before it becomes
     * visible.
     */
    override fun setAdAppIcon(icon: NativeAd.Image?) {
        if (icon == null) {
            bindingView?.adAppIcon?.visibility = View.GONE
        } else {
            bindingView?.adAppIcon?.setImageDrawable(icon.drawable)
            bindingView?.adAppIcon?.visibility = View.VISIBLE
        }
    }

    /**
     * This layout has no store, price, stars or advertiser views, so these values are dropped.
     */
    override fun setAdStore(store: String?) {

    }

    override fun setAdPrice(price: String?) {
    }

    override fun setAdStars(starRating: Double?) {
    }

    override fun setAdAdvertiser(advertiser: String?) {
    }

    /**
     * Replaces the native ad view's background with a white rectangle outlined 2 dp (through
     * Utils.dpToPx) in newColor; the parent background is untouched.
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

/*
 * Builds a second compact native ad card that inflates native_layout_small_cat_c and shares the
 * background handling of its sibling. This card shows the ad body, which is hidden when null, but
 * no price: getAdPrice returns null and setAdPrice writes nothing. As in the sibling, advertiser
 * and media have null getters and empty setters. The parent class reads the views through the
 * getters, and the setters depend on bindingView having been assigned in init.
 */
package com.app.glow.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.app.glow.R
import com.app.glow.databinding.NativeLayoutSmallCatCBinding
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeSmallCatC(
    context: Context,
    attrs: AttributeSet? = null
): NativeCategoryParent<NativeLayoutSmallCatCBinding>(context, attrs) {
    /**
     * Set from XML or setCustomBackground and reapplied by applyBackground.
     */
    private var layoutParentBackground: Drawable? = null


    init {
        // The attribute is read and the TypedArray recycled before inflation, so the value is
        // ready when applyBackground first runs.
        context.obtainStyledAttributes(attrs, R.styleable.CustomNativeAdView).apply {
            layoutParentBackground = getDrawable(R.styleable.CustomNativeAdView_layoutParentBackground)
            recycle()
        }

        // The layout is attached to this view, which makes this view the root of the ad card.
        bindingView = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.native_layout_small_cat_c, this, true
        )
        // Runs after inflation so that layoutParent exists to take the drawable.
        applyBackground()
    }

    /**
     * Swapping the drawable repaints at once; null removes it.
     */
    fun setCustomBackground(background: Drawable?) {
        layoutParentBackground = background
        applyBackground()
    }

    override fun applyBackground() {
        bindingView?.layoutParent?.background = layoutParentBackground
    }

    override fun getBindingRoot(): View? = null

    override fun getBinding(): NativeLayoutSmallCatCBinding? = bindingView
    override fun getNativeAdBinding(): NativeAdView? = bindingView?.nativeView

    override fun getAdHeadline(): TextView? = bindingView?.adHeadline
    override fun getAdAdvertiser(): TextView? = null
    override fun getAdBody(): TextView? = bindingView?.adBody
    override fun getAdCallToAction(): TextView? = bindingView?.adCallToAction
    override fun getAdAppIcon(): ImageView? = bindingView?.adAppIcon
    override fun getAdMedia(): MediaView? = null
    /**
     * This card has no price slot, so the parent gets null here.
     */
    override fun getAdPrice(): TextView? =  null
    override fun getAdStars(): RatingBar? = bindingView?.adStars
    override fun getAdStore(): TextView? = bindingView?.adStore

    override fun setAdHeadline(headline: String?) {
        // A null headline clears the text but leaves the view visible.
        bindingView?.adHeadline?.text = headline

    }

    override fun setAdAdvertiser(advertiser: String?) {

    }

    override fun setAdBody(body: String?) {
        // A missing body becomes INVISIBLE rather than GONE, so the headline and buttons keep
        // their places.
        if (body == null) {
            bindingView?.adBody?.visibility = View.INVISIBLE
        } else {
            bindingView?.adBody?.visibility = View.VISIBLE
            bindingView?.adBody?.text = body
        }
    }

    override fun setAdCallToAction(callToAction: String?) {
        if (callToAction == null) {
            bindingView?.adCallToAction?.visibility = View.INVISIBLE
        } else {
            bindingView?.adCallToAction?.visibility = View.VISIBLE
            bindingView?.adCallToAction?.text = callToAction
        }
    }

    override fun setAdAppIcon(icon: NativeAd.Image?) {
        // A missing icon is GONE, so its space collapses, unlike the text fields.
        if (icon == null) {
            bindingView?.adAppIcon?.visibility = View.GONE
        } else {
            bindingView?.adAppIcon?.setImageDrawable(icon.drawable)
            bindingView?.adAppIcon?.visibility = View.VISIBLE
        }
    }

    override fun setAdMedia(mediaContent: MediaContent) {

    }

    override fun setAdPrice(price: String?) {

    }

    override fun setAdStore(store: String?) {
        if (store == null) {
            bindingView?.adStore?.visibility = View.INVISIBLE
        } else {
            bindingView?.adStore?.visibility = View.VISIBLE
            bindingView?.adStore?.text = store
        }
    }

    override fun setAdStars(starRating: Double?) {
        if (starRating == null) {
            bindingView?.adStars?.visibility = View.INVISIBLE
        } else {
            // The Double is narrowed to Float, so 3.0 becomes 3.0f; it is set before the bar
            // becomes visible.
            bindingView?.adStars?.rating = starRating.toFloat()
            bindingView?.adStars?.visibility = View.VISIBLE
        }
    }
}

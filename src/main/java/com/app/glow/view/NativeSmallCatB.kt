/*
 * Builds a compact native ad card. The constructor reads an optional background drawable from the
 * CustomNativeAdView attributes, inflates native_layout_small_cat_b into this view and paints the
 * drawable on its layoutParent. The getters give the parent class this layout's headline, call to
 * action, icon, price, stars, store and NativeAdView container. The setters fill those same slots
 * once init has assigned bindingView.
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
import com.app.glow.databinding.NativeLayoutSmallCatBBinding
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeSmallCatB(
    context: Context,
    attrs: AttributeSet? = null
): NativeCategoryParent<NativeLayoutSmallCatBBinding>(context, attrs) {
    /**
     * Kept in a field so applyBackground can repaint it after inflation or after
     * setCustomBackground.
     */
    private var layoutParentBackground: Drawable? = null


    init {
        // The TypedArray is recycled right after the read, as the framework requires. With no
        // attrs or no such attribute, the drawable stays null.
        context.obtainStyledAttributes(attrs, R.styleable.CustomNativeAdView).apply {
            layoutParentBackground = getDrawable(R.styleable.CustomNativeAdView_layoutParentBackground)
            recycle()
        }

        // attachToRoot is true, so the inflated layout becomes a child of this view.
        bindingView = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.native_layout_small_cat_b, this, true
        )
        // Called only after bindingView is assigned, so the drawable lands on layoutParent.
        applyBackground()
    }

    /**
     * Stores the drawable and repaints at once; passing null clears the background.
     */
    fun setCustomBackground(background: Drawable?) {
        layoutParentBackground = background
        applyBackground()
    }

    override fun applyBackground() {
        bindingView?.layoutParent?.background = layoutParentBackground
    }

    override fun getBindingRoot(): View? = null

    override fun getBinding(): NativeLayoutSmallCatBBinding? = bindingView
    override fun getNativeAdBinding(): NativeAdView? = bindingView?.nativeView

    override fun getAdHeadline(): TextView? = bindingView?.adHeadline
    /**
     * A null getter marks a slot this card does not show, and the matching setter writes nothing.
     */
    override fun getAdAdvertiser(): TextView? = null
    override fun getAdBody(): TextView? = null
    override fun getAdCallToAction(): TextView? = bindingView?.adCallToAction
    override fun getAdAppIcon(): ImageView? = bindingView?.adAppIcon
    override fun getAdMedia(): MediaView? = null
    override fun getAdPrice(): TextView? =  bindingView?.adPrice
    override fun getAdStars(): RatingBar? = bindingView?.adStars
    override fun getAdStore(): TextView? = bindingView?.adStore

    /**
     * A null headline just clears the text; this view is never hidden.
     */
    override fun setAdHeadline(headline: String?) {
        bindingView?.adHeadline?.text = headline

    }

    override fun setAdAdvertiser(advertiser: String?) {

    }

    override fun setAdBody(body: String?) {

    }

    override fun setAdCallToAction(callToAction: String?) {
        // A missing value makes the view INVISIBLE, not GONE, so the card keeps its size. Price,
        // store and stars follow the same rule.
        if (callToAction == null) {
            bindingView?.adCallToAction?.visibility = View.INVISIBLE
        } else {
            bindingView?.adCallToAction?.visibility = View.VISIBLE
            bindingView?.adCallToAction?.text = callToAction
        }
    }

    override fun setAdAppIcon(icon: NativeAd.Image?) {
        // Only the icon uses GONE, so its space collapses when there is no image.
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
        if (price == null) {
            bindingView?.adPrice?.visibility = View.INVISIBLE
        } else {
            bindingView?.adPrice?.visibility = View.VISIBLE
            bindingView?.adPrice?.text = price
        }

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
            // RatingBar takes a Float, so 4.5 becomes 4.5f; the rating is set before the bar is
            // shown.
            bindingView?.adStars?.rating = starRating.toFloat()
            bindingView?.adStars?.visibility = View.VISIBLE
        }
    }
}

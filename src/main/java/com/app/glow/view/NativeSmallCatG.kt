/*
 * Shows a native ad in a small layout as a custom view. On creation it reads an optional
 * background drawable from its XML attributes, inflates a data-bound layout attached to itself,
 * and applies that background. The getters expose the bound views, and the setters fill the
 * headline, body, call-to-action, icon and stars. Advertiser, store, price and media have no views
 * here: their getters return null and their setters do nothing.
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
import com.app.glow.databinding.NativeLayoutSmallCatGBinding
import com.app.glow.utility.utils.Utils
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeSmallCatG(context: Context, attrs: AttributeSet? = null) : NativeCategoryParent<NativeLayoutSmallCatGBinding>(context, attrs) {

    /**
     * Stored so the background can be applied again later; null leaves layoutParent with no
     * background.
     */
    private var layoutParentBackground: Drawable? = null

    init {
        // recycle() frees the TypedArray, so it must come after getDrawable has read the value.
        context.obtainStyledAttributes(attrs, R.styleable.CustomNativeAdView).run {
            layoutParentBackground = getDrawable(R.styleable.CustomNativeAdView_layoutParentBackground)
            recycle()
        }
        // Passing true attaches the inflated layout to this view as a child.
        bindingView = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.native_layout_small_cat_g, this, true)
        // Must run after inflation, because applyBackground goes through bindingView, which is
        // null before this.
        applyBackground() // Apply custom background if provided
    }
    /**
     * Stores the drawable and applies it at once; passing null removes the background.
     */
    fun setCustomBackground(background: Drawable?) {
        this.layoutParentBackground = background
        applyBackground()
    }

    override fun getBinding(): NativeLayoutSmallCatGBinding? = bindingView
    /**
     * Returns the binding's view named parent, not the Android parent of this view.
     */
    override fun getBindingRoot(): View? = bindingView?.parent
    override fun getNativeAdBinding(): NativeAdView? = bindingView?.nativeView
    override fun getAdHeadline(): TextView? = bindingView?.adHeadline
    override fun getAdBody(): TextView? = bindingView?.adBody
    override fun getAdCallToAction(): TextView? = bindingView?.adCallToAction
    override fun getAdAppIcon(): ImageView? = bindingView?.adAppIcon
    /**
     * This layout has no advertiser, store, price or media view, so these getters return null.
     */
    override fun getAdAdvertiser(): TextView? = null
    override fun getAdStars(): RatingBar? = bindingView?.adStars
    override fun getAdStore(): TextView? = null
    override fun getAdPrice(): TextView? = null
    override fun getAdMedia(): MediaView? = null

    override fun setAdMedia(mediaContent: MediaContent) {}
    override fun setAdHeadline(headline: String?) {
        bindingView?.adHeadline?.text = headline
    }

    /**
     * A null body is made INVISIBLE, so it keeps its space and the layout does not shift; an empty
     * string is still shown as VISIBLE.
     */
    override fun setAdBody(body: String?) {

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

    override fun setAdAdvertiser(advertiser: String?) {}

    /**
     * A missing icon is made GONE instead, so its space is freed for the other views.
     */
    override fun setAdAppIcon(icon: NativeAd.Image?) {
        if (icon == null) {
            bindingView?.adAppIcon?.visibility = View.GONE
        } else {
            bindingView?.adAppIcon?.setImageDrawable(icon.drawable)
            bindingView?.adAppIcon?.visibility = View.VISIBLE
        }

    }

    override fun setAdStars(starRating: Double?) {

        if (starRating == null) {
            bindingView?.adStars?.visibility = View.INVISIBLE
        } else {
            // The Double is narrowed to Float for the RatingBar, for example 4.5 becomes 4.5f.
            bindingView?.adStars?.rating = starRating.toFloat()
            bindingView?.adStars?.visibility = View.VISIBLE
        }

    }

    override fun setAdStore(store: String?) {}
    override fun setAdPrice(price: String?) {}
    override fun applyBackground() {
        bindingView?.layoutParent?.background = layoutParentBackground
    }


    /**
     * Replaces nativeView's background with a new white rectangle that has a 2dp stroke in the
     * given colour, so any earlier nativeView background is dropped; layoutParent is not changed.
     */
    fun changeStrokeColor(newColor: Int) {
        // Create a new GradientDrawable with the updated stroke color
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE) // Solid color
            setStroke(Utils.dpToPx(2, context), newColor) // Set the updated stroke color
        }

        // Apply the updated drawable back to the view
        bindingView?.nativeView?.background = drawable
    }



}

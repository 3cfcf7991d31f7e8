/*
 * Shows a native ad in a compact layout with a headline, body, call to action, app icon, star
 * rating and store name, and no advertiser, media or price views. The constructor reads an
 * optional background drawable from the CustomNativeAdView styled attributes. It then inflates the
 * layout through data binding, attached to this view, and puts that drawable on the binding's
 * parent view. Getters hand the bound views to the parent class, and setters fill them from ad
 * data, hiding a view whose value is null.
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
import com.app.glow.databinding.NativeLayoutSmallCatDBinding
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeSmallCatD constructor(context: Context, attrs: AttributeSet? = null) :
    NativeCategoryParent<NativeLayoutSmallCatDBinding>(context, attrs) {

    /**
     * Background for the binding's parent view. While it is null, applyBackground clears that
     * view's background, including any background the layout XML gives it.
     */
    private var layoutParentBackground: Drawable? = null
    init {
        // Read the parent background drawable from the view's styled attributes
        context.obtainStyledAttributes(attrs, R.styleable.CustomNativeAdView).apply {
            // The attribute is optional, and getDrawable gives null when it is absent. The typed
            // array is recycled right after this single read.
            layoutParentBackground = getDrawable(R.styleable.CustomNativeAdView_layoutParentBackground)
        }.recycle()

        // The binding must be stored before applyBackground runs, because every accessor goes
        // through getBindingView and does nothing while it is null.
        setBindingView(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.native_layout_small_cat_d, this, true))
        applyBackground()
    }
    /**
     * Swaps the background at any time after construction. Passing null removes it.
     */
    fun setCustomBackground(background: Drawable?) {
        layoutParentBackground = background
        applyBackground()
    }
    override fun applyBackground() {
        getBindingView()?.parent?.background = layoutParentBackground
    }
    override fun getBinding(): NativeLayoutSmallCatDBinding? {
        return getBindingView()
    }

    override fun getBindingRoot(): View? {
        return null
    }

    override fun getNativeAdBinding(): NativeAdView? {
        return getBindingView()?.nativeView
    }

    override fun getAdHeadline(): TextView? {
        return getBindingView()?.adHeadline
    }

    /**
     * Null reports that this layout has no advertiser view. The media and price getters do the
     * same, and the matching setters ignore their input.
     */
    override fun getAdAdvertiser(): TextView? {
        return null
    }

    override fun getAdBody(): TextView? {
        return getBindingView()?.adBody
    }

    override fun getAdCallToAction(): TextView? {
        return getBindingView()?.adCallToAction
    }

    override fun getAdAppIcon(): ImageView? {
        return getBindingView()?.adAppIcon
    }

    override fun getAdStars(): RatingBar? {
        return getBindingView()?.adStars
    }

    override fun getAdMedia(): MediaView? {
        return null
    }

    override fun getAdStore(): TextView? {
        return getBindingView()?.adStore
    }

    override fun getAdPrice(): TextView? {
        return null
    }

    override fun setAdHeadline(headline: String?) {
        getBindingView()?.adHeadline?.text = headline
    }

    override fun setAdAdvertiser(advertiser: String?) {

    }

    /**
     * A null body becomes INVISIBLE rather than GONE, so the view keeps its space in the layout. A
     * non-null body is shown as given, even when it is empty.
     */
    override fun setAdBody(body: String?) {
        if (body == null) {
            getBindingView()?.adBody?.visibility = INVISIBLE
        } else {
            getBindingView()?.adBody?.visibility = VISIBLE
            getBindingView()?.adBody?.text = body
        }
    }

    override fun setAdCallToAction(callToAction: String?) {
        if (callToAction == null) {
            getBindingView()?.adCallToAction?.visibility = INVISIBLE
        } else {
            getBindingView()?.adCallToAction?.visibility = VISIBLE
            getBindingView()?.adCallToAction?.text = callToAction
        }
    }

    /**
     * A missing icon uses GONE, unlike the INVISIBLE text fields, so its space collapses. The
     * drawable is set before the view is made visible.
     */
    override fun setAdAppIcon(icon: NativeAd.Image?) {
        if (icon == null) {
            getBindingView()?.adAppIcon?.visibility = GONE
        } else {
            getBindingView()?.adAppIcon?.setImageDrawable(icon.drawable)
            getBindingView()?.adAppIcon?.visibility = VISIBLE
        }
    }

    override fun setAdStars(starRating: Double?) {
        if (starRating == null) {
            getBindingView()?.adStars?.visibility = INVISIBLE
        } else {
            // RatingBar takes a Float, so a rating of 4.5 becomes 4.5f.
            getBindingView()?.adStars?.rating = starRating.toFloat()
            getBindingView()?.adStars?.visibility = VISIBLE
        }
    }

    override fun setAdMedia(mediaContent: MediaContent) {

    }

    /**
     * Same rule as the body: a null store name hides the view but keeps its slot.
     */
    override fun setAdStore(store: String?) {
        if (store == null) {
            getBindingView()?.adStore?.visibility = INVISIBLE
        } else {
            getBindingView()?.adStore?.visibility = VISIBLE
            getBindingView()?.adStore?.text = store
        }
    }

    override fun setAdPrice(price: String?) {

    }
}

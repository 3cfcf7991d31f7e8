/*
 * Shows a native ad in a compact layout that holds only a headline, body, call to action and app
 * icon. The constructor inflates the layout through data binding, attached to this view, and
 * applies the stored background, which is null until setCustomBackground is called. Getters pass
 * the bound views to the parent class and return null for the star rating, store, advertiser,
 * media and price. Setters for those absent views ignore their input, while the rest fill their
 * views and hide them on null.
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
import com.app.glow.databinding.NativeLayoutSmallCatFBinding
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeSmallCatF constructor(context: Context, attrs: AttributeSet? = null) :
    NativeCategoryParent<NativeLayoutSmallCatFBinding>(context, attrs) {
    /**
     * There is no styled attribute here, so the parent view starts with its background cleared. It
     * only gets one through setCustomBackground.
     */
    private var layoutParentBackground: Drawable? = null
    init {
        // The binding must be set first, since applyBackground and every getter read it and do
        // nothing while it is null.
        setBindingView(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.native_layout_small_cat_f, this, true))
        applyBackground()
    }
    /**
     * Replaces the parent view's background. A null argument removes it.
     */
    fun setCustomBackground(background: Drawable?) {
        layoutParentBackground = background
        applyBackground()
    }
    override fun applyBackground() {
        getBindingView()?.parent?.background = layoutParentBackground
    }
    override fun getBinding(): NativeLayoutSmallCatFBinding? {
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
     * Null marks a view this layout does not have. The stars, media, store and price getters
     * return null for the same reason.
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
        return null
    }

    override fun getAdMedia(): MediaView? {
        return null
    }

    override fun getAdStore(): TextView? {
        return null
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
     * Null hides the body with INVISIBLE, which keeps its space. A non-null value, empty or not,
     * is shown as given.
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
     * A missing icon is set to GONE so its space collapses, unlike the text fields. A present icon
     * gets its drawable before becoming visible.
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
        // No star rating in this layout
    }

    override fun setAdMedia(mediaContent: MediaContent) {

    }

    override fun setAdStore(store: String?) {
        // no store text in this layout
    }

    override fun setAdPrice(price: String?) {

    }
}

/*
 * Shows a native ad in a compact layout with only a headline, body, call to action and app icon.
 * The star rating, store, advertiser, media and price views are absent, so their getters return
 * null and their setters do nothing. The constructor inflates the layout through data binding,
 * attached to this view, and then applies the stored background, which starts out null. The parent
 * class gets the bound views from the getters, and the setters fill them from ad data, hiding a
 * view whose value is null.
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
import com.app.glow.databinding.NativeLayoutSmallCatEBinding
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeSmallCatE constructor(context: Context, attrs: AttributeSet? = null) :
    NativeCategoryParent<NativeLayoutSmallCatEBinding>(context, attrs) {

    /**
     * No styled attribute is read here, so construction clears the parent view's background. It
     * stays empty until setCustomBackground supplies a drawable.
     */
    private var layoutParentBackground: Drawable? = null
    init {
        // Inflation comes first because applyBackground reaches the parent view only through the
        // stored binding.
        setBindingView(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.native_layout_small_cat_e, this, true))
        applyBackground()
    }
    /**
     * Can be called at any time after construction. Passing null removes the background again.
     */
    fun setCustomBackground(background: Drawable?) {
        layoutParentBackground = background
        applyBackground()
    }
    override fun applyBackground() {
        getBindingView()?.parent?.background = layoutParentBackground
    }
    override fun getBinding(): NativeLayoutSmallCatEBinding? {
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
     * Null signals that this layout lacks the view. The other null getters below follow the same
     * rule.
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
     * A null body is made INVISIBLE, so it keeps its space in the layout. Any non-null text, even
     * an empty string, is shown.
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
     * The icon uses GONE rather than INVISIBLE, so the layout closes the gap when no icon is
     * supplied.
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

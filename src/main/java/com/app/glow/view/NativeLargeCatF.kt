/*
 * Shows a large native ad from one data-bound layout with a media view, headline, body,
 * call-to-action and app icon. The init block reads an optional background drawable from the
 * CustomNativeAdView attributes, inflates the layout into this view, and only then applies that
 * background. Getters hand out the bound views and return null for price, stars, advertiser and
 * store, which this layout lacks; the matching setters for those four do nothing.
 */
package com.app.glow.view

import android.content.Context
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
import com.app.glow.databinding.NativeLayoutLargeCatFBinding
import com.app.glow.utility.utils.Utils
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeLargeCatF @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NativeCategoryParent<NativeLayoutLargeCatFBinding>(context, attrs) {

    /**
     * Background for the view bound as parent; it stays null when the attribute is unset, and
     * applying null clears any background.
     */
    private var layoutParentBackground: Drawable? = null

    override fun getBinding() = bindingView

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomNativeAdView)
        layoutParentBackground =
            typedArray.getDrawable(R.styleable.CustomNativeAdView_layoutParentBackground)
        // The TypedArray must be recycled once read, and the drawable taken from it stays usable
        // afterwards.
        typedArray.recycle()

        // With attachToRoot true the inflated layout becomes a child of this view, and
        // applyBackground runs after this because it reads views from bindingView.
        bindingView = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.native_layout_large_cat_f,
            this,
            true
        )
        applyBackground()
    }

    /**
     * Stores the drawable so that later applyBackground calls reuse it, then applies it at once.
     */
    fun setCustomBackground(background: Drawable?) {
        layoutParentBackground = background
        applyBackground()
    }

    override fun applyBackground() {
        val root = bindingView?.parent
        root?.background = layoutParentBackground
    }

    override fun getBindingRoot(): View? = bindingView?.parent

    override fun getNativeAdBinding(): NativeAdView? = bindingView?.nativeView

    override fun getAdMedia(): MediaView? = bindingView?.adMedia

    override fun getAdHeadline(): TextView? = bindingView?.adHeadline

    override fun getAdBody(): TextView? = bindingView?.adBody

    override fun getAdCallToAction(): TextView? = bindingView?.adCallToAction

    override fun getAdAppIcon(): ImageView? = bindingView?.adAppIcon

    override fun getAdPrice(): TextView? = null

    override fun getAdStars(): RatingBar? = null

    override fun getAdAdvertiser(): TextView? = null

    override fun getAdStore(): TextView? = null


    override fun setAdMedia(mediaContent: MediaContent) {
        bindingView?.adMedia?.setMediaContent(mediaContent)
    }

    override fun setAdHeadline(headline: String?) {
        bindingView?.adHeadline?.text = headline
    }

    override fun setAdBody(body: String?) {
        // A null body is hidden with INVISIBLE, which keeps its space so the layout does not
        // shift; text is set only when present.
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

    /**
     * Unlike the text fields, a missing icon uses GONE and gives up its space; the drawable is set
     * before the icon is shown.
     */
    override fun setAdAppIcon(icon: NativeAd.Image?) {
        if (icon == null) {
            bindingView?.adAppIcon?.visibility = View.GONE
        } else {
            bindingView?.adAppIcon?.setImageDrawable(icon.drawable)
            bindingView?.adAppIcon?.visibility = View.VISIBLE
        }
    }

    override fun setAdPrice(price: String?) {
    }

    override fun setAdStars(starRating: Double?) {
    }

    override fun setAdAdvertiser(advertiser: String?) {
    }

    override fun setAdStore(store: String?) {
    }



    /**
     * Each call builds a new white rectangle with a stroke of Utils.dpToPx(2, context) in newColor
     * and sets it as the nativeView background, replacing the previous one.
     */
    fun changeStrokeColor(newColor: Int) {
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(android.graphics.Color.WHITE)
            setStroke(Utils.dpToPx(2, context), newColor)
        }
        bindingView?.nativeView?.background = drawable
    }
}

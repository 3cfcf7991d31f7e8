/*
 * Builds a custom view that inflates native_layout_ad_unified into itself through data binding.
 * Its getter overrides expose the inflated views to NativeCategoryParent, and its setter overrides
 * fill them from native ad fields. The background drawable is read once from the
 * CustomNativeAdView styleable at construction and applied to layoutParent. setCustomBackground
 * can replace it later. Every access goes through bindingView with safe calls, so calls made
 * before inflation do nothing.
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
import com.app.glow.databinding.NativeLayoutAdUnifiedBinding
import com.app.glow.utility.utils.Utils
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeGoogleExample(
    context: Context,
    attrs: AttributeSet? = null
) : NativeCategoryParent<NativeLayoutAdUnifiedBinding>(context, attrs) {

    /**
     * Holds the drawable for layoutParent. It is null when the attribute is absent, and applying
     * null clears the background.
     */
    private var layoutParentBackground: Drawable?

    init {
        // The attribute is read and the typed array recycled before inflation. applyBackground at
        // the end of init depends on this value already being set.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CustomNativeAdView)
        layoutParentBackground =
            typedArray.getDrawable(R.styleable.CustomNativeAdView_layoutParentBackground)
        typedArray.recycle()

        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout as a child of this view. The binding assigned
        // here is what every getter and setter reads.
        bindingView =
            DataBindingUtil.inflate(inflater, R.layout.native_layout_ad_unified, this, true)
        // This must run after inflation. Before that, bindingView is null and the safe call would
        // skip it.
        applyBackground()
    }

    /**
     * Passing null removes the current background from layoutParent.
     */
    fun setCustomBackground(background: Drawable?) {
        layoutParentBackground = background
        applyBackground()
    }

    override fun applyBackground() {
        bindingView?.layoutParent?.background = layoutParentBackground
    }

    override fun getBinding(): com.app.glow.databinding.NativeLayoutAdUnifiedBinding? {
        return bindingView
    }

    override fun getBindingRoot(): View? {
        return bindingView?.parent
    }

    override fun getNativeAdBinding(): NativeAdView? {
        return bindingView?.layoutNativeView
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

    override fun getAdPrice(): TextView? {
        return bindingView?.adPrice
    }

    override fun getAdStars(): RatingBar? {
        return bindingView?.adStars
    }

    override fun getAdStore(): TextView? {
        return bindingView?.adStore
    }

    override fun getAdAdvertiser(): TextView? {
        return bindingView?.adAdvertiser
    }

    override fun setAdMedia(mediaContent: MediaContent) {
        bindingView?.adMedia?.apply {
            setMediaContent(mediaContent)
        }
    }

    override fun setAdHeadline(headline: String?) {
        bindingView?.adHeadline?.apply {
            text = headline
        }
    }

    override fun setAdBody(body: String?) {
        // A null body hides the view as INVISIBLE, so it keeps its space and neighbouring views do
        // not shift. Otherwise the view is shown and its text set. Call-to-action, price, store
        // and advertiser follow the same pattern.
        if (body == null) {
            bindingView?.adBody?.apply {
                visibility = View.INVISIBLE
            }
        } else {
            bindingView?.adBody?.apply {
                visibility = View.VISIBLE
            }
            bindingView?.adBody?.apply {
                text = body
            }
        }
    }

    override fun setAdCallToAction(callToAction: String?) {
        if (callToAction == null) {
            bindingView?.adCallToAction?.apply {
                visibility = View.INVISIBLE
            }
        } else {
            bindingView?.adCallToAction?.apply {
                visibility = View.VISIBLE
            }
            bindingView?.adCallToAction?.apply {
                text = callToAction
            }
        }
    }

    /**
     * Unlike the text fields, a missing icon uses GONE, so its space collapses.
     */
    override fun setAdAppIcon(icon: NativeAd.Image?) {
        if (icon == null) {
            bindingView?.adAppIcon?.apply {
                visibility = View.GONE
            }
        } else {
            bindingView?.adAppIcon?.apply {
                setImageDrawable(icon.drawable)
            }
            bindingView?.adAppIcon?.apply {
                visibility = View.VISIBLE
            }
        }
    }

    override fun setAdPrice(price: String?) {
        if (price == null) {
            bindingView?.adPrice?.apply {
                visibility = View.INVISIBLE
            }
        } else {
            bindingView?.adPrice?.apply {
                visibility = View.VISIBLE
            }
            bindingView?.adPrice?.apply {
                text = price
            }
        }
    }

    override fun setAdStore(store: String?) {
        if (store == null) {
            bindingView?.adStore?.apply {
                visibility = View.INVISIBLE
            }
        } else {
            bindingView?.adStore?.apply {
                visibility = View.VISIBLE
            }
            bindingView?.adStore?.apply {
                text = store
            }
        }
    }

    /**
     * The rating arrives as a nullable Double and is narrowed to the Float that RatingBar takes,
     * so 4.5 becomes 4.5f.
     */
    override fun setAdStars(starRating: Double?) {
        if (starRating == null) {
            bindingView?.adStars?.apply {
                visibility = View.INVISIBLE
            }
        } else {
            bindingView?.adStars?.apply {
                rating = starRating.toFloat()
            }
            bindingView?.adStars?.apply {
                visibility = View.VISIBLE
            }
        }
    }

    override fun setAdAdvertiser(advertiser: String?) {
        if (advertiser == null) {
            bindingView?.adAdvertiser?.apply {
                visibility = View.INVISIBLE
            }
        } else {
            bindingView?.adAdvertiser?.apply {
                text = advertiser
            }
            bindingView?.adAdvertiser?.apply {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds a new GradientDrawable on each call with a white fill and a stroke of
     * Utils.dpToPx(2), which is 5 px at density 2.625 after truncation. It is set on
     * layoutNativeView rather than layoutParent, so it neither replaces nor is replaced by
     * setCustomBackground.
     */
    fun changeStrokeColor(newColor: Int) {
        val solidBackground = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE)
            setStroke(Utils.dpToPx(2, context), newColor) // stroke width and color
        }
        bindingView?.layoutNativeView?.background = solidBackground
    }
}

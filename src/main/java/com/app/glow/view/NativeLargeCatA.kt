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
import com.app.glow.databinding.NativeLayoutLargeCatABinding
import com.app.glow.utility.utils.Utils
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Native ad view for large category layout A. This layout has no advertiser or price view, so
 * those getters return null and their setters do nothing.
 */
class NativeLargeCatA @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NativeCategoryParent<NativeLayoutLargeCatABinding>(context, attrs) {

    private var layoutParentBackground: Drawable? = null

    init {
        // The attributes are read before inflation so the drawable is already stored when
        // applyBackground runs at the end of init.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomNativeAdView)

        // Read the background drawable for the parent layout
        layoutParentBackground = typedArray.getDrawable(R.styleable.CustomNativeAdView_layoutParentBackground)

        // The typed array must not be touched after recycle. The drawable taken from it stays
        // usable.
        typedArray.recycle()
        // Inflate layout using DataBindingUtil
        bindingView =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.native_layout_large_cat_a, this, true)

        // This must run after inflation. While bindingView is null, applyBackground does nothing.
        applyBackground()
    }

    // Function to set a custom background drawable
    fun setCustomBackground(background: Drawable?) {
        // The value is stored even while bindingView is null, so a later applyBackground still
        // applies it.
        layoutParentBackground = background
        applyBackground()
    }

    override fun applyBackground() {
        // Apply the custom background to the parent layout
        val background = layoutParentBackground
        // A null drawable clears the current background. With no binding, nothing changes.
        bindingView?.parent?.background = background
    }

    override fun getBinding(): NativeLayoutLargeCatABinding? {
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


    override fun getAdStars(): RatingBar? {
        return bindingView?.adStars
    }

    override fun getAdAdvertiser(): TextView? {
        // Callers must handle null here, since this layout binds no advertiser view.
        return null
    }

    override fun getAdStore(): TextView? {
        return bindingView?.adStore
    }

    override fun getAdPrice(): TextView? {
        return null
    }

    /**
     * Assign mediaContent to its correct UI element.
     */
    override fun setAdMedia(mediaContent: MediaContent) {
        bindingView?.adMedia?.apply {
            setMediaContent(mediaContent)
        }
    }

    /**
     * Assign headline to its correct UI element.
     */
    override fun setAdHeadline(headline: String?) {
        bindingView?.adHeadline?.text = headline
    }

    /**
     * Assign body to its correct UI element.
     */
    override fun setAdBody(body: String?) {
        // A missing body, call to action or store uses INVISIBLE, so the layout keeps its space. A
        // missing icon uses GONE instead.
        if (body != null) {
            bindingView?.adBody?.apply {
                visibility = VISIBLE
                text = body
            }
        } else {
            // No body text, so hide the view but keep its space
            bindingView?.adBody?.visibility = INVISIBLE
        }
    }

    /**
     * Assign callToAction to its correct UI element.
     */
    override fun setAdCallToAction(callToAction: String?) {
        if (callToAction != null) {
            bindingView?.adCallToAction?.apply {
                visibility = VISIBLE
                text = callToAction
            }
        } else {
            // No call to action, so hide the view but keep its space
            bindingView?.adCallToAction?.visibility = INVISIBLE
        }
    }


    /**
     * The advertiser is not shown in this layout.
     */
    override fun setAdAdvertiser(advertiser: String?) {
        return
    }

    /**
     * Assign icon to its correct UI element.
     */
    override fun setAdAppIcon(icon: NativeAd.Image?) {
        // GONE collapses the icon's space, unlike the INVISIBLE text fields.
        if (icon == null) {
            bindingView?.adAppIcon?.apply {
                visibility = GONE
            }
        } else {
            bindingView?.adAppIcon?.setImageDrawable(icon.drawable)
            bindingView?.adAppIcon?.visibility = VISIBLE
        }
    }

    /**
     * Assign store to its correct UI element.
     */
    override fun setAdStore(store: String?) {
        if (store != null) {
            bindingView?.adStore?.apply {
                visibility = VISIBLE
                text = store
            }
        } else {
            // No store, so hide the view but keep its space
            bindingView?.adStore?.visibility = INVISIBLE
        }
    }

    /**
     * The price is not shown in this layout.
     */
    override fun setAdPrice(price: String?) {
        return
    }

    /**
     * Assign starRating to its correct UI element.
     */
    override fun setAdStars(starRating: Double?) {
        if (starRating == null) {
            bindingView?.adStars?.apply {
                visibility = INVISIBLE
            }
        } else {
            // RatingBar takes a Float, so the Double is narrowed, for example 4.5 becomes 4.5f.
            bindingView?.adStars?.rating = starRating.toFloat()

            bindingView?.adStars?.visibility = VISIBLE
        }
    }

    /**
     * Each call builds a new drawable and replaces the whole nativeView background with a white
     * fill and a 2 dp stroke in newColor. The parent background set by applyBackground is not
     * touched.
     */
    fun changeStrokeColor(newColor: Int) {
        val background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE) // Keep the background inside the shape as white
            // The 2 dp width is converted to pixels for this context's screen density.
            setStroke(Utils.dpToPx(2, context), newColor) // Change only the stroke color
        }
        bindingView?.nativeView?.background = background

    }

}

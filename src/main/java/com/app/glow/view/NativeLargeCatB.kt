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
import com.app.glow.databinding.NativeLayoutLargeCatBBinding
import com.app.glow.utility.utils.Utils
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Native ad view for large category layout B. Like layout A, it has no advertiser or price view:
 * those getters return null and their setters are no-ops.
 */
class NativeLargeCatB @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NativeCategoryParent<NativeLayoutLargeCatBBinding>(context, attrs) {

    private var layoutParentBackground: Drawable? = null

    init {
        // The styled attributes are read first, so the stored drawable is ready for
        // applyBackground at the end of init.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomNativeAdView)

        // Read the background drawable for the parent layout
        layoutParentBackground = typedArray.getDrawable(R.styleable.CustomNativeAdView_layoutParentBackground)

        // After recycle the typed array must not be used again. The drawable already read from it
        // remains valid.
        typedArray.recycle()
        // Inflate layout using DataBindingUtil
        bindingView =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.native_layout_large_cat_b, this, true)

        // This must follow inflation, because applyBackground has no effect while bindingView is
        // null.
        applyBackground()
    }

    // Function to set a custom background drawable
    fun setCustomBackground(background: Drawable?) {
        // The drawable is kept in the field, so it can be applied again later even if no binding
        // exists yet.
        layoutParentBackground = background
        applyBackground()
    }

    override fun applyBackground() {
        // Apply the custom background to the parent layout
        val background = layoutParentBackground
        // Setting null removes the background. A missing binding leaves everything unchanged.
        bindingView?.parent?.background = background
    }

    override fun getBinding(): NativeLayoutLargeCatBBinding? {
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
       // Always null. Callers must not expect an advertiser view in this layout.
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
        // INVISIBLE keeps the empty body's space in the layout. The store and call to action
        // follow the same rule.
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
        // A missing icon is GONE, so its space collapses, unlike the text views.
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
            // The Double rating is narrowed to Float for RatingBar, for example 3.5 becomes 3.5f.
            bindingView?.adStars?.rating = starRating.toFloat()

            bindingView?.adStars?.visibility = VISIBLE
        }
    }


    /**
     * A fresh drawable replaces the nativeView background on every call: white fill and a 2 dp
     * stroke in newColor. The background from applyBackground is separate and left as is.
     */
    fun changeStrokeColor(newColor: Int) {
        val background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE) // Keep the background inside the shape as white
            // Utils.dpToPx turns the 2 dp width into pixels for the current screen density.
            setStroke(Utils.dpToPx(2, context), newColor) // Change only the stroke color
        }
        bindingView?.nativeView?.background = background

    }
}

/*
 * Shows a small native ad with headline, body, call-to-action, app icon, price, star rating and
 * store, but no media view or advertiser. Construction reads an optional background drawable from
 * the CustomNativeAdView attributes, inflates the layout into this view, then applies the
 * background. The background goes on the view bound as layoutParent, while getBindingRoot returns
 * the one bound as parent. Each filled setter shows its view when a value is present and hides it
 * when the value is null.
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
import com.app.glow.databinding.NativeLayoutSmallCatABinding
import com.app.glow.utility.utils.Utils
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeSmallCatA @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NativeCategoryParent<NativeLayoutSmallCatABinding>(context, attrs) {

    private var layoutParentBackground: Drawable? = null

    override fun getBinding() = bindingView

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomNativeAdView)
        layoutParentBackground = typedArray.getDrawable(R.styleable.CustomNativeAdView_layoutParentBackground)
        // The TypedArray must be recycled once read, and the drawable taken from it stays usable
        // afterwards.
        typedArray.recycle()

        // Inflation attaches the layout to this view; applyBackground follows because it reads
        // views from bindingView.
        bindingView = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.native_layout_small_cat_a,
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

    /**
     * Applies to layoutParent, not to the parent view that getBindingRoot returns; a null drawable
     * clears the background.
     */
    override fun applyBackground() {
        val root = bindingView?.layoutParent
        root?.background = layoutParentBackground
    }

    override fun getBindingRoot(): View? = bindingView?.parent

    override fun getNativeAdBinding(): NativeAdView? = bindingView?.nativeView

    /**
     * This layout binds no media view, so setAdMedia below ignores any content it receives.
     */
    override fun getAdMedia(): MediaView? = null

    override fun getAdHeadline(): TextView? = bindingView?.adHeadline

    override fun getAdBody(): TextView? = bindingView?.adBody

    override fun getAdCallToAction(): TextView? = bindingView?.adCallToAction

    override fun getAdAppIcon(): ImageView? = bindingView?.adAppIcon

    override fun getAdPrice(): TextView? = bindingView?.adPrice

    override fun getAdStars(): RatingBar? = bindingView?.adStars

    override fun getAdAdvertiser(): TextView? = null

    override fun getAdStore(): TextView? = bindingView?.adStore


    override fun setAdMedia(mediaContent: MediaContent) {
    }

    override fun setAdHeadline(headline: String?) {
        bindingView?.adHeadline?.text = headline
    }

    /**
     * A null body is hidden with INVISIBLE, which keeps its space so the rows do not shift; text
     * is set only when present.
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

    /**
     * A missing icon uses GONE and gives up its space; the drawable is set before the icon is
     * shown.
     */
    override fun setAdAppIcon(icon: NativeAd.Image?) {
        if (icon == null) {
            bindingView?.adAppIcon?.visibility = View.GONE
        } else {
            bindingView?.adAppIcon?.setImageDrawable(icon.drawable)
            bindingView?.adAppIcon?.visibility = View.VISIBLE
        }
    }

    /**
     * Price and store follow the body pattern: null hides the view but keeps its space, otherwise
     * the view is shown with the text.
     */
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

    /**
     * The rating arrives as a Double and RatingBar takes a Float, so 4.5 becomes 4.5f; the rating
     * is set before the bar becomes visible.
     */
    override fun setAdStars(starRating: Double?) {
        if (starRating == null) {
            bindingView?.adStars?.visibility = View.INVISIBLE
        } else {
            bindingView?.adStars?.rating = starRating.toFloat()
            bindingView?.adStars?.visibility = View.VISIBLE
        }
    }

    /**
     * No advertiser view is bound here, so the value is ignored.
     */
    override fun setAdAdvertiser(advertiser: String?) {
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

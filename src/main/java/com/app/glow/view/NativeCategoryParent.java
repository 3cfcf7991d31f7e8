package com.app.glow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Base of the native ad templates: a FrameLayout into which a template inflates its data-binding
 * layout. AdManagerNative registers the asset views returned by the getters on the NativeAdView and
 * fills them through the setters; a template without some asset returns null and ignores its value.
 * The binding is reached as bindingView from Kotlin or through getBindingView()/setBindingView().
 */
public abstract class NativeCategoryParent<B extends ViewDataBinding> extends FrameLayout {
    private B bindingView;

    public NativeCategoryParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected B getBindingView() {
        return bindingView;
    }

    protected void setBindingView(B bindingView) {
        this.bindingView = bindingView;
    }

    protected abstract void applyBackground();

    public abstract B getBinding();

    public abstract View getBindingRoot();

    public abstract NativeAdView getNativeAdBinding();

    public abstract MediaView getAdMedia();

    public abstract TextView getAdHeadline();

    public abstract TextView getAdBody();

    public abstract TextView getAdCallToAction();

    public abstract ImageView getAdAppIcon();

    public abstract TextView getAdPrice();

    public abstract RatingBar getAdStars();

    public abstract TextView getAdStore();

    public abstract TextView getAdAdvertiser();

    public abstract void setAdMedia(MediaContent mediaContent);

    public abstract void setAdHeadline(String headline);

    public abstract void setAdBody(String body);

    public abstract void setAdCallToAction(String callToAction);

    public abstract void setAdAppIcon(NativeAd.Image icon);

    public abstract void setAdPrice(String price);

    public abstract void setAdStars(Double starRating);

    public abstract void setAdStore(String store);

    public abstract void setAdAdvertiser(String advertiser);
}

// Stands in for com.google.android.gms.ads.nativead.MediaView of the Google Mobile Ads SDK: a
// FrameLayout (inflatable from XML) showing the main image of the media content it is given.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
  public MediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public void setMediaContent(@NonNull MediaContent mediaContent) {
    removeAllViews();
    ImageView image = new ImageView(getContext());
    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
    image.setImageDrawable(mediaContent.getMainImage());
    addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }
}

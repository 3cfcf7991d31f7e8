// Stands in for com.google.android.gms.ads.MediaContent of the Google Mobile Ads SDK: the media of a
// native ad, here one image.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
  Drawable getMainImage();
}

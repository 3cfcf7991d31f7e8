// Stands in for the AdMob mediation adapter class of the Google Mobile Ads SDK; the project only names
// it (AdMobAdapter::class.java) as the key of network extras in an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}

/*
 * Each showAds call builds a new InterstitialAd, loads it and shows it from the load callback. The
 * ad therefore appears some time after the call returns, or never if loading fails.
 */
package com.dalnetra.gsignapp;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Loads a Meta Audience Network interstitial and shows it once it has loaded.
 */
public class MetaAds {

    public static void showAds(Context context) {
        final InterstitialAd interstitialAd = new InterstitialAd(context, "YOUR_META_INTERSTITIAL_PLACEMENT_ID");
        // The listener is attached before loadAd so the load callback can't be missed; onError and
        // the other callbacks do nothing, so a failed load passes silently.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }
}

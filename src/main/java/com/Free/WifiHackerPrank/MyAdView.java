/*
 * Loads a banner into an AdView passed in from a layout, and loads an interstitial that is shown
 * from its own onAdLoaded callback. The interstitial never shows before a load has succeeded, and
 * never shows at all if no load succeeds.
 */
package com.Free.WifiHackerPrank;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the banner into a screen's AdView, and an interstitial that shows once it has loaded.
 */
public class MyAdView {

	public static void showBannerAdd(AdView adView) {
		adView.setAdUnitId(new C().ADD_BANNER_ID);
		adView.loadAd(new AdRequest.Builder().build());
	}

	public static void showInterstialAdd(Activity activity) {
		final InterstitialAd interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(C.ADD_MOB_INTERSTIAL_ADD);
		// The listener is set before loadAd, so the loaded callback has a receiver for the first
		// load.
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}
}

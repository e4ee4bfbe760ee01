// Stand-in for the ad SDK, which no registry here serves: told of nothing, since no ad loads.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}

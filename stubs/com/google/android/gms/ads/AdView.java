// Stand-in for the ad SDK, which no registry here serves: an empty banner view that layouts can
// inflate; no ad network is reachable, so it loads no ad and shows none.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Does nothing in this stub, unlike the SDK, which requests a banner and shows it in the view.
	 */
	public void loadAd(AdRequest request) {
	}
}

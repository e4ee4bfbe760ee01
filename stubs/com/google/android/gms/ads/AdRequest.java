// Stand-in for the ad SDK, which no registry here serves: a request carries nothing, since no ad
// network is reachable.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}

// Stand-in for the ad service's client: not the real library. Only the members MainActivity calls.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}

/*
 * Stand-in for the ad service's listener (com.google.android.gms.ads), which can't be had here.
 * Each method does nothing by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLeftApplication() {
	}

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}

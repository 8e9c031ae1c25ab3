/*
 * Stand-in for the ad service's interstitial (com.google.android.gms.ads): it never gets an ad;
 * each loadAd reports no fill to its listener, and show() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private final AdRequest.ListenerHolder holder = new AdRequest.ListenerHolder();

	public InterstitialAd(Context context) {
	}

	/**
	 * Ignored here, while the real class needs the ID set before loadAd.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		holder.listener = listener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.reportNoFill(holder);
	}

	/**
	 * Shows the loaded ad; none is ever loaded.
	 */
	public void show() {
	}
}

/*
 * Wraps one interstitial ad that starts loading as soon as the manager is constructed. showAd
 * displays the ad and starts loading the next one. Its listener is called only if that next load
 * fails.
 */
package com.ads;

import android.app.Activity;

import com.ads.callback.AdUnits;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdManager {

	public interface OnAdClosedListener {
		public void onClosed();
	}

	private InterstitialAd interstitial;

	public InterstitialAdManager(Activity activity) {
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(AdUnits.adUnitId);
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * The listener is attached after the new load has started and replaces any listener set by an
	 * earlier showAd call. A null listener makes the failure callback do nothing.
	 */
	public void showAd(final OnAdClosedListener listener) {
		interstitial.show();
		interstitial.loadAd(new AdRequest.Builder().build());
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				if (listener != null) {
					listener.onClosed();
				}
			}
		});
	}
}

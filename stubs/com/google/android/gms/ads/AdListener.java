/*
 * Stand-in for the ad service's listener (com.google.android.gms.ads), which can't be had here.
 * The short method names are the ones the app's code overrides; each does nothing by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void a() {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}

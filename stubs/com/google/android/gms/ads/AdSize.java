/*
 * Stand-in for the ad service's banner sizes (com.google.android.gms.ads): the two that the app
 * picks between. No banner is drawn here, so they carry no dimensions.
 */
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize LARGE_BANNER = new AdSize();

	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}

/*
 * Stand-in for the ad service's banner sizes (com.google.android.gms.ads): the two that the app
 * picks between, under the short names it uses. No banner is drawn here, so they carry no
 * dimensions.
 */
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize c = new AdSize();

	public static final AdSize g = new AdSize();

	private AdSize() {
	}
}

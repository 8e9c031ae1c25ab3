/*
 * Picks one interstitial ad unit id at random from adUnitIds, once, when the class is initialized.
 */
package com.ads.callback;

import java.util.Random;

public class AdUnits {
	public static final String[] adUnitIds = {
			"YOUR_INTERSTITIAL_AD_UNIT_ID_1",
			"YOUR_INTERSTITIAL_AD_UNIT_ID_2"};

	public static final String adUnitId = adUnitIds[new Random()
			.nextInt(adUnitIds.length)];
}

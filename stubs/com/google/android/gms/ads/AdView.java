/*
 * Stand-in for the ad service's banner view (com.google.android.gms.ads): an empty view that never
 * gets an ad; each loadAd reports no fill to its listener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private final AdRequest.ListenerHolder holder = new AdRequest.ListenerHolder();

	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	/**
	 * With no ad to show, the banner takes no room.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	/**
	 * The ID is ignored here, while the real AdView keeps it and throws if it is set a second
	 * time.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public AdSize getAdSize() {
		return adSize;
	}

	public void setAdListener(AdListener listener) {
		holder.listener = listener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.reportNoFill(holder);
	}

	/**
	 * Destroys the banner; there is nothing to free.
	 */
	public void destroy() {
	}
}

package com.ads.callback;

import com.google.android.gms.ads.AdListener;

/**
 * Forwards onAdFailedToLoad and onAdClosed to onFailure, and onAdLoaded to onSuccess. A null
 * callback turns every event into a no-op.
 */
public final class AdListenerAdapter extends AdListener {
	private AdCallback listener;

	public AdListenerAdapter(AdCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onAdLeftApplication() {

	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		if (listener != null) {
			listener.onFailure();
		}
	}

	@Override
	public void onAdLoaded() {
		if (listener != null) {
			listener.onSuccess();
		}
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdClosed() {
		if (listener != null) {
			listener.onFailure();
		}
	}

	public interface AdCallback {
		public void onSuccess();

		public void onFailure();
	}
}

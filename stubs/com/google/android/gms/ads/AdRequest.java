/*
 * Stand-in for the ad service's request (com.google.android.gms.ads): it carries nothing, as no
 * ad is ever served here.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

	public static final int ERROR_CODE_NO_FILL = 3;

	/**
	 * Posts a no-fill report on the main looper to whatever listener the holder has when it runs.
	 */
	static void reportNoFill(final ListenerHolder holder) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (holder.listener != null) {
					holder.listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	static class ListenerHolder {
		AdListener listener;
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}

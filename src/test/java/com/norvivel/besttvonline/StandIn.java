package com.norvivel.besttvonline;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norvivel.besttvonline.api.FilmonApi;

import java.util.function.BooleanSupplier;

import tvapi.TvApiServer;

/**
 * Points the app at a fresh TV API stand-in, and waits for the app's background tasks.
 */
final class StandIn {

	static String start() throws Exception {
		String base = TvApiServer.start(0);
		System.setProperty(FilmonApi.API_BASE, base);
		System.setProperty(FilmonApi.PROMO_URL, base + "/promo");
		return base;
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			// Checked before each wait, so a condition that never holds fails the test after ten
			// seconds instead of looping forever.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}

package com.norvivel.besttvonline;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command, not a test: runs the launcher screen in Robolectric against the TV
 * API stand-in and prints what it shows. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		System.out.println("TV API stand-in at " + StandIn.start());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
		// Waiting for the dialog matters: getLatestDialog() gives null until one is shown, and the
		// prints below would then throw.
		StandIn.idleUntil(() -> list.getAdapter() != null && ShadowDialog.getLatestDialog() != null);

		System.out.println("[toolbar] " + activity.getSupportActionBar().getTitle());
		// Only rows laid out as children are printed, and each is cast to TextView, so another row
		// root throws.
		for (int i = 0; i < list.getChildCount(); i++) {
			System.out.println("[row " + i + "] " + ((TextView) list.getChildAt(i)).getText());
		}
		System.out.println("[dialog] " + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText()
				+ ": " + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText());
	}
}

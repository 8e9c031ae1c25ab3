/*
 * Robolectric tests of ChannelActivity in its two modes, launched with the same extras
 * MainActivity sends. Favourites mode reads channels from ChannelDatabase. Group mode loads them
 * through the API, so that test calls StandIn.start first and waits with StandIn.idleUntil before
 * asserting. The last test drives InterstitialAdManager on an activity in favourites mode.
 */
package com.norvivel.besttvonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.InterstitialAdManager;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.norvivel.besttvonline.api.Channel;
import com.norvivel.besttvonline.api.ChannelGroup;
import com.norvivel.besttvonline.storage.ChannelDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {

	private static ChannelActivity launch(Intent intent) {
		return Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
	}

	private static Intent favourites() {
		// The key must match MainActivity.ARG_FAVORITE.
		return new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class).putExtra("arg_favorite", true);
	}

	private static void store(Channel channel) {
		// Each call opens its own connection and closes it again, leaving none open when the
		// activity starts.
		ChannelDatabase database = new ChannelDatabase(RuntimeEnvironment.getApplication()).open();
		database.insertChannel(channel);
		database.close();
	}

	private static TextView rowTitle(RecyclerView list, int position) {
		return (TextView) list.getChildAt(position).findViewById(R.id.title);
	}

	@Test
	public void favouritesShowTheirTitleStoredChannelsAndABanner() throws Exception {
		store(new Channel(11, 1, "Morning News", "morning-news", "logo", 0, true, true, false));
		// The pause puts the second insert strictly later, and the rows below expect the later one
		// first.
		Thread.sleep(5);
		store(new Channel(21, 2, "Match Day", "match-day", "logo", 0, true, true, false));
		ChannelActivity activity = launch(favourites());

		assertEquals("Favourites", activity.getSupportActionBar().getTitle());
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
		assertEquals("Match Day", rowTitle(list, 0).getText().toString());
		assertEquals("Morning News", rowTitle(list, 1).getText().toString());

		ViewGroup container = (ViewGroup) activity.findViewById(R.id.layout_ads);
		RelativeLayout banner = (RelativeLayout) container.getChildAt(0);
		// The banner added to the container carries the container's own id, R.id.layout_ads, which
		// is also the id the ad fragment is found by below.
		assertEquals(R.id.layout_ads, banner.getId());
		AdSize size = ((AdView) banner.getChildAt(0)).getAdSize();
		assertTrue(size == AdSize.LARGE_BANNER || size == AdSize.SMART_BANNER);

		// The banner's view is destroyed and built again, as on a return from the back stack.
		Fragment ads = activity.getSupportFragmentManager().findFragmentById(R.id.layout_ads);
		activity.getSupportFragmentManager().beginTransaction().detach(ads).commitNow();
		activity.getSupportFragmentManager().beginTransaction().attach(ads).commitNow();
		// assertSame, not just equal: detaching and reattaching the fragment must reuse the
		// existing banner view instead of adding a new one.
		assertSame(banner, container.getChildAt(0));
	}

	@Test
	public void favouriteControlRemovesTheChannelAndShowsTheNewState() {
		store(new Channel(11, 1, "Morning News", "morning-news", "logo", 0, true, true, false));
		ChannelActivity activity = launch(favourites());
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
		ImageView favorite = (ImageView) list.getChildAt(0).findViewById(R.id.favorite);
		// Stored channels load as favourites, so the icon begins in the on state.
		assertEquals(R.drawable.ic_favorite_on, shadowOf(favorite.getDrawable()).getCreatedFromResId());

		favorite.performClick();
		// The click's effect is complete only after queued main-thread work runs. Without the
		// idle, the database and icon checks could see the old state.
		shadowOf(Looper.getMainLooper()).idle();

		ChannelDatabase database = new ChannelDatabase(activity).open();
		assertFalse(database.hasChannel(11));
		database.close();
		// The view is looked up again because the row was rebound. The channel keeps its row,
		// which now shows the off icon.
		favorite = (ImageView) list.getChildAt(0).findViewById(R.id.favorite);
		assertEquals(R.drawable.ic_favorite_off, shadowOf(favorite.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void groupListsItsChannelsAndATapOpensThePlayer() throws Exception {
		StandIn.start();
		// Group 1 lists channel ids 11 and 12, and the rows come back in that order.
		ChannelGroup news = new ChannelGroup(1, "News", "news", "", 1, "", new String[]{"11", "12"});
		ChannelActivity activity = launch(new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class)
				.putExtra("arg_group", news.toBundle()));
		final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
		// The channels load in the background, so the assertions wait until both rows exist.
		StandIn.idleUntil(() -> list.getChildCount() == 2);

		assertEquals("News", activity.getSupportActionBar().getTitle());
		assertEquals("Morning News", rowTitle(list, 0).getText().toString());
		assertEquals("World Report", rowTitle(list, 1).getText().toString());

		// Row 1 is World Report, id 12, and the player intent carries its name and id under
		// arg_name and arg_id.
		list.getChildAt(1).performClick();
		Intent player = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChannelDetailActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("World Report", player.getStringExtra("arg_name"));
		assertEquals(12, player.getIntExtra("arg_id", -1));
	}

	@Test
	public void interstitialListenerRunsOnceTheAdFailsToLoad() {
		InterstitialAdManager adManager = new InterstitialAdManager(launch(favourites()));
		shadowOf(Looper.getMainLooper()).idle();
		final AtomicInteger closed = new AtomicInteger();
		adManager.showAd(new InterstitialAdManager.OnAdClosedListener() {
			@Override
			public void onClosed() {
				closed.incrementAndGet();
			}
		});
		// showAd does not call the listener synchronously. It runs only when the main looper is
		// idled, and exactly once.
		assertEquals(0, closed.get());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, closed.get());
	}
}

/*
 * Robolectric tests of the launcher. launch() starts MainActivity and waits until the background
 * load shows the three groups. The tests then tap a row, click each menu item and follow the
 * update dialog. Started activities are read from the application's shadow, and
 * clearNextStartedActivities drops earlier ones so each check sees the intent it caused.
 */
package com.norvivel.besttvonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norvivel.besttvonline.dialog.MessageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * This is the web page that sharing sends and that rating falls back to.
	 */
	private static final String WEB_PAGE = "https://play.google.com/store/apps/details?id=com.norvivel.besttvonline";

	private Application application;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		application = RuntimeEnvironment.getApplication();
	}

	private static MainActivity launch() throws InterruptedException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
		// Groups load in the background, so three rows means the list is ready.
		StandIn.idleUntil(() -> list.getChildCount() == 3);
		return activity;
	}

	@Test
	public void listsTheGroupsAndATapOpensOne() throws Exception {
		MainActivity activity = launch();
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
		assertEquals("News", ((TextView) list.getChildAt(0)).getText().toString());
		assertEquals("Music", ((TextView) list.getChildAt(2)).getText().toString());

		// Row 1 is Sports, id 2; the intent carries it as a Bundle with the keys id and title.
		list.getChildAt(1).performClick();
		Intent intent = shadowOf(application).getNextStartedActivity();
		assertEquals(ChannelActivity.class.getName(), intent.getComponent().getClassName());
		Bundle group = intent.getBundleExtra("arg_group");
		assertEquals(2, group.getInt("id"));
		assertEquals("Sports", group.getString("title"));
	}

	@Test
	public void menuOpensFavouritesSharesAndRates() throws Exception {
		MainActivity activity = launch();
		// Earlier starts are dropped so the next check reads the favourites intent.
		shadowOf(application).clearNextStartedActivities();

		shadowOf(activity).clickMenuItem(R.id.action_favorite);
		Intent favourites = shadowOf(application).getNextStartedActivity();
		assertEquals(ChannelActivity.class.getName(), favourites.getComponent().getClassName());
		assertTrue(favourites.getBooleanExtra("arg_favorite", false));

		shadowOf(activity).clickMenuItem(R.id.action_share);
		Intent share = shadowOf(application).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(WEB_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(activity).clickMenuItem(R.id.action_rate);
		assertEquals("market://details?id=com.norvivel.besttvonline",
				shadowOf(application).getNextStartedActivity().getDataString());

		// with no app for market: links, the web page opens instead
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_PAGE));
		// The web intent is made resolvable, and checkActivities(true) makes unresolvable starts
		// fail. The market link therefore no longer opens, and rating falls back to the web page.
		shadowOf(application.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		shadowOf(application).checkActivities(true);
		shadowOf(activity).clickMenuItem(R.id.action_rate);
		assertEquals(WEB_PAGE, shadowOf(application).getNextStartedActivity().getDataString());
	}

	@Test
	public void updateDialogOffersANewerVersionOnly() throws Exception {
		launch();
		// The promo can answer after the groups, so the test waits for the dialog separately.
		StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof MessageDialog);
		assertEquals("New version", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		shadowOf(application).clearNextStartedActivities();
		// The positive button opens the market link, as the rate menu item does.
		dialog.findViewById(R.id.positive).performClick();
		assertEquals("market://details?id=com.norvivel.besttvonline",
				shadowOf(application).getNextStartedActivity().getDataString());

		// the promo offers version 2; an app already at 2 is not asked
		ShadowDialog.reset();
		// With the installed version code at 2, equal to the promo's, the check in MainActivity is
		// false. ShadowDialog.reset above makes sure any dialog found afterwards comes from this
		// launch.
		shadowOf(application.getPackageManager())
				.getInternalMutablePackageInfo(application.getPackageName()).versionCode = 2;
		launch();
		// the promo check runs in the background: give it time to answer before looking
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
	}
}

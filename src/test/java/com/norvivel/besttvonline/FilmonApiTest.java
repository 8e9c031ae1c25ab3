/*
 * Robolectric tests of FilmonApi's fetches. Each starts from StandIn.start() and a SessionStore on
 * the same application context, so the session key FilmonApi saves can be read and forced. They
 * cover opening a session on first use, marking channels found in ChannelDatabase as favourites,
 * renewing a stale key with one retry, and returning null when the server is unreachable or
 * refuses.
 */
package com.norvivel.besttvonline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norvivel.besttvonline.api.Channel;
import com.norvivel.besttvonline.api.ChannelGroup;
import com.norvivel.besttvonline.api.FilmonApi;
import com.norvivel.besttvonline.storage.ChannelDatabase;
import com.norvivel.besttvonline.util.SessionStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilmonApiTest {

	private Context context;
	private SessionStore sessions;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		context = RuntimeEnvironment.getApplication();
		sessions = new SessionStore(context);
	}

	@Test
	public void firstFetchOpensSessionAndListsGroups() {
		// There is no key yet, so the fetch must open a session before it can list groups.
		assertNull(sessions.getSessionKey());
		List<ChannelGroup> groups = FilmonApi.fetchGroups(context, false);
		assertNotNull(sessions.getSessionKey());
		assertEquals(3, groups.size());
		assertEquals("News", groups.get(0).getTitle());
		assertArrayEquals(new String[]{"11", "12"}, groups.get(0).getChannels());
	}

	@Test
	public void fetchChannelsKeepsTheGroupAndMarksStoredFavourites() {
		ChannelDatabase database = new ChannelDatabase(context).open();
		// Only channel 12 is stored, so only it should come back marked favourite.
		database.insertChannel(new Channel(12, 1, "World Report", "world-report", "logo", 0, true, false, false));
		database.close();

		List<Channel> channels = FilmonApi.fetchChannels(context, 1, false);
		assertEquals(2, channels.size());
		assertEquals(11, channels.get(0).getId());
		assertFalse(channels.get(0).isFavorite());
		assertEquals(12, channels.get(1).getId());
		assertTrue(channels.get(1).isFavorite());
		assertTrue(channels.get(0).isFree());
		assertFalse(channels.get(1).isFreeSdMode());
	}

	@Test
	public void staleSessionIsRenewedAndRetriedOnce() {
		// The server does not accept this key; each fetch must replace it and still return data.
		sessions.setSessionKey("stale");
		assertEquals(3, FilmonApi.fetchGroups(context, false).size());
		assertNotEquals("stale", sessions.getSessionKey());

		sessions.setSessionKey("stale");
		assertEquals(1, FilmonApi.fetchChannels(context, 2, false).size());
		assertNotEquals("stale", sessions.getSessionKey());

		sessions.setSessionKey("stale");
		assertEquals(2, FilmonApi.fetchStreams(context, 11, false).size());
		assertNotEquals("stale", sessions.getSessionKey());

		// a retry that is itself refused ends in null
		sessions.setSessionKey("stale");
		assertNull(FilmonApi.fetchGroups(context, true));
		// a channel the server does not know has no streams
		assertNull(FilmonApi.fetchStreams(context, 99, false));
	}

	@Test
	public void unreachableServerGivesNull() throws Exception {
		// Port 0 gets a free port, and closing the socket leaves nothing listening there, so
		// connections are refused.
		ServerSocket socket = new ServerSocket(0);
		String closed = "http://127.0.0.1:" + socket.getLocalPort();
		socket.close();
		// Both endpoints are redirected through the system properties whose names FilmonApi
		// defines.
		System.setProperty(FilmonApi.API_BASE, closed);
		System.setProperty(FilmonApi.PROMO_URL, closed + "/promo");

		assertNull(FilmonApi.fetchGroups(context, false));
		assertNull(FilmonApi.fetchPromo());
	}

	@Test
	public void fetchPromoReadsTheOfferedVersion() {
		assertEquals(2, FilmonApi.fetchPromo().getVersion());
	}
}

/*
 * Robolectric tests of ChannelDatabase, opened fresh in the @Before step. Insert rejects
 * duplicates by id, loadChannels returns the newest first with every row flagged favourite, and
 * delete reports how many rows it removed.
 */
package com.norvivel.besttvonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.norvivel.besttvonline.api.Channel;
import com.norvivel.besttvonline.storage.ChannelDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelDatabaseTest {

	private ChannelDatabase database;

	@Before
	public void open() {
		database = new ChannelDatabase(RuntimeEnvironment.getApplication()).open();
	}

	@Test
	public void storesEachChannelOnceAndLoadsNewestFirstAsFavourites() throws Exception {
		Channel news = new Channel(11, 1, "Morning News", "morning-news", "logo", 0, false, true, false);
		// insertChannel returns -1 only for a rejected insert, and this is the first one.
		assertNotEquals(-1, database.insertChannel(news));
		Thread.sleep(5);
		database.insertChannel(new Channel(21, 2, "Match Day", "match-day", "logo", 1, true, false, false));
		// Reinserting id 11 is rejected with -1 and adds no third row.
		assertEquals(-1, database.insertChannel(news));

		List<Channel> saved = database.loadChannels();
		assertEquals(2, saved.size());
		assertEquals("Match Day", saved.get(0).getTitle());
		Channel loaded = saved.get(1);
		assertEquals(11, loaded.getId());
		assertEquals(1, loaded.getGroupId());
		assertFalse(loaded.isFree());
		assertTrue(loaded.isFreeSdMode());
		// The channel was inserted with favorite false, yet it loads as true.
		assertTrue(loaded.isFavorite());
		assertTrue(saved.get(0).isFavorite());
	}

	@Test
	public void deleteRemovesOnlyAStoredChannel() {
		database.insertChannel(new Channel(11, 1, "Morning News", "morning-news", "logo", 0, true, true, false));
		assertTrue(database.hasChannel(11));
		assertFalse(database.hasChannel(12));
		assertEquals(1, database.deleteChannel(11));
		// The second delete finds nothing and returns 0 rather than failing.
		assertEquals(0, database.deleteChannel(11));
		assertFalse(database.hasChannel(11));
		assertTrue(database.loadChannels().isEmpty());
	}
}

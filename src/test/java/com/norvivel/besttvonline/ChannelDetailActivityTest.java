/*
 * Robolectric tests of the player screen. One test starts it with a channel name and id, waits for
 * the stream URL to reach the VideoView, then fires the prepared callback by hand. The other
 * drives the decor view's touch listener to check that taps toggle the action bar and fullscreen
 * flag, and that the bars hide again by themselves.
 */
package com.norvivel.besttvonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChannelDetailActivityTest {

	private static ChannelDetailActivity launch(Intent intent) {
		return Robolectric.buildActivity(ChannelDetailActivity.class, intent).setup().get();
	}

	@Test
	public void playsTheLowQualityStreamAndHidesLoadingWhenPrepared() throws Exception {
		StandIn.start();
		ChannelDetailActivity activity = launch(new Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity.class)
				.putExtra("arg_name", "Morning News").putExtra("arg_id", 11));
		final ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
		// The stream is fetched in the background, so the path is polled until it is set.
		StandIn.idleUntil(() -> video.getVideoPath() != null);

		assertEquals("Morning News", activity.getSupportActionBar().getTitle());
		// Of channel 11's streams, the low-quality URL is the one played.
		assertEquals("http://streams.example/11/low.m3u8", video.getVideoPath());
		View loading = activity.findViewById(R.id.loading);
		// Loading stays visible until the player reports it is prepared.
		assertEquals(View.VISIBLE, loading.getVisibility());

		MediaPlayer player = new MediaPlayer();
		// Registers the path with the shadow media player so setDataSource and prepare accept it;
		// 60000 is the clip length in milliseconds and 0 the preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getVideoPath()), new MediaInfo(60000, 0));
		player.setDataSource(video.getVideoPath());
		player.prepare();
		// Called directly in place of a real prepare; the listener must hide loading and start
		// playback.
		video.getOnPreparedListener().onPrepared(player);
		assertEquals(View.GONE, loading.getVisibility());
		assertTrue(player.isPlaying());
	}

	@Test
	public void tapsHideAndShowTheBarsAndUpFinishes() {
		// No extras are needed, because the touch and menu handling do not use a channel.
		ChannelDetailActivity activity = launch(new Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity.class));
		View decor = activity.getWindow().getDecorView();
		ActionBar actionBar = activity.getSupportActionBar();
		View.OnTouchListener touch = shadowOf(decor).getOnTouchListener();
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);

		// onTouch consumes the event, and the first tap hides the bar and sets the fullscreen
		// flag.
		assertTrue(touch.onTouch(decor, down));
		assertFalse(actionBar.isShowing());
		assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);

		touch.onTouch(decor, down);
		assertTrue(actionBar.isShowing());
		assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);

		// After three more seconds of main-thread time, the bar hides again without a tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(actionBar.isShowing());

		// The Up item is handled here, returning true and finishing the activity.
		assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		assertTrue(activity.isFinishing());
	}
}

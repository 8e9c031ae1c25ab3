/*
 * Plays one channel's stream full screen in a Vitamio VideoView, using the name and id passed in
 * the intent. onCreate builds the ad manager and toolbar, then setupPlayer starts a background
 * fetch of the channel's streams. When the fetch returns, playStreams picks a stream whose quality
 * contains "low", falling back to the first one, and hands its URL to the VideoView. When the
 * player is prepared, an interstitial is shown and playback starts. Tapping the screen flips the
 * system bars and action bar, and showing them schedules a hide 3000 ms later through hideHandler.
 */
package com.norvivel.besttvonline;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.ads.InterstitialAdManager;
import com.norvivel.besttvonline.api.FilmonApi;
import com.norvivel.besttvonline.api.Stream;
import com.norvivel.besttvonline.api.TaskExecutor;
import com.norvivel.besttvonline.util.StringUtils;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.util.List;

public class ChannelDetailActivity extends AppCompatActivity {

	private VideoView videoView;
	private ProgressBar loadingBar;

	private View decorView;
	private Toolbar toolbar;

	private InterstitialAdManager adManager;
	/**
	 * Handles only what == 1, which scheduleSystemUiToggle posts, by calling toggleSystemUi. Any
	 * other message is returned as unhandled.
	 */
	private Handler hideHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 1) {
				toggleSystemUi();
				return true;
			}
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Vitamio.isInitialized(getApplicationContext());

		// Keep screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		decorView = getWindow().getDecorView();
		decorView
				.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
					@Override
					public void onSystemUiVisibilityChange(int flags) {
					}
				});
		// Handle tap screen to toggle system ui
		decorView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the first touch of each gesture toggles, and it is consumed. Later move and
				// up events fall through unhandled.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					toggleSystemUi();
					return true;
				}
				return false;
			}
		});

		// Load Ad
		adManager = new InterstitialAdManager(this);

		setContentView(R.layout.activity_channel_detail);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(R.mipmap.ic_drawer_indicator);
		}

		setupPlayer();
	}

	public void toggleSystemUi() {
		// Flips three flags with XOR against the current flags. For example, if hide navigation,
		// fullscreen and sticky are all set, the action bar is shown, a toggle is scheduled, and
		// the XOR clears all three. After 3000 ms the sticky bit is absent, so the action bar is
		// hidden and the XOR sets all three again.
		int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
		// True only when the immersive sticky flag is already set in the current flags. It decides
		// whether a delayed toggle back is scheduled.
		boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			if (isImmersiveModeEnabled) {
				actionBar.show();
				// Schedule to hide system UI after 3 seconds
				scheduleSystemUiToggle();
			} else {
				actionBar.hide();
			}
		}

		// On versions below each check the XOR uses 0, which leaves that flag unchanged.
		uiOptions ^= (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				: 0);
		uiOptions ^= (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? View.SYSTEM_UI_FLAG_FULLSCREEN
				: 0);
		uiOptions ^= (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				: 0);

		getWindow().getDecorView().setSystemUiVisibility(uiOptions);
	}

	private void scheduleSystemUiToggle() {
		// Removing pending messages with what == 1 keeps at most one delayed toggle queued, so
		// each new tap restarts the 3000 ms wait. The obtained message is not queued yet, so the
		// removal does not drop it.
		Message message = hideHandler.obtainMessage(1);
		if (message == null) {
			message = new Message();
			message.what = 1;
		} else {
			hideHandler.removeMessages(1);
		}
		hideHandler.sendMessageDelayed(message, 3000);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void setupPlayer() {
		String channelName = getIntent().getStringExtra("arg_name");
		// Set title
		setTitle(channelName);

		// -1 marks a missing id; loadStreams then starts no fetch, and the loading bar stays as
		// the layout set it.
		int channelId = getIntent().getIntExtra("arg_id", -1);
		videoView = (VideoView) findViewById(R.id.videoView);
		loadingBar = (ProgressBar) findViewById(R.id.loading);

		MediaController mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);

		// Runs each time the VideoView finishes preparing a path. The ad is shown before the
		// loading bar is hidden and playback starts.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Show ad
				adManager.showAd(null);

				// Hide buffering view
				loadingBar.setVisibility(View.GONE);

				mp.start();
			}
		});

		// Load stream url
		loadStreams(channelId);
	}

	private void loadStreams(int channelId) {
		if (channelId != -1) {
			TaskExecutor.executeAsync(new AsyncTask<Integer, Void, List<Stream>>() {
				@Override
				protected List<Stream> doInBackground(Integer... params) {
					// Fetches on a background thread; params[0] is the channel id passed to
					// executeAsync below.
					return FilmonApi.fetchStreams(getApplicationContext(),
							params[0], false);
				}

				@Override
				protected void onPreExecute() {
					super.onPreExecute();

					// Show loading screen
					loadingBar.setVisibility(View.VISIBLE);
				}

				@Override
				protected void onPostExecute(List<Stream> streams) {
					super.onPostExecute(streams);

					// Play the loaded streams
					if (getApplicationContext() != null) {
						// A null or empty list plays nothing, and the loading bar stays visible.
						playStreams(streams);
					}
				}
			}, new Integer[]{channelId});
		}
	}

	private void playStreams(List<Stream> streams) {
		if (streams != null && streams.size() > 0) {
			// Prefers a low-quality stream and otherwise takes the first. For example, qualities
			// "HIGH" and "Low" pick the second, while "high" and "hd" give null here, so the first
			// is used.
			Stream stream = pickLowQualityStream(streams);
			if (stream == null) {
				stream = streams.get(0);
			}

			if (stream != null) {
				// A stream with an empty URL is skipped, so nothing is given to the VideoView.
				if (StringUtils.isNotEmpty(stream.getUrl())) {
					videoView.setVideoPath(stream.getUrl());
				}
			}
		}
	}

	private Stream pickLowQualityStream(List<Stream> streams) {
		for (Stream stream : streams) {
			// Match is a case-insensitive substring test, and the first matching stream in list
			// order wins.
			if (stream.getQuality().toLowerCase().contains("low")) {
				return stream;
			}
		}

		return null;
	}
}

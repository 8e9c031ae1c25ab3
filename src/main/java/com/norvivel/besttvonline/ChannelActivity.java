/*
 * Lists the channels of one group, or the saved favorites, in a RecyclerView, with a banner
 * AdFragment at the bottom. The group's channels are fetched on a background task, while favorites
 * are read directly on the main thread. Tapping a channel opens ChannelDetailActivity and sets a
 * flag, so the next onResume shows an interstitial. Tapping the favorite control adds the channel
 * to ChannelDatabase or removes it, then updates the adapter row.
 */
package com.norvivel.besttvonline;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.ads.InterstitialAdManager;
import com.ads.fragment.AdFragment;
import com.norvivel.besttvonline.adapter.ChannelAdapter;
import com.norvivel.besttvonline.api.Channel;
import com.norvivel.besttvonline.api.ChannelGroup;
import com.norvivel.besttvonline.api.FilmonApi;
import com.norvivel.besttvonline.api.TaskExecutor;
import com.norvivel.besttvonline.storage.ChannelDatabase;
import com.norvivel.besttvonline.view.DividerItemDecoration;

import java.util.List;

public class ChannelActivity extends AppCompatActivity implements ChannelAdapter.ChannelListener {

	private static final String ARG_GROUP = "arg_group";
	private static final String ARG_FAVORITE = "arg_favorite";

	private ChannelAdapter channelAdapter;

	private RecyclerView recyclerView;
	private ProgressBar loadingBar;

	private InterstitialAdManager adManager;
	/**
	 * Set in openChannelDetail and cleared in onResume, so an interstitial appears only once for
	 * each return from a detail screen.
	 */
	private boolean shouldShowAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel);

		// Load Ad
		adManager = new InterstitialAdManager(this);

		// Setup ActionBar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(R.mipmap.ic_drawer_indicator);
		}

		setupContent();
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

	@Override
	protected void onResume() {
		super.onResume();

		// Show ad when return from channel detail
		if (shouldShowAd) {
			// Cleared before showing, so a later resume that does not follow a detail screen shows
			// no ad.
			shouldShowAd = false;
			adManager.showAd(null);
		}
	}

	private void setupContent() {
		Intent intent = getIntent();
		// A missing extra means group mode, which requires a group Bundle under ARG_GROUP.
		boolean showFavorite = intent.hasExtra(ARG_FAVORITE) ? intent
				.getBooleanExtra(ARG_FAVORITE, false) : false;
		ChannelGroup group = null;
		if (!showFavorite) {
			group = ChannelGroup.fromBundle(getIntent().getBundleExtra(
					ARG_GROUP));
			setTitle(group.getTitle());
		} else {
			setTitle(getString(R.string.favorite_title));
		}

		// Setup channel list
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		// With no item animator, replacing the adapter or toggling a favorite row redraws without
		// animation.
		recyclerView.setItemAnimator(null);
		recyclerView.addItemDecoration(new DividerItemDecoration(this,
				R.drawable.divider));
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);

		loadingBar = (ProgressBar) findViewById(R.id.loading);

		// Load channels
		if (!showFavorite) {
			// The group id is the only input the background fetch needs; the list stays empty
			// until the task posts its result.
			loadChannels(group.getId());
		} else {
			// Favorites are already local, so the loading bar is hidden at once instead of waiting
			// for a task.
			loadingBar.setVisibility(View.GONE);

			// Show favorites
			showChannels(FilmonApi.loadSavedChannels(this));
		}

		// Add ad
		getSupportFragmentManager().beginTransaction().add(R.id.layout_ads,
				AdFragment.newInstance(5)).commit();
	}

	private void loadChannels(int groupId) {
		// Clears any previous list, so old rows do not show while the new fetch runs.
		recyclerView.setAdapter(null);
		TaskExecutor.executeAsync(new AsyncTask<Integer, Void, List<Channel>>() {
			@Override
			protected List<Channel> doInBackground(Integer... params) {
				return FilmonApi.fetchChannels(getApplicationContext(),
						params[0], false);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

				// Show loading screen
				loadingBar.setVisibility(View.VISIBLE);
			}

			@Override
			protected void onPostExecute(List<Channel> channels) {
				super.onPostExecute(channels);

				// Hide and show result
				if (getApplicationContext() != null) {
					// Hide loading screen
					loadingBar.setVisibility(View.GONE);

					// Runs on the main thread after the fetch. A null or empty result leaves the
					// list with no adapter.
					showChannels(channels);
				}
			}
		}, new Integer[]{groupId});
	}

	private void showChannels(List<Channel> channels) {
		// Only a non-empty list creates an adapter. For a null or empty list, whatever adapter was
		// set before stays in place.
		if (channels != null && channels.size() > 0) {
			channelAdapter = new ChannelAdapter(this, channels);
			channelAdapter.setListener(this);
			recyclerView.setAdapter(channelAdapter);
		}
	}

	@Override
	public void onChannelClick(Channel channel) {
		openChannelDetail(channel);
	}

	@Override
	public void onFavoriteClick(int position, Channel channel) {
		// Toggle channel favorite
		ChannelDatabase dataSource = new ChannelDatabase(this);
		// The database is opened and closed around each single toggle, so no connection is held
		// between taps.
		dataSource.open();
		if (channel.isFavorite()) {
			// channel.isFavorite() is read before the adapter changes it. A favorite is deleted by
			// id, while a non-favorite is inserted whole.
			dataSource.deleteChannel(channel.getId());
		} else {
			dataSource.insertChannel(channel);
		}
		dataSource.close();

		// Passes the negated old state. For example, a channel that was a favorite is deleted
		// above and then marked false in row position.
		channelAdapter.toggleFavorite(position, !channel.isFavorite());
	}

	private void openChannelDetail(Channel channel) {
		// Set before startActivity, so the flag is already true when this activity resumes after
		// the detail screen closes.
		shouldShowAd = true;

		Intent intent = new Intent(this, ChannelDetailActivity.class);
		// Pass channel name and id
		intent.putExtra("arg_name", channel.getName());
		// The keys arg_name and arg_id must match what ChannelDetailActivity reads in setupPlayer.
		intent.putExtra("arg_id", channel.getId());
		startActivity(intent);
	}
}

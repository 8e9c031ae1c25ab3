/*
 * Builds the launcher screen: onCreate wires the toolbar and list, then starts two independent
 * background tasks through TaskExecutor. One task loads the channel groups and the other fetches
 * the promo. Each result comes back on the main thread in onPostExecute, which either fills the
 * list with a GroupAdapter or shows the update dialog. The activity is itself the adapter's
 * GroupListener, so a row tap returns here and starts ChannelActivity with the group as a Bundle.
 * The menu starts the same activity in favourites mode instead.
 */
package com.norvivel.besttvonline;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.norvivel.besttvonline.adapter.GroupAdapter;
import com.norvivel.besttvonline.api.ChannelGroup;
import com.norvivel.besttvonline.api.FilmonApi;
import com.norvivel.besttvonline.api.TaskExecutor;
import com.norvivel.besttvonline.api.UpdateInfo;
import com.norvivel.besttvonline.dialog.MessageDialog;
import com.norvivel.besttvonline.view.DividerItemDecoration;

import java.util.List;

/**
 * The launcher: lists the channel groups, opens a group or the favourites, shares and rates the
 * app, and offers a newer version when the promo has one.
 */
public class MainActivity extends AppCompatActivity implements GroupAdapter.GroupListener {

	/**
	 * Intent extra keys that ChannelActivity is started with; the tests use the same literal
	 * strings, so renaming these breaks that hand-off.
	 */
	private static final String ARG_GROUP = "arg_group";
	private static final String ARG_FAVORITE = "arg_favorite";

	private RecyclerView recyclerView;
	private ProgressBar loadingBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		recyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider));
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		loadingBar = (ProgressBar) findViewById(R.id.loading);

		// The two loads do not depend on each other and may finish in either order.
		loadGroups();
		checkUpdate();
	}

	private void loadGroups() {
		TaskExecutor.executeAsync(new AsyncTask<Void, Void, List<ChannelGroup>>() {
			@Override
			protected List<ChannelGroup> doInBackground(Void... params) {
				return FilmonApi.fetchGroups(getApplicationContext(), false);
			}

			@Override
			protected void onPostExecute(List<ChannelGroup> groups) {
				// The bar is hidden even when the load fails. A null or empty result leaves the
				// list without an adapter, so the screen stays blank rather than showing an error.
				loadingBar.setVisibility(View.GONE);
				if (groups != null && groups.size() > 0) {
					recyclerView.setAdapter(new GroupAdapter(MainActivity.this, groups, MainActivity.this));
				}
			}
		});
	}

	private void checkUpdate() {
		TaskExecutor.executeAsync(new AsyncTask<Void, Void, UpdateInfo>() {
			@Override
			protected UpdateInfo doInBackground(Void... params) {
				return FilmonApi.fetchPromo();
			}

			@Override
			protected void onPostExecute(UpdateInfo updateInfo) {
				// The dialog is shown only when the promo's version is strictly greater. Promo 2
				// against installed 1 shows it, installed 2 does not, and a failed fetch gives
				// null and shows nothing.
				if (updateInfo != null && updateInfo.getVersion() > FilmonApi.getVersionCode(MainActivity.this)) {
					showUpdateDialog();
				}
			}
		});
	}

	private void showUpdateDialog() {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setTitle(getString(R.string.update_title));
		dialog.setMessage(getString(R.string.update_message));
		dialog.setNegativeButton(getString(R.string.update_negative), null);
		dialog.setPositiveButton(getString(R.string.update_positive), new MessageDialog.DialogCallback() {
			@Override
			public void onPositiveClick() {
				// This is the same market opening that the rate menu item uses.
				FilmonApi.openMarket(MainActivity.this);
			}
		});
		dialog.show();
	}

	@Override
	public void onGroupClick(ChannelGroup group) {
		Intent intent = new Intent(this, ChannelActivity.class);
		// The group travels as the Bundle built by toBundle.
		intent.putExtra(ARG_GROUP, group.toBundle());
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_favorite:
			// Favourites mode carries only the boolean flag and no group.
			startActivity(new Intent(this, ChannelActivity.class).putExtra(ARG_FAVORITE, true));
			return true;
		case R.id.action_share:
			FilmonApi.shareApp(this);
			return true;
		case R.id.action_rate:
			FilmonApi.openMarket(this);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}

/*
 * Binds channel groups to the platform's one-line list rows and passes each row tap to the
 * GroupListener given at construction, which MainActivity supplies as itself.
 */
package com.norvivel.besttvonline.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvivel.besttvonline.api.ChannelGroup;

import java.util.List;

/**
 * One row a channel group: its title.
 */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {

	public interface GroupListener {
		public void onGroupClick(ChannelGroup group);
	}

	private LayoutInflater inflater;
	private List<ChannelGroup> groups;
	private GroupListener listener;

	public GroupAdapter(Context context, List<ChannelGroup> groups, GroupListener listener) {
		this.inflater = LayoutInflater.from(context);
		this.groups = groups;
		this.listener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The root of this platform layout is a TextView, which is why onBindViewHolder can cast
		// itemView directly.
		return new ViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final ChannelGroup group = groups.get(position);
		((TextView) holder.itemView).setText(group.getTitle());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike ChannelAdapter, there is no null check here, so the listener passed to
				// the constructor must not be null.
				listener.onGroupClick(group);
			}
		});
	}

	@Override
	public int getItemCount() {
		return groups.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Nothing is cached because the row view itself is the TextView.
		 */
		ViewHolder(View itemView) {
			super(itemView);
		}
	}
}

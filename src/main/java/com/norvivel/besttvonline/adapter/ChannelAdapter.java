/*
 * Binds a list of Channel objects to item_channel rows and forwards two kinds of tap to an
 * optional ChannelListener: a row tap opens the channel, and a tap on the icon changes its
 * favourite state. toggleFavorite is the way back in. It writes the new flag into the held Channel
 * and rebinds only that row, so the icon follows.
 */
package com.norvivel.besttvonline.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvivel.besttvonline.R;
import com.norvivel.besttvonline.api.Channel;

import java.util.List;

/**
 * One row a channel: its title and a favourite control.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {

	public interface ChannelListener {
		public void onChannelClick(Channel channel);

		public void onFavoriteClick(int position, Channel channel);
	}

	private LayoutInflater inflater;
	/**
	 * The list is held by reference and not copied, so toggleFavorite changes the caller's Channel
	 * objects too.
	 */
	private List<Channel> channels;
	/**
	 * The listener is optional; while it is null, both taps are ignored.
	 */
	private ChannelListener listener;

	public ChannelAdapter(Context context, List<Channel> channels) {
		this.inflater = LayoutInflater.from(context);
		this.channels = channels;
	}

	public void setListener(ChannelListener listener) {
		this.listener = listener;
	}

	/**
	 * Sets the channel's flag and redraws only its row.
	 */
	public void toggleFavorite(int position, boolean favorite) {
		// position must be within the list, or get throws.
		channels.get(position).setFavorite(favorite);
		notifyItemChanged(position);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(inflater.inflate(R.layout.item_channel, parent, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		final Channel channel = channels.get(position);
		holder.titleView.setText(channel.getTitle());
		holder.favoriteView.setImageResource(channel.isFavorite() ? R.drawable.ic_favorite_on
				: R.drawable.ic_favorite_off);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onChannelClick(channel);
				}
			}
		});
		holder.favoriteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// The position is read at tap time rather than captured at bind, because rows
					// can move after binding. During a removal it can be RecyclerView.NO_POSITION.
					listener.onFavoriteClick(holder.getAdapterPosition(), channel);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return channels.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		TextView titleView;
		ImageView favoriteView;

		ViewHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.title);
			favoriteView = (ImageView) itemView.findViewById(R.id.favorite);
		}
	}
}

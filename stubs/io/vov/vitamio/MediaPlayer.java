/*
 * Stand-in for the video library's player (io.vov.vitamio): wraps the Android player it is given.
 */
package io.vov.vitamio;

public class MediaPlayer {

	public interface OnPreparedListener {
		public void onPrepared(MediaPlayer mp);
	}

	private final android.media.MediaPlayer player;

	public MediaPlayer(android.media.MediaPlayer player) {
		this.player = player;
	}

	public void start() {
		player.start();
	}
}

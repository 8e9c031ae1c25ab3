/*
 * Stand-in for the video library (io.vov.vitamio), which no registry here serves. Playback hands
 * on to Android's own VideoView and MediaPlayer, which need no native set-up.
 */
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

	public static boolean isInitialized(Context context) {
		return true;
	}
}

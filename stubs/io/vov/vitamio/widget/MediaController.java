/*
 * Stand-in for the video library's controller (io.vov.vitamio.widget): Android's own.
 */
package io.vov.vitamio.widget;

import android.content.Context;

public class MediaController extends android.widget.MediaController {

	public MediaController(Context context) {
		super(context);
	}
}

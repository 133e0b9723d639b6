/*
 * Stand-in for the game engine (not available here): the FPS logger: logs the frame rate every 5
 * seconds.
 */
package org.andengine.c.g;

import android.util.Log;

public class c implements org.andengine.UpdateHandler {
	private float seconds;
	private int frames;

	@Override
	public void onUpdate(float secondsElapsed) {
		seconds += secondsElapsed;
		frames++;
		if (seconds >= 5.0F) {
			Log.d("AndEngine", "FPS: " + frames / seconds);
			seconds = 0.0F;
			frames = 0;
		}
	}
}

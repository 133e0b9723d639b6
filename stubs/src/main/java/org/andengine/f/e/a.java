/*
 * Stand-in for the game engine (not available here): the debug log.
 */
package org.andengine.f.e;

import android.util.Log;

public class a {
	public static void a(Throwable throwable) {
		Log.e("AndEngine", String.valueOf(throwable.getMessage()), throwable);
	}
}

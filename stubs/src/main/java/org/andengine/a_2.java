/*
 * Stand-in for the game engine (not available here): device check.
 */
package org.andengine;

public class a_2 {
	/** Whether the device has the Android level the engine needs (2.2, API 8). */
	public static boolean a() {
		return android.os.Build.VERSION.SDK_INT >= 8;
	}
}

/*
 * Stand-in for the game engine (not available here): the sound factory. It opens the asset as the
 * engine does, so a missing file throws IOException.
 */
package org.andengine.a.c;

import android.content.Context;

import java.io.IOException;

public class b {
	public static a_2 a(org.andengine.Manager soundManager, Context context, String assetPath) throws IOException {
		context.getAssets().open(assetPath).close();
		return new a_2();
	}
}

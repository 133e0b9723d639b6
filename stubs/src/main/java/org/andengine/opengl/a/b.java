/*
 * Stand-in for the game engine (not available here): the font factory: reads the font asset under
 * its base path.
 */
package org.andengine.opengl.a;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class b {
	private static String assetBasePath = "";

	public static void a(String basePath) {
		assetBasePath = basePath;
	}

	public static a_2 a(org.andengine.Manager fontManager, org.andengine.opengl.c.a.a.a_2 texture, AssetManager assets, String file, float size, boolean antialias, int colour) {
		return new a_2(Typeface.createFromAsset(assets, assetBasePath + file), size, antialias, colour);
	}
}

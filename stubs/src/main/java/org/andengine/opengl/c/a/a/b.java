/*
 * Stand-in for the game engine (not available here): the texture-region factory: reads the image
 * asset's size. As the engine does, a missing image is only logged and gives an empty region.
 */
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class b {
	public static org.andengine.opengl.c.c.b a(a_2 atlas, Context context, String assetPath, int x, int y) {
		int[] size = readSize(context, assetPath);
		if (x < 0 || y < 0 || x + size[0] > atlas.getWidth() || y + size[1] > atlas.getHeight()) {
			throw new IllegalArgumentException(assetPath + " does not fit its " + atlas.getWidth() + "x" + atlas.getHeight() + " atlas");
		}
		return new org.andengine.opengl.c.c.b(size[0], size[1], assetPath);
	}

	public static org.andengine.opengl.c.c.f a(c atlas, Context context, String assetPath, int columns, int rows) {
		int[] size = readSize(context, assetPath);
		atlas.add(new org.andengine.opengl.c.c.b(size[0], size[1], assetPath));
		return new org.andengine.opengl.c.c.f(size[0] / (float) columns, size[1] / (float) rows, assetPath, columns, rows);
	}

	private static int[] readSize(Context context, String assetPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(assetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			org.andengine.f.e.a.a(e);
		}
		return new int[] {Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
	}
}

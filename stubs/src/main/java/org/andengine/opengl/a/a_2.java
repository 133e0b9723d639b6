/*
 * Stand-in for the game engine (not available here): a font: measures text with its typeface and
 * size.
 */
package org.andengine.opengl.a;

import android.graphics.Paint;
import android.graphics.Typeface;

public class a_2 {
	private final Paint paint = new Paint();
	private final float size;
	private boolean loaded;

	public a_2(Typeface typeface, float size, boolean antialias, int colour) {
		this.size = size;
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		paint.setAntiAlias(antialias);
		paint.setColor(colour);
	}

	public void d() {
		loaded = true;
	}

	public float measure(String line) {
		return paint.measureText(line);
	}

	public float getLineHeight() {
		return size;
	}
}

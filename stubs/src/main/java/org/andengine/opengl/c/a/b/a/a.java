/*
 * Stand-in for the game engine (not available here): the atlas builder: places the images in rows,
 * each with its padding, the given spacing between them and a border around the atlas.
 */
package org.andengine.opengl.c.a.b.a;

import java.util.List;

public class a {
	private final int borderSpacing;
	private final int sourceSpacing;
	private final int sourcePadding;

	public a(int borderSpacing, int sourceSpacing, int sourcePadding) {
		this.borderSpacing = borderSpacing;
		this.sourceSpacing = sourceSpacing;
		this.sourcePadding = sourcePadding;
	}

	public void build(org.andengine.opengl.c.a.a.a_2 atlas, List<org.andengine.opengl.c.c.b> sources) throws org.andengine.opengl.c.a.b.a.b.a {
		int right = atlas.getWidth() - borderSpacing;
		int bottom = atlas.getHeight() - borderSpacing;
		int x = borderSpacing;
		int y = borderSpacing;
		int rowHeight = 0;
		for (org.andengine.opengl.c.c.b source : sources) {
			int width = (int) source.b() + 2 * sourcePadding;
			int height = (int) source.getHeight() + 2 * sourcePadding;
			if (x + width > right) {
				x = borderSpacing;
				y += rowHeight + sourceSpacing;
				rowHeight = 0;
			}
			if (x + width > right || y + height > bottom) {
				throw new org.andengine.opengl.c.a.b.a.b.a("Could not place " + source.getSource() + " in the atlas");
			}
			x += width + sourceSpacing;
			rowHeight = Math.max(rowHeight, height);
		}
	}
}

/*
 * Stand-in for the game engine (not available here): a buildable texture atlas: its images are
 * placed by a builder.
 */
package org.andengine.opengl.c.a.a;

import java.util.ArrayList;
import java.util.List;

public class c extends a_2 {
	private final List<org.andengine.opengl.c.c.b> sources = new ArrayList<>();

	public c(org.andengine.Manager textureManager, int width, int height, org.andengine.opengl.c.f options) {
		super(textureManager, width, height, options);
	}

	void add(org.andengine.opengl.c.c.b source) {
		sources.add(source);
	}

	public void a(org.andengine.opengl.c.a.b.a.a builder) throws org.andengine.opengl.c.a.b.a.b.a {
		builder.build(this, sources);
	}
}

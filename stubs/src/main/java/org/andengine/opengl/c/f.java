/*
 * Stand-in for the game engine (not available here): texture options (filtering); nothing is
 * uploaded.
 */
package org.andengine.opengl.c;

public class f {
	public static final f a = new f();
	public static final f b = new f();
	public static final f f = new f();
}

/*
 * Stand-in for the game engine (not available here): the atlas builder's failure.
 */
package org.andengine.opengl.c.a.b.a.b;

public class a extends Exception {
	public a(String message) {
		super(message);
	}
}

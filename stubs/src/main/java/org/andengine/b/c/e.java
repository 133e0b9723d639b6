/*
 * Stand-in for the game engine (not available here): the screen orientation.
 */
package org.andengine.b.c;

public enum e {
	LANDSCAPE_FIXED
}

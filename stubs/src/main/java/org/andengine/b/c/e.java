package org.andengine.b.c;

/**
 * Stand-in for the game engine (not available here): the screen orientation.
 */
public enum e {
	LANDSCAPE_FIXED
}

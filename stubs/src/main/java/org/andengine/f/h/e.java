package org.andengine.f.h;

/**
 * Stand-in for the game engine (not available here): a modifier; c() resets it.
 */
public interface e<T> {
	void c();
}

/*
 * Stand-in for the game engine (not available here): a modifier; c() resets it.
 */
package org.andengine.f.h;

public interface e<T> {
	void c();
}

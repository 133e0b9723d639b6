/*
 * Stand-in for the game engine (not available here): what the engine, scenes and entities call on
 * each update.
 */
package org.andengine;

public interface UpdateHandler {
	void onUpdate(float seconds);
}

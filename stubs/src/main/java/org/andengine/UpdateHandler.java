package org.andengine;

/**
 * Stand-in for the game engine (not available here): what the engine, scenes and entities call on each update.
 */
public interface UpdateHandler {
	void onUpdate(float seconds);
}

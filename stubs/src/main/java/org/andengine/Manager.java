/*
 * Stand-in for the game engine (not available here): the texture, font, sound and music managers.
 * Nothing is uploaded or played, so they keep no state; the factories take them as the engine's
 * do.
 */
package org.andengine;

public class Manager {
}

/*
 * Stand-in for the game engine (not available here): the vertex buffer object manager; nothing is
 * uploaded.
 */
package org.andengine.opengl.d;

public class e {
}

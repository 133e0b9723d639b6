package org.andengine.opengl.d;

/**
 * Stand-in for the game engine (not available here): the vertex buffer object manager; nothing is uploaded.
 */
public class e {
}

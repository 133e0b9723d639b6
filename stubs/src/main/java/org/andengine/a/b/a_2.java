/*
 * Stand-in for the game engine (not available here): a music track: keeps its looping and playing
 * state; nothing is heard.
 */
package org.andengine.a.b;

public class a_2 {
	private boolean looping;
	private boolean playing;

	public void a(boolean looping) {
		this.looping = looping;
	}

	public void d() {
		playing = true;
	}

	public void e() {
		playing = false;
	}

	public boolean i() {
		return playing;
	}
}

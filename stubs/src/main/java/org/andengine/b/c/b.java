/*
 * Stand-in for the game engine (not available here): the engine options the activity applies.
 */
package org.andengine.b.c;

public class b {
	private final boolean fullscreen;
	private final e orientation;
	private final org.andengine.b.c.a.c resolution;
	private final org.andengine.b.a.a_2 camera;
	private final Audio audio = new Audio();

	public b(boolean fullscreen, e orientation, org.andengine.b.c.a.c resolution, org.andengine.b.a.a_2 camera) {
		this.fullscreen = fullscreen;
		this.orientation = orientation;
		this.resolution = resolution;
		this.camera = camera;
	}

	public Audio d() {
		return audio;
	}

	public boolean isFullscreen() {
		return fullscreen;
	}

	public e getOrientation() {
		return orientation;
	}

	public org.andengine.b.a.a_2 getCamera() {
		return camera;
	}

	/** Audio options: whether sound and music are needed. */
	public static class Audio {
		private boolean sound;
		private boolean music;

		public Audio a(boolean needsSound) {
			sound = needsSound;
			return this;
		}

		public Audio b(boolean needsMusic) {
			music = needsMusic;
			return this;
		}
	}
}

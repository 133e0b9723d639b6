/*
 * Stand-in for the game engine (not available here): an animated sprite: it steps through the
 * frames of its tiled region at a frame time and tells its listener.
 */
package org.andengine.c.e;

public class a_2 extends d {
	/** Started, frame changed, loop finished, finished (not looping). */
	public interface a {
		void a(a_2 animatedSprite, int initialLoopCount);

		void a(a_2 animatedSprite, int oldFrameIndex, int newFrameIndex);

		void b(a_2 animatedSprite, int initialLoopCount, int loopCount);

		void a(a_2 animatedSprite);
	}

	private final int frameCount;
	private long frameMillis;
	private boolean loop;
	private boolean animating;
	private a listener;
	private float elapsedMillis;
	private int frame;
	private int loops;

	public a_2(float x, float y, org.andengine.opengl.c.c.f region, org.andengine.opengl.d.e vertexBufferManager) {
		super(x, y, region, vertexBufferManager);
		frameCount = region.getTileCount();
	}

	public void a(long frameMillis) {
		a(frameMillis, true, null);
	}

	public void a(long frameMillis, boolean loop, a listener) {
		this.frameMillis = frameMillis;
		this.loop = loop;
		this.listener = listener;
		animating = true;
		elapsedMillis = 0.0F;
		frame = 0;
		loops = 0;
		if (listener != null) {
			listener.a(this, loop ? -1 : 0);
		}
	}

	@Override
	public void onUpdate(float seconds) {
		super.onUpdate(seconds);
		if (!animating) {
			return;
		}
		elapsedMillis += seconds * 1000.0F;
		int step = (int) (elapsedMillis / frameMillis);
		if (!loop && step >= frameCount) {
			animating = false;
			if (listener != null) {
				listener.a(this);
			}
			return;
		}
		if (step / frameCount > loops) {
			loops = step / frameCount;
			if (listener != null) {
				listener.b(this, -1, loops);
			}
		}
		int next = step % frameCount;
		if (next != frame) {
			int old = frame;
			frame = next;
			if (listener != null) {
				listener.a(this, old, next);
			}
		}
	}
}

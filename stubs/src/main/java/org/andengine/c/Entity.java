/*
 * Stand-in for the game engine (not available here): the entity base class. Position, size, scale,
 * rotation, colour and visibility are plain state; on each update its modifiers run, then its
 * update handlers and children. Nothing is drawn.
 */
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

public class Entity extends Node implements b_2 {
	private float x;
	private float y;
	private float width;
	private float height;
	private float scale = 1.0F;
	private float rotation;
	private boolean visible = true;
	private org.andengine.f.d.a colour = org.andengine.f.d.a.a;
	private final List<org.andengine.c.a.c> modifiers = new ArrayList<>();

	public Entity(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	@Override
	public void a(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public void b(float x) {
		this.x = x;
	}

	@Override
	public void c(float y) {
		this.y = y;
	}

	@Override
	public float f() {
		return x;
	}

	@Override
	public float g() {
		return y;
	}

	@Override
	public float u() {
		return width;
	}

	@Override
	public float g_() {
		return height;
	}

	protected void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public void a(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	@Override
	public void e(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	public void rotate(float degrees) {
		rotation += degrees;
	}

	@Override
	public void a(org.andengine.f.d.a colour) {
		this.colour = colour;
	}

	@Override
	public void a(org.andengine.c.a.c modifier) {
		modifiers.add(modifier);
	}

	@Override
	public void k() {
		modifiers.clear();
	}

	/** Whether a point falls inside the bounds, scaled about the centre. */
	@Override
	public boolean contains(float px, float py) {
		float halfWidth = width * scale / 2.0F;
		float halfHeight = height * scale / 2.0F;
		float centreX = x + width / 2.0F;
		float centreY = y + height / 2.0F;
		return Math.abs(px - centreX) <= halfWidth && Math.abs(py - centreY) <= halfHeight;
	}

	@Override
	public void onUpdate(float seconds) {
		for (org.andengine.c.a.c modifier : new ArrayList<>(modifiers)) {
			if (modifier.update(seconds, this)) {
				modifiers.remove(modifier);
			}
		}
		super.onUpdate(seconds);
	}
}

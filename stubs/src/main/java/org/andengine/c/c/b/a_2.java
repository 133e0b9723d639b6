/*
 * Stand-in for the game engine (not available here): the menu scene. A() lays its items out in a
 * centred column; a press selects an item and its release on that item calls the click listener.
 */
package org.andengine.c.c.b;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends org.andengine.c.c.e {
	public interface a {
		boolean a(a_2 menuScene, org.andengine.c.c.b.b.a_2 menuItem, float localX, float localY);
	}

	private final org.andengine.b.a.a_2 camera;
	private final List<org.andengine.c.c.b.b.a_2> items = new ArrayList<>();
	private a listener;
	private org.andengine.c.c.b.b.a_2 selected;
	private boolean backgroundEnabled = true;

	public a_2(org.andengine.b.a.a_2 camera) {
		this.camera = camera;
	}

	public void a(org.andengine.c.c.b.b.a_2 menuItem) {
		items.add(menuItem);
		b((org.andengine.c.b_2) menuItem);
	}

	public void a(a listener) {
		this.listener = listener;
	}

	public List<org.andengine.c.c.b.b.a_2> getItems() {
		return items;
	}

	public void A() {
		float height = 0.0F;
		for (org.andengine.c.c.b.b.a_2 item : items) {
			height += item.g_();
		}
		float y = (camera.getHeight() - height) / 2.0F;
		for (org.andengine.c.c.b.b.a_2 item : items) {
			item.a((camera.getWidth() - item.u()) / 2.0F, y);
			y += item.g_();
		}
	}

	public void b(boolean backgroundEnabled) {
		this.backgroundEnabled = backgroundEnabled;
	}

	/** Resets the menu: no item stays selected. */
	public void x() {
		if (selected != null) {
			selected.onUnselected();
			selected = null;
		}
	}

	@Override
	public boolean onSceneTouch(org.andengine.d.b.a_2 touchEvent) {
		float x = touchEvent.b();
		float y = touchEvent.c();
		for (org.andengine.c.c.b.b.a_2 item : items) {
			if (item.contains(x, y)) {
				if (touchEvent.e() == MotionEvent.ACTION_DOWN) {
					x();
					selected = item;
					item.onSelected();
				} else if (touchEvent.e() == MotionEvent.ACTION_UP && item == selected) {
					x();
					return listener != null && listener.a(this, item, x - item.f(), y - item.g());
				}
				return true;
			}
		}
		return super.onSceneTouch(touchEvent);
	}
}

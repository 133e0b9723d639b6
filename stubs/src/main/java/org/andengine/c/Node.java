/*
 * Stand-in for the game engine (not available here): what entities and scenes share: children and
 * update handlers, which run on each update.
 */
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

public class Node {
	private final List<b_2> children = new ArrayList<>();
	private final List<org.andengine.UpdateHandler> updateHandlers = new ArrayList<>();

	public void a(org.andengine.UpdateHandler updateHandler) {
		updateHandlers.add(updateHandler);
	}

	public void b(org.andengine.UpdateHandler updateHandler) {
		updateHandlers.remove(updateHandler);
	}

	public void j() {
		updateHandlers.clear();
	}

	/** Attaches a child. */
	public void b(b_2 child) {
		children.add(child);
	}

	/** Detaches a child; null or a child it does not hold is harmless. */
	public void c(b_2 child) {
		children.remove(child);
	}

	public List<b_2> getChildren() {
		return children;
	}

	public void onUpdate(float seconds) {
		for (org.andengine.UpdateHandler updateHandler : new ArrayList<>(updateHandlers)) {
			updateHandler.onUpdate(seconds);
		}
		for (b_2 child : new ArrayList<>(children)) {
			child.onUpdate(seconds);
		}
	}
}

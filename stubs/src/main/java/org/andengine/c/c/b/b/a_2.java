package org.andengine.c.c.b.b;

/**
 * Stand-in for the game engine (not available here): a menu item.
 */
public interface a_2 extends org.andengine.c.b_2 {
	int a();

	void a(int sourceBlend, int destinationBlend);

	void onSelected();

	void onUnselected();
}

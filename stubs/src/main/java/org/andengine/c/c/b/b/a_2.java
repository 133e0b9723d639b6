/*
 * Stand-in for the game engine (not available here): a menu item.
 */
package org.andengine.c.c.b.b;

public interface a_2 extends org.andengine.c.b_2 {
	int a();

	void a(int sourceBlend, int destinationBlend);

	void onSelected();

	void onUnselected();
}

/*
 * Stand-in for the game engine (not available here): the colour menu-item decorator: the item in
 * its selected or unselected colour.
 */
package org.andengine.c.c.b.b.a;

public class b extends org.andengine.c.Entity implements org.andengine.c.c.b.b.a_2 {
	private final org.andengine.c.c.b.b.a_2 item;
	private final org.andengine.f.d.a selectedColour;
	private final org.andengine.f.d.a unselectedColour;

	public b(org.andengine.c.c.b.b.a_2 item, org.andengine.f.d.a selectedColour, org.andengine.f.d.a unselectedColour) {
		super(item.f(), item.g(), item.u(), item.g_());
		this.item = item;
		this.selectedColour = selectedColour;
		this.unselectedColour = unselectedColour;
		a(unselectedColour);
	}

	@Override
	public int a() {
		return item.a();
	}

	@Override
	public void a(int sourceBlend, int destinationBlend) {
		item.a(sourceBlend, destinationBlend);
	}

	@Override
	public void onSelected() {
		a(selectedColour);
	}

	@Override
	public void onUnselected() {
		a(unselectedColour);
	}
}

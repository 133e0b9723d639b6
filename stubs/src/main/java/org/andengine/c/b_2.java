/*
 * Stand-in for the game engine (not available here): the entity interface of sprites, texts, lines
 * and menu items.
 */
package org.andengine.c;

public interface b_2 {
	void a(float x, float y);

	void b(float x);

	void c(float y);

	float f();

	float g();

	float u();

	float g_();

	void a(boolean visible);

	void e(float scale);

	void a(org.andengine.f.d.a colour);

	void a(org.andengine.c.a.c modifier);

	void k();

	void j();

	boolean contains(float x, float y);

	void onUpdate(float seconds);
}

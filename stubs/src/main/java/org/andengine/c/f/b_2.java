/*
 * Stand-in for the game engine (not available here): a text: its size is measured with its font.
 */
package org.andengine.c.f;

/**
 * Sizes itself from its text by the widest line and the line count; maxLength is ignored, unlike
 * AndEngine, which rejects longer text.
 */
public class b_2 extends org.andengine.c.Entity {
	private final org.andengine.opengl.a.a_2 font;
	private String text;

	public b_2(float x, float y, org.andengine.opengl.a.a_2 font, String text, org.andengine.opengl.d.e vertexBufferManager) {
		this(x, y, font, text, text.length(), vertexBufferManager);
	}

	public b_2(float x, float y, org.andengine.opengl.a.a_2 font, String text, int maxLength, org.andengine.opengl.d.e vertexBufferManager) {
		super(x, y, 0.0F, 0.0F);
		this.font = font;
		a(text);
	}

	public void a(String text) {
		this.text = text;
		String[] lines = text.split("\n", -1);
		float width = 0.0F;
		for (String line : lines) {
			width = Math.max(width, font.measure(line));
		}
		setSize(width, lines.length * font.getLineHeight());
	}

	public String getText() {
		return text;
	}
}

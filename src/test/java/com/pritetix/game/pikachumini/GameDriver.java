/*
 * Drives a GameActivity under Robolectric. start builds the activity with the PLAY_MODE extra and
 * waits on waitForBoard, and run advances the main looper's clock. tap scales camera coordinates
 * to the render view and dispatches a press and a release. get, set and call reach private members
 * by reflection. Every tap ends by running 50 ms so the game handles it before the caller asserts,
 * and the dialog helpers idle the looper so shown dialogs and click handlers have run.
 */
package com.pritetix.game.pikachumini;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts a game as the mode menu does, runs the looper's clock and taps the render view. */
final class GameDriver {
	private GameDriver() {
	}

	static Intent gameIntent(int mode) {
		return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("PLAY_MODE", mode);
	}

	static ActivityController<GameActivity> start(Intent intent) {
		// setup() takes the activity through create, start and resume before the wait begins.
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
		waitForBoard(controller.get());
		return controller;
	}

	static GameActivity start(int mode) {
		return start(gameIntent(mode)).get();
	}

	/**
	 * Runs the clock until the loading thread has handed over, the board's sprites exist and the game
	 * has settled its board after a start or a match: input is back and hintPath holds a joinable
	 * pair, so no reshuffle is pending.
	 */
	static void waitForBoard(GameActivity game) {
		// The deadline is on the wall clock because the loading thread runs in real time; each
		// pass advances the looper 20 ms and sleeps 5 ms so that thread can progress, and the loop
		// fails after 20 s.
		long deadline = System.currentTimeMillis() + 20000L;
		while (get(game, "tileSprites") == null || get(game, "menuScene") == null || get(game, "hintPath") == null
				|| !(Boolean) get(game, "inputEnabled")) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("the board was not drawn");
			}
			run(0.02);
			try {
				Thread.sleep(5L);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/** A press and release at camera coordinates on the render view. */
	static void tap(GameActivity game, float x, float y) {
		View view = (View) get(game, "w");
		org.andengine.b.a.a_2 camera = (org.andengine.b.a.a_2) get(game, "camera");
		// Before layout the view is 0 wide and the coordinates pass through unscaled; otherwise,
		// with the 700-wide camera on a 1400-pixel view, x = 350 becomes 700.
		if (view.getWidth() > 0 && view.getHeight() > 0) {
			x = x * view.getWidth() / camera.getWidth();
			y = y * view.getHeight() / camera.getHeight();
		}
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			long now = SystemClock.uptimeMillis();
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		run(0.05);
	}

	static void tapCell(GameActivity game, int col, int row) {
		// Aims at the middle of the cell.
		tap(game, (Float) call(game, "getTileX", col) + GameActivity.tileWidth / 2, (Float) call(game, "getTileY", row) + GameActivity.tileHeight / 2);
	}

	static void tapEntity(GameActivity game, String field) {
		org.andengine.c.Entity entity = (org.andengine.c.Entity) get(game, field);
		tap(game, entity.f() + entity.u() / 2, entity.g() + entity.g_() / 2);
	}

	static void tapMenuItem(GameActivity game, int id) {
		// Taps every item whose a() equals id; when none matches, nothing is tapped and no
		// assertion fails.
		for (org.andengine.c.c.b.b.a_2 item : ((org.andengine.c.c.b.a_2) get(game, "menuScene")).getItems()) {
			if (item.a() == id) {
				tap(game, item.f() + item.u() / 2, item.g() + item.g_() / 2);
			}
		}
	}

	/** The latest alert dialog, once the looper has shown it; it must carry this title. */
	static AlertDialog dialogTitled(String title) {
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		org.junit.Assert.assertEquals(title, shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static org.andengine.c.c.e scene(GameActivity game) {
		return (org.andengine.c.c.e) get(game, "scene");
	}

	static android.content.SharedPreferences prefs(GameActivity game, String name) {
		return game.getSharedPreferences(name, android.content.Context.MODE_PRIVATE);
	}

	static String text(GameActivity game, String field) {
		return ((org.andengine.c.f.b_2) get(game, field)).getText();
	}

	/** The first pair of equal faces that the game's own path rule joins, as {c1, r1, c2, r2}. */
	static int[] joinablePair(GameActivity game, boolean apartColumns) {
		// Scans only the inner cells, 1 to columns and 1 to rows, and asks the game's own
		// findPointsBetween, where a non-null path means joinable. apartColumns skips pairs in one
		// column, and null means no pair joins.
		int[][] board = game.board;
		for (int c1 = 1; c1 <= GameActivity.columns; c1++) {
			for (int r1 = 1; r1 <= GameActivity.rows; r1++) {
				for (int c2 = 1; c2 <= GameActivity.columns; c2++) {
					for (int r2 = 1; r2 <= GameActivity.rows; r2++) {
						if (board[c1][r1] != -1 && (c1 != c2 || r1 != r2) && board[c1][r1] == board[c2][r2]
								&& (!apartColumns || c1 != c2) && call(game, "findPointsBetween", c1, r1, c2, r2) != null) {
							return new int[] {c1, r1, c2, r2};
						}
					}
				}
			}
		}
		return null;
	}

	static Object get(Object target, String name) {
		// Walks up the class chain so that fields declared by a superclass are found too.
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	static void set(Object target, String name, Object value) {
		try {
			// Unlike get, this finds only fields declared on the object's own class.
			Field field = target.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(target, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static Object call(Object target, String name, Object... args) {
		// Matches on name and argument count only and invokes the first such method, with
		// reflection unboxing the arguments; overloads with the same count are not told apart, and
		// superclass methods are not searched.
		for (Method method : target.getClass().getDeclaredMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				try {
					method.setAccessible(true);
					return method.invoke(target, args);
				} catch (ReflectiveOperationException e) {
					throw new AssertionError(e);
				}
			}
		}
		throw new AssertionError("no method " + name);
	}
}

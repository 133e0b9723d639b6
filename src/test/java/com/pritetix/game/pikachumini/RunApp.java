/*
 * Drives the app under Robolectric as a user would: it builds the activity named by the package's
 * launch intent and clicks the menu button for the chosen mode. It then idles the main looper and
 * reads the intent that the click started, launches that game through GameDriver and lets it run a
 * second. Finally it prints the level, time and score labels and the board.
 */
package com.pritetix.game.pikachumini;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.game.classic.pikaonet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user does: the launcher activity, the button of the mode asked for
 * (-Dmode=0..3, 2 when none is given), then the game that the tap starts, and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
	@Test
	public void run() throws Exception {
		// A value outside 0..3 throws ArrayIndexOutOfBoundsException at buttons[mode]; a
		// non-number throws NumberFormatException.
		int mode = Integer.parseInt(System.getProperty("mode", "2"));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The class comes from the launch intent, so the manifest decides which activity is the
		// menu.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity menu = Robolectric.buildActivity(launcher, launch).setup().get();
		// Index is the mode: mode 0 clicks button4, mode 3 clicks button1.
		int[] buttons = {R.id.button4, R.id.button3, R.id.button2, R.id.button1};
		menu.findViewById(buttons[mode]).performClick();
		// Runs anything the click posted, so the started activity is recorded before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent game = shadowOf(menu).getNextStartedActivity();
		// -1 means the intent carried no PLAY_MODE extra.
		System.out.println("Started " + game.getComponent().getShortClassName() + " with PLAY_MODE " + game.getIntExtra("PLAY_MODE", -1));
		GameActivity activity = GameDriver.start(game).get();
		GameDriver.run(1.0);
		System.out.println(GameDriver.text(activity, "levelText") + "   time " + GameDriver.text(activity, "timeText")
				+ "   score " + GameDriver.text(activity, "scoreText"));
		System.out.println("Board, " + GameActivity.columns + " x " + GameActivity.rows + " (face ids, -1 empty):");
		// Indices run from 1 to rows and from 1 to columns inclusive, so index 0 of the board is
		// never printed.
		for (int row = 1; row <= GameActivity.rows; row++) {
			StringBuilder line = new StringBuilder();
			for (int col = 1; col <= GameActivity.columns; col++) {
				line.append(String.format("%4d", activity.board[col][row]));
			}
			System.out.println(line);
		}
	}
}

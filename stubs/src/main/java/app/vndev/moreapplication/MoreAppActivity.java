/*
 * Stand-in for the maker's more-games screen (an ad service, not rebuilt): a plain page; Back
 * closes it.
 */
package app.vndev.moreapplication;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MoreAppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("More games");
		text.setGravity(Gravity.CENTER);
		setContentView(text);
	}
}

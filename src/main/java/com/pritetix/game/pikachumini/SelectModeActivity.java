/*
 * Shows a full-screen menu of four buttons, each starting GameActivity with a PLAY_MODE extra
 * after going through the shared InterstitialAdPool. onCreate gives the pool the application
 * context and preloads it before any button can be pressed, and the back key opens a dialog
 * instead of leaving.
 */
package com.pritetix.game.pikachumini;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.vndev.moreapplication.MoreAppActivity;

import com.game.classic.pikaonet.R;

public class SelectModeActivity extends Activity implements View.OnClickListener {
	private static final String CLASS_NAME = SelectModeActivity.class
			.getSimpleName();

	private int selectedMode;

	/**
	 * Rate opens the store page for this app's own package name, Exit Game finishes this activity,
	 * and More Game starts MoreAppActivity while the menu stays open.
	 */
	public void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder
				.setTitle("End Game")
				.setMessage("Are you sure?")
				.setNeutralButton("Rate",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								String url = "https://play.google.com/store/apps/details?id="
										+ getPackageName();
								Intent i = new Intent(Intent.ACTION_VIEW,
										Uri.parse(url));
								startActivity(i);
								dialog.dismiss();
							}
						})
				.setNegativeButton(
						"Exit Game",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						})
				.setPositiveButton(
						"More Game",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								SelectModeActivity.this.startActivity(new Intent(SelectModeActivity.this.getApplicationContext(), MoreAppActivity.class));
							}
						})
				.show();
		
	}

	@Override
	public void onBackPressed() {
		  showExitDialog();
	}

	@Override
	public void onClick(View v) {
		// One intent is built per click, and the extra is added only inside the Runnable, so it is
		// set right before startActivity whether the pool runs the action at once or from its
		// callback.
		final Intent gameIntent= new Intent(getApplicationContext(), GameActivity.class);
		switch(v.getId()){
		// Button ids map in reverse order: button1 gives mode 3 and button4 gives mode 0.
		case R.id.button1:
			selectedMode= 3 ;
			 InterstitialAdPool.getInstance().showAdThen(new Runnable() {
		            @Override
		            public void run() {
		                gameIntent.putExtra("PLAY_MODE", 3);
				startActivity(gameIntent);
		            }
		        });
			break;
		case R.id.button2:
			selectedMode= 2 ;
			InterstitialAdPool.getInstance().showAdThen(new Runnable() {
		            @Override
		            public void run() {
		                gameIntent.putExtra("PLAY_MODE", 2);
				startActivity(gameIntent);
	        	    }
	        	});
			break;
		case R.id.button3:
			selectedMode= 1 ;
			 InterstitialAdPool.getInstance().showAdThen(new Runnable() {
		            @Override
		            public void run() {
		                gameIntent.putExtra("PLAY_MODE", 1);
				startActivity(gameIntent);
		            }
		        });
			break;
		case R.id.button4:
			selectedMode= 0 ;
			 InterstitialAdPool.getInstance().showAdThen(new Runnable() {
		            @Override
		            public void run() {
		                gameIntent.putExtra("PLAY_MODE", 0);
		                startActivity(gameIntent);
		            }
			      });
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each time this activity is created, preloadAds appends four more entries to the single
		// shared pool.
		InterstitialAdPool.getInstance().setContext(getApplicationContext()).preloadAds();

		View rootView = getLayoutInflater().inflate(
				R.layout.choisemode_screen, null);
		// requestWindowFeature must come before setContentView, which Android enforces by
		// throwing; inflating the view earlier does not count as setting content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(rootView);
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
		findViewById(R.id.button3).setOnClickListener(this);
		findViewById(R.id.button4).setOnClickListener(this);
	}
}

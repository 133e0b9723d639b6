/*
 * Stand-in for the ad service's interstitial (the ad service is not rebuilt): a load always fills
 * with a blank ad and tells the listener; a shown ad closes at once, on the main looper's next
 * turn as a real one closes after it was shown, and tells its listener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private a_2 adListener;
	private boolean loaded;

	public h(Context context) {
	}

	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void a(a_2 adListener) {
		this.adListener = adListener;
	}

	public void a(c_2 request) {
		loaded = true;
		if (adListener != null) {
			adListener.a();
		}
	}

	public boolean a() {
		return loaded;
	}

	public void b() {
		if (!loaded) {
			return;
		}
		loaded = false;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.c();
				}
			}
		});
	}
}

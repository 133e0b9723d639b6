/*
 * Stand-in for the ad service's banner view (the ad service is not rebuilt): a load always fills
 * with a blank ad, which shows nothing, and tells the listener it loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class e_2 extends View {
	private d_2 adSize;
	private String adUnitId;
	private a_2 adListener;

	public e_2(Context context) {
		super(context);
	}

	public void setAdSize(d_2 adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(a_2 adListener) {
		this.adListener = adListener;
	}

	public void a(c_2 request) {
		if (adListener != null) {
			adListener.a();
		}
	}
}

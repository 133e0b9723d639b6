/*
 * Stand-in for the ad service's listener (the ad service is not rebuilt): a() an ad loaded, c() an
 * ad closed.
 */
package com.google.android.gms.ads;

public abstract class a_2 {
	public void a() {
	}

	public void c() {
	}
}

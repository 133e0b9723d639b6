/*
 * Stand-in for the ad service's ad request (the ad service is not rebuilt), built by new
 * c_2.a().a().
 */
package com.google.android.gms.ads;

public class c_2 {
	private c_2() {
	}

	public static class a {
		public c_2 a() {
			return new c_2();
		}
	}
}

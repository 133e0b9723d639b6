/*
 * Holds one shared list of h objects, each built by createAd from the stored Context, so
 * setContext must run before preloadAds adds four. showAdThen replaces each entry whose a() is
 * false with a fresh one; on the first entry whose a() is true it calls b(), hands it an a_2
 * callback whose c() runs the action, and swaps in a fresh entry.
 */
package com.pritetix.game.pikachumini;

import android.content.Context;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;

import java.util.ArrayList;
import java.util.ListIterator;

public final class InterstitialAdPool {
	private static InterstitialAdPool instance;

	private ArrayList<h> ads= new ArrayList<h>();

	private Context context;

	public static  InterstitialAdPool getInstance() {
		if (instance == null) {
			instance = new InterstitialAdPool();
		}
		return instance;
	}

	private h createAd() {
		h result = new h(context);
		result.a("ca-app-pub-0000000000000000/0000000000");
		result.a(new c_2.a().a());
		return result;
	}

	public InterstitialAdPool setContext(Context context) {
		this.context = context;
		return this;
	}

	// Shows the first loaded ad and runs the action when it closes; runs it right away if none is ready.
	public void showAdThen(final Runnable action) {
		boolean success = false;
		for(final ListIterator<h> it =this.ads.listIterator();it.hasNext();){
			final h ad= it.next();
			if(!ad.a()) {
				it.set(createAd());
			}
			else {
				success= true;
				ad.b();
				ad.a(new a_2() {
		              	 @Override
			        public void c() {
			        	 if(action!=null) action.run();
		        	    super.c();
		               	}
		            });
				it.set(createAd());
				break;
			}
		}
		// With an empty list or no entry passing a(), the action runs at once, so the caller still
		// proceeds.
		if (!success && action != null) {
			action.run();
		}
	}

	public void preloadAds() {
		for (int i = 0; i < 4; i++) {
			this.ads.add(createAd());
		}
	}
}

// Stand-in for the ad service's full-screen ad: the real ad library is not served here. With no
// network, loadAd makes an ad loaded at once, and show() takes it out and tells the listener it
// was closed, as if the person dismissed it straight away.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		if (adListener != null)
			adListener.onAdClosed();
	}

}

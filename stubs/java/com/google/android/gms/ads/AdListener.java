// Stand-in for the Google Mobile Ads SDK (not rebuilt here): no ad network is reachable, every load answers "no ad".
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}

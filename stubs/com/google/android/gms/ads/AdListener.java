// Stand-in for the Google Mobile Ads SDK (no ad network here): the listener that the ad loads report to.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

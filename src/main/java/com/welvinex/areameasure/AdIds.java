/*
 * Holds the app id and the interstitial and native ad unit ids that the start screen uses when it
 * loads ads.
 */
package com.welvinex.areameasure;

public class AdIds {
    public static String appId = "YOUR_ADMOB_APP_ID";

    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    public static String nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";
}

// Stand-in for the Google Mobile Ads SDK (no ad network here): a native ad's media.
package com.google.android.gms.ads;

public interface MediaContent {
}

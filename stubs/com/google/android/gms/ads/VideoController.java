// Stand-in for the Google Mobile Ads SDK (no ad network here): a native ad's video controls.
package com.google.android.gms.ads;

public class VideoController {
}

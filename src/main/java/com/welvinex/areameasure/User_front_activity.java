/*
 * Runs the app's start screen. It shows five tiles: four open the compass, map measurement, length
 * converter and settings screens, and one opens a developer page link. It also fills two native ad
 * slots and preloads an interstitial ad. The static appContext and interstitialAd are shared with
 * the static loadInterstitialAd and showInterstitialAd, which any caller with a Context can
 * invoke, and appContext is only set once onCreate has run. onCreate builds exitDialog and its ad
 * container before starting the native ad loads, because one ad's callback places its view inside
 * that dialog. Back presses open the exit dialog when online, and offline they need a second press
 * within two seconds.
 */
package com.welvinex.areameasure;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.falcon.gpslandareacalculator.R;
import com.welvinex.areameasure.Compass.CompassActivityMain;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

public class User_front_activity extends AppCompatActivity {
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    @SuppressLint("StaticFieldLeak")
    private static InterstitialAd interstitialAd;

    private FirebaseAnalytics analytics;

    @SuppressLint("StaticFieldLeak")
    LinearLayout measurementLayout,convertLayout,compassLayout,settingLayout,moreAppLayout;

    Dialog exitDialog;
    @SuppressLint("StaticFieldLeak")
    FrameLayout dialogAdContainer, adPlaceholder;
    /**
     * Holds the last native ad view placed in the exit dialog.
     */
    UnifiedNativeAdView nativeAdView;
    /**
     * Set by an offline back press and cleared by a task posted for two seconds later; while it is
     * true, the next back press exits through the default handling.
     */
    boolean backPressedOnce = false;

    /**
     * Requests one native ad and, when it arrives, inflates and fills the ad layout and swaps it
     * into the exit dialog's container. A failed load changes nothing, so the container keeps
     * whatever it held.
     */
    private void loadTopNativeAd() {

        AdLoader.Builder builder = new AdLoader.Builder(this, AdIds.nativeAdUnitId);

        // OnUnifiedNativeAdLoadedListener implementation.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {


            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Inflated without a parent because it is added to a container afterward, so
                // layout attributes on the layout's root element are not applied.
                @SuppressLint("InflateParams") UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.falcon_ad_unified, null);
                populateAdView(unifiedNativeAd, adView);
                nativeAdView = adView;
                // Clearing first keeps only the newest ad in the container if the callback fires
                // again.
                dialogAdContainer.removeAllViews();
                dialogAdContainer.addView(nativeAdView);
            }
        });

        AdListener adLoadListener =
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {

                    }
                };

        AdLoader adLoader = builder.withAdListener(adLoadListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds the ad's assets to the views of the inflated ad layout. The layout must contain every
     * id looked up here, because each view is cast and used without a null check. The headline and
     * media are always set. A missing call to action, price, store or rating becomes INVISIBLE and
     * keeps its space, while a missing icon becomes GONE and frees its space.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // Optional assets are hidden when the ad does not provide them.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView())
                    .setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Registers the populated view with this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        nativeAd.getVideoController();
    }

    /**
     * Follows the same flow as loadTopNativeAd, but puts the ad into this screen's
     * fl_adplaceholder frame, looked up again when the ad arrives. The listener handles no events,
     * so a failed load leaves the frame unchanged.
     */
    private void loadPlaceholderNativeAd() {

        AdLoader.Builder builder = new AdLoader.Builder(this, AdIds.nativeAdUnitId);

        // OnUnifiedNativeAdLoadedListener implementation.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                @SuppressLint("InflateParams") UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.falcon_ad_unified, null);
                populateAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        AdListener adLoadListener =
                new AdListener() {

                };

        AdLoader adLoader = builder.withAdListener(adLoadListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Static so it runs without an activity instance. It initializes the ads SDK with the app id,
     * then starts loading a new interstitial into the shared field through appContext. Any
     * exception is caught and dropped without logging.
     */
    public static void loadInterstitialAd() {

        try {
            MobileAds.initialize(appContext, AdIds.appId);

            interstitialAd = new InterstitialAd(appContext);
            interstitialAd.setAdUnitId(AdIds.interstitialAdUnitId);
            interstitialAd.loadAd(new AdRequest.Builder().build());

        } catch (Exception e) {

        }
    }

    /**
     * Shows the preloaded interstitial only if it has finished loading; otherwise the call returns
     * at once without waiting. After showing, it attaches a listener that starts loading the next
     * interstitial when this one closes. The context argument is only checked for null, and
     * loading uses appContext.
     */
    public static void showInterstitialAd(Context context) {
        if (context != null) {
            try {
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                loadInterstitialAd();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Widens the dialog window to the full screen width, centres it and shows it. The dialog is
     * non-cancelable, so only its two buttons close it: cancel dismisses it, and exit dismisses it
     * and finishes this activity. Each call sets the click listeners again, replacing the earlier
     * ones, so handlers do not pile up.
     */
    public void showExitDialog() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(exitDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        exitDialog.getWindow().setAttributes(lp);

        TextView clickyes = exitDialog.findViewById(R.id.exitapp);
        TextView clickCancel = exitDialog.findViewById(R.id.cancel);

        exitDialog.show();


        clickCancel.setOnClickListener(v -> {
            exitDialog.dismiss();
        });
        clickyes.setOnClickListener(v -> {
            exitDialog.dismiss();
            finish();
        });
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. Any exception is logged and gives false.
     */
    public boolean isNetworkAvailable() {
        try {

            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            @SuppressLint("MissingPermission") NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();

        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }

        return false;
    }

    /**
     * Online, every press that does not exit opens the exit dialog and leaves backPressedOnce
     * false. Offline, the first press sets the flag and shows a hint, and a second press within
     * 2000 ms falls through to the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        if (isNetworkAvailable()) {
            showExitDialog();

        } else {
            backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        }

        // Posted on every press that does not exit, online or offline. The no-argument Handler
        // uses the current thread's looper, here the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userfrontactivity);


        analytics = FirebaseAnalytics.getInstance(this);
        // Each creation of the screen, including recreation after a configuration change, logs one
        // event with a fixed Name parameter.
        Bundle bundle = new Bundle();
        bundle.putString("Name", "Userfront");

// Logs an app event.
        if (analytics != null) {
            analytics.logEvent("iconname", bundle);
        }


        convertLayout = findViewById(R.id.linearconvert);
        measurementLayout = findViewById(R.id.measurement);
        settingLayout = findViewById(R.id.linearsetting);
        compassLayout = findViewById(R.id.linearcompass);
        moreAppLayout = findViewById(R.id.linearmoreapp);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);

       // Must come before loadInterstitialAd below, which reads this static field; on recreation
       // the field then points at the newest instance.
       appContext = User_front_activity.this;


        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.backpress_dialogue);
        // With both turned off, neither a tap outside nor the back key closes the dialog.
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setCancelable(false);

        // Looked up in the dialog's own layout, and set before loadTopNativeAd, whose callback
        // fills it.
        dialogAdContainer = exitDialog.findViewById(R.id.f2_adplaceholder);

        // These calls return at once, and the ad views are placed later from the ad callbacks.
        loadTopNativeAd();
        loadPlaceholderNativeAd();
        loadInterstitialAd();


        // This second initialize passes a completion listener that does nothing, and it runs after
        // the ad requests above were issued.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        compassLayout.setOnClickListener(v -> {
            Intent intent = new Intent(User_front_activity.this, CompassActivityMain.class);
            startActivity(intent);
        });

        measurementLayout.setOnClickListener(v -> {
            Intent intent = new Intent(User_front_activity.this, MapsActivity.class);
            startActivity(intent);
        });

        convertLayout.setOnClickListener(v -> {
            Intent intent = new Intent(User_front_activity.this, LengthConverter.class);
            startActivity(intent);
        });

        settingLayout.setOnClickListener(v -> {
            Intent intent = new Intent(User_front_activity.this, SettingActivity.class);
            startActivity(intent);
        });

        moreAppLayout.setOnClickListener(v -> {
            Intent storeIntent = new Intent(Intent.ACTION_VIEW);
            // startActivity picks whichever app handles ACTION_VIEW for this link, and throws
            // ActivityNotFoundException if none does.
            storeIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
            startActivity(storeIntent);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity if it was still
        // showing.
        exitDialog.dismiss();
    }
}

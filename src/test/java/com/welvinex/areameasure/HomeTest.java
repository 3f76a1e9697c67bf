/*
 * Drives the home screen under Robolectric. Each tile's click is checked by the intent it starts,
 * and each target screen is then built from that intent to see that it starts without finishing.
 * The back key is tested two ways: with a network, where a dialog decides, and with none, where a
 * toast asks for a second press within two seconds. A last test checks the two intents the
 * settings rows start.
 */
package com.welvinex.areameasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.falcon.gpslandareacalculator.R;
import com.welvinex.areameasure.Compass.CompassActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Idling the main looper runs any work posted during setup before the test acts.
     */
    private static User_front_activity home() {
        User_front_activity home = Robolectric.buildActivity(User_front_activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Returns the next intent started after the click, or null if none was started. Each read
     * consumes that intent, so one click pairs with one read.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tilesOpenEachScreenAndEachOpens() {
        User_front_activity home = home();
        // Each row pairs a tile's view id with the screen class its click must name.
        Object[][] tiles = {{R.id.measurement, MapsActivity.class}, {R.id.linearconvert, LengthConverter.class},
                {R.id.linearcompass, CompassActivityMain.class}, {R.id.linearsetting, SettingActivity.class}};
        for (Object[] tile : tiles) {
            Intent intent = click(home, (Integer) tile[0]);
            @SuppressWarnings("unchecked") Class<? extends Activity> screen = (Class<? extends Activity>) tile[1];
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            // Starting the target with the captured intent checks that it does not finish itself
            // right after setup.
            assertFalse(Robolectric.buildActivity(screen, intent).setup().get().isFinishing());
        }
        Intent store = click(home, R.id.linearmoreapp);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());
    }

    @Test
    public void backWithANetworkAsksFirst() {
        User_front_activity home = home();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // The first dialog reference is reused, so the test expects the same dialog to be shown
        // again on the second back.
        dialog.findViewById(R.id.exitapp).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void backWithoutANetworkNeedsASecondBackWithinTwoSeconds() {
        User_front_activity home = home();
        // A null active network sends the back press down the toast path instead of the dialog.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // Waiting 2.1 s lets the first press's two-second window lapse. The next back only starts
        // a new window, and the one after it exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void settingsRowsOpenLocationAndThisAppsPermissions() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, click(settings, R.id.linearlocation).getAction());
        Intent details = click(settings, R.id.linearpermission);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(Uri.parse("package:com.falcon.gpslandareacalculator"), details.getData());
    }
}

/*
 * Drives the measuring map screen under Robolectric with a shadow location manager. It checks
 * behaviour through views, toasts, started intents and the activity's public fields. Each test
 * grants permissions, builds the activity and idles the main looper so posted map and location
 * work completes. Taps reach the map fragment's touch layer as down and up pairs, and point
 * positions are turned into pixels through the map's projection. The topics are point editing,
 * units, map type, live recording, the permission and location-settings paths, and saving,
 * importing and sharing CSV shapes.
 */
package com.welvinex.areameasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.falcon.gpslandareacalculator.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {
    /** At zoom 14 on the equator one pixel is 40075016.686 / (256 * 2^14) metres. */
    static final double METRES_PER_PIXEL = 40075016.686 / (256 * 16384.0);
    /**
     * Shadow of the app's location manager; tests set its last fix and enabled state and feed it
     * simulated fixes.
     */
    ShadowLocationManager location;
    /**
     * The activity under test, built fresh by open in each test.
     */
    MapsActivity maps;

    @Before
    public void setUp() {
        // Static flags outlive the activity, as they do in the app's process.
        MapsActivity.markerSelected = false;
        // The chained assignment sets all three of the write, read and delete flags to false.
        LatLngFileUtils.writeSucceeded = LatLngFileUtils.readSucceeded = LatLngFileUtils.deleteSucceeded = false;
        location = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // Every test starts with a last known fix at 0,0, which the first test expects as the
        // camera target.
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(0, 0, 1000));
    }

    /**
     * Builds a GPS fix at a latitude and longitude. The time is in milliseconds and also fills the
     * elapsed-realtime nanos, so 1000 ms becomes 1,000,000,000 ns.
     */
    static Location fix(double lat, double lng, long time) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(time);
        fix.setElapsedRealtimeNanos(time * 1000000);
        return fix;
    }

    /**
     * Runs every task already queued on the main looper without advancing its clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Feeds a fix on the prime meridian to the registered listeners, then idles so the activity
     * handles it before the test checks.
     */
    void walkTo(double lat, long time) {
        location.simulateLocation(fix(lat, 0, time));
        idle();
    }

    /**
     * Permissions must be granted before setup, because the screen checks them as it is created;
     * with none granted it asks instead, as the permission test shows.
     */
    void open(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        idle();
    }

    /**
     * Targets the map fragment's touch layer, the view these tests rely on to receive map taps and
     * drags.
     */
    void touch(int action, float x, float y) {
        touch(maps.mapFragment.touchLayout, action, x, y);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Taps a row of a dialog's file list; returns the row. */
    static View tapRow(int listId, int position) {
        idle();
        // The latest dialog is assumed to be the one that holds the list.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(listId);
        View row = list.getChildAt(position);
        // The down and up pair goes to the list at a point 5 pixels inside the row's top-left
        // corner, so the gesture reaches the list's own touch handling rather than a click on the
        // row.
        touch(list, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5);
        touch(list, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5);
        idle();
        return row;
    }

    static String read(File file) throws IOException {
        // Reads the whole file as UTF-8 text to compare it with the expected CSV.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Taps just above a point's screen position, on its marker's icon. */
    void tapMarker(int index) {
        // Converts the stored point to pixels through the map's current projection, so the tap
        // follows any camera move.
        Point p = maps.googleMap.getProjection().toScreenLocation(maps.points.get(index));
        tap(p.x, p.y - 10);
    }

    void click(int id) {
        // Idles after each click so that dialogs, toasts and redraws queued by the click finish
        // before any assertion.
        maps.findViewById(id).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) maps.findViewById(id)).getText().toString();
    }

    /** Taps the corners of a 100-pixel square around the centre of the map. */
    void tapSquare() {
        View map = maps.mapFragment.getView();
        // The corners sit 50 pixels either side of the centre, and the taps go clockwise on
        // screen: top-left, top-right, bottom-right, bottom-left.
        int x = map.getWidth() / 2 - 50, y = map.getHeight() / 2 - 50;
        tap(x, y);
        tap(x + 100, y);
        tap(x + 100, y + 100);
        tap(x, y + 100);
    }

    @Test
    public void tapsOnTheMapMeasureTheShape() {
        open(Manifest.permission.ACCESS_FINE_LOCATION);
        // Granting fine location should turn on the map's my-location layer and centre the camera
        // on the last fix at zoom 14.
        assertTrue(maps.googleMap.isMyLocationEnabled());
        assertEquals(new LatLng(0, 0), maps.googleMap.getCameraPosition().target);
        assertEquals(14f, maps.googleMap.getCameraPosition().zoom, 0);

        tapSquare();
        assertEquals(4, maps.points.size());
        // Markers are titled by their 1-based order, so the marker from the fourth tap is "4".
        assertEquals("4", maps.lastMarker.getTitle());
        // One side is 100 pixels × about 9.555 m, about 955.5 m, so the area is about 912,900 m²,
        // checked within 0.5%.
        double side = 100 * METRES_PER_PIXEL;
        assertEquals(side * side, Double.parseDouble(text(R.id.textaream)), side * side * 0.005);
        assertEquals("(m²)", text(R.id.textareamtype));
        // The perimeter is the length of the path through the points: three sides.
        assertEquals(3 * side, Double.parseDouble(text(R.id.textdistancem)), 3 * side * 0.005);
        assertEquals("(m)", text(R.id.textdistancemtype));

        click(R.id.linearmore);
        assertEquals(View.VISIBLE, maps.findViewById(R.id.lineardistancelist).getVisibility());
        // The list has one row per consecutive pair of points, so four points give three rows.
        assertEquals(3, maps.distanceAdapter.getCount());
        StringPair first = (StringPair) maps.distanceAdapter.getItem(0);
        assertEquals("Point 1 to 2", first.getFirst());
        // The length is the row's second string with its unit suffix removed.
        assertEquals(side, Double.parseDouble(first.getSecond().replace("(m)", "")), side * 0.005);
        click(R.id.closelisttxt);
        // Closing the panel makes it INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, maps.findViewById(R.id.lineardistancelist).getVisibility());
    }

    @Test
    public void theSegmentListOfAnEmptyShapeToasts() {
        open(Manifest.permission.ACCESS_FINE_LOCATION);
        click(R.id.linearmore);
        // With no points the panel stays hidden and a toast explains why; the expected text must
        // match the activity's string exactly.
        assertEquals("No Distance Details Avalible", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, maps.findViewById(R.id.lineardistancelist).getVisibility());
    }

    @Test
    public void aSelectedPointMovesWithADragAndAMapTapOnlyDeselects() {
        open(Manifest.permission.ACCESS_FINE_LOCATION);
        tapSquare();
        String area = text(R.id.textaream);
        // Kept to compare with the point after the drag.
        LatLng second = maps.points.get(1);

        tapMarker(1);
        assertTrue(MapsActivity.markerSelected);
        assertEquals("2", maps.selectedMarker.getTitle());
        // A selected marker switches to the blue icon; icons are compared as the same bitmap
        // objects the activity holds.
        assertEquals(maps.blueMarkerIcon, maps.selectedMarker.getIconBitmap());

        // Drag the map 60 pixels left: the selected point stays under its screen spot, so it moves east.
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        // Fifteen moves of 4 pixels each take the finger from x 150 to 90, where the up event
        // lands.
        for (int i = 1; i <= 15; i++) {
            touch(MotionEvent.ACTION_MOVE, 150 - 4 * i, 150);
        }
        touch(MotionEvent.ACTION_UP, 90, 150);
        LatLng moved = maps.points.get(1);
        assertTrue(moved.longitude > second.longitude);
        assertEquals(moved, maps.selectedMarker.getPosition());
        // Moving one corner changes the area, so its text differs from before.
        assertNotEquals(area, text(R.id.textaream));

        // A map tap while a point is selected only deselects: the icon reverts and no point is
        // added.
        tap(300, 400);
        assertFalse(MapsActivity.markerSelected);
        assertEquals(maps.markerIcon, maps.selectedMarker.getIconBitmap());
        assertEquals(4, maps.points.size());
    }

    @Test
    public void tappingTheSelectedMarkerAgainTogglesIt() {
        open(Manifest.permission.ACCESS_FINE_LOCATION);
        tapSquare();
        tapMarker(0);
        assertTrue(MapsActivity.markerSelected);
        tapMarker(0);
        assertFalse(MapsActivity.markerSelected);
        tapMarker(0);
        assertTrue(MapsActivity.markerSelected);
        // A map tap deselects; the next tap on the same marker selects it again.
        tap(300, 400);
        tapMarker(0);
        assertTrue(MapsActivity.markerSelected);
        // Selecting another marker moves the selection, and the last marker, which is not
        // selected, keeps the plain icon.
        tapMarker(2);
        assertEquals("3", maps.selectedMarker.getTitle());
        assertEquals(maps.markerIcon, maps.lastMarker.getIconBitmap());
    }

    @Test
    public void removeTakesTheSelectedPointElseTheLastAndClearEmpties() {
        open(Manifest.permission.ACCESS_FINE_LOCATION);
        tapSquare();
        LatLng first = maps.points.get(0), third = maps.points.get(2), fourth = maps.points.get(3);
        // Point 2 is selected, so remove takes it and the later points shift down: the old third
        // point is now at index 1, and the markers are renumbered so the last becomes "3".
        tapMarker(1);
        click(R.id.linearremove);
        assertEquals(3, maps.points.size());
        assertEquals(third, maps.points.get(1));
        assertEquals("3", maps.lastMarker.getTitle());

        // With no selection, remove takes the last point, which is the old fourth.
        click(R.id.linearremove);
        assertEquals(2, maps.points.size());
        assertEquals(first, maps.points.get(0));
        assertEquals(third, maps.points.get(1));
        assertNotEquals(fourth, maps.points.get(1));

        click(R.id.linearclean);
        assertTrue(maps.points.isEmpty());
        assertEquals("0.0", text(R.id.textaream));
        assertEquals("0.0", text(R.id.textdistancem));
        assertEquals(0, maps.distanceAdapter.getCount());
    }

    /** Picks an area and a distance option in the unit dialog and presses OK. */
    void chooseUnits(int areaOption, int distanceOption) {
        click(R.id.showunit);
        // The dialog's root view is reached through its OK button, so the options are looked up
        // inside that dialog only.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.dbuok).getRootView();
        dialog.findViewById(areaOption).performClick();
        dialog.findViewById(distanceOption).performClick();
        dialog.findViewById(R.id.dbuok).performClick();
    }

    @Test
    public void theUnitDialogSwitchesTheShownUnits() {
        open(Manifest.permission.ACCESS_FINE_LOCATION);
        tapSquare();
        double area = Double.parseDouble(text(R.id.textaream)), length = Double.parseDouble(text(R.id.textdistancem));
        // Hectares are m² × 0.0001 and kilometres are m × 0.001, both shown with three decimals;
        // the segment rows switch unit too.
        chooseUnits(R.id.areaha, R.id.dkm);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(String.format("%.3f", area * 0.0001), text(R.id.textaream));
        assertEquals("(ha)", text(R.id.textareamtype));
        assertEquals(String.format("%.3f", length * 0.001), text(R.id.textdistancem));
        assertEquals("(km)", text(R.id.textdistancemtype));
        assertTrue(((StringPair) maps.distanceAdapter.getItem(0)).getSecond().endsWith("(km)"));

        // The first options are links: 1 m is 4.97097 lk and 1 m² is 24.7105 lk².
        chooseUnits(R.id.areaik, R.id.dik);
        assertEquals(area * 24.7105, Double.parseDouble(text(R.id.textaream)), 0.1);
        assertEquals("(lk²)", text(R.id.textareamtype));
        assertEquals(length * 4.97097, Double.parseDouble(text(R.id.textdistancem)), 0.01);
        assertEquals("(lk)", text(R.id.textdistancemtype));
    }

    @Test
    public void theMapTypeDialogSetsTheMapType() {
        open(Manifest.permission.ACCESS_FINE_LOCATION);
        // Each row pairs a dialog option's id with the map type that option must set.
        int[][] choices = {{R.id.dbsatellitetxt, GoogleMap.MAP_TYPE_SATELLITE}, {R.id.dbhybridtxt, GoogleMap.MAP_TYPE_HYBRID},
                {R.id.dbterraintxt, GoogleMap.MAP_TYPE_TERRAIN}, {R.id.dbnormaltxt, GoogleMap.MAP_TYPE_NORMAL}};
        for (int[] choice : choices) {
            // The dialog is reopened for every choice because picking one closes it.
            click(R.id.linearmap);
            ShadowDialog.getLatestDialog().findViewById(choice[0]).performClick();
            assertEquals(choice[1], maps.googleMap.getMapType());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void liveModeRecordsFixesMoreThanSevenMetresApart() {
        open(Manifest.permission.ACCESS_FINE_LOCATION);
        tapSquare();
        ImageView live = maps.findViewById(R.id.liveimg);
        // Starting live mode swaps the icon and clears the points drawn by the taps.
        click(R.id.linearlive);
        assertEquals(R.drawable.liveicon, shadowOf(live.getDrawable()).getCreatedFromResId());
        assertTrue(maps.points.isEmpty());

        // 0.00005 degrees of latitude is about 5.5 m, 0.0001 about 11 m.
        walkTo(0.001, 60000);
        walkTo(0.00105, 120000);
        assertEquals(1, maps.points.size());
        // This fix is added because it is compared with the last recorded point at 0.001, not with
        // the dropped fix at 0.00105, which is only half as far away.
        walkTo(0.0011, 180000);
        assertEquals(2, maps.points.size());
        assertEquals(new LatLng(0.0011, 0), maps.points.get(1));
        assertEquals(new LatLng(0.0011, 0), maps.googleMap.getCameraPosition().target);
        assertEquals("(m)", text(R.id.textdistancemtype));
        // The shown distance is that single segment, 11.1 m within 0.1 m.
        assertEquals(11.1, Double.parseDouble(text(R.id.textdistancem)), 0.1);

        // A second click stops live mode, and later fixes add nothing.
        click(R.id.linearlive);
        assertEquals(R.drawable.live, shadowOf(live.getDrawable()).getCreatedFromResId());
        walkTo(0.002, 240000);
        assertEquals(2, maps.points.size());
    }

    @Test
    public void withoutPermissionItAsksAndAGrantWiresTheMap() {
        open();
        // With no permission granted, setup requests one with request code 101 and leaves the map
        // unset.
        assertEquals(101, shadowOf(maps).getLastRequestedPermission().requestCode);
        assertNull(maps.googleMap);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The result is delivered by hand because Robolectric only records the request. The
        // permission is granted first so the screen's own check passes.
        maps.onRequestPermissionsResult(101, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertNotNull(maps.googleMap);
        tap(100, 200);
        assertEquals(1, maps.points.size());
    }

    @Test
    public void withoutALastKnownFixTheMapIsStillWired() {
        // A null last fix must not stop the map from being wired, and taps must still add points.
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        open(Manifest.permission.ACCESS_FINE_LOCATION);
        assertNotNull(maps.googleMap);
        tap(100, 200);
        assertEquals(1, maps.points.size());
    }

    @Test
    public void withLocationOffTheSettingsResolutionRerunsTheSetUp() {
        location.setLocationEnabled(false);
        open(Manifest.permission.ACCESS_FINE_LOCATION);
        // With location off, setup starts a resolution through an intent sender with request code
        // 762 instead of wiring the map.
        assertEquals(762, shadowOf(maps).getLastIntentSenderRequest().requestCode);
        assertNull(maps.googleMap);

        location.setLocationEnabled(true);
        // With location on again, returning RESULT_OK reruns the setup, which first shows a
        // dialog. Four seconds of looper time let that dialog close before the map is checked.
        maps.onActivityResult(762, Activity.RESULT_OK, new Intent());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(maps.googleMap);
    }

    @Test
    public void aPlacePickToastsItsName() {
        open(Manifest.permission.ACCESS_FINE_LOCATION);
        // The autocomplete fragment's view is cast to an EditText here, so the search text and
        // action can be driven directly.
        EditText search = (EditText) maps.getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment).getView();
        search.setText("Lake Victoria");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Lake Victoria", ShadowToast.getTextOfLatestToast());
    }

    void openWithStorage() {
        open(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aSavedShapeListsAndLoadsBackAndDeletes() throws IOException {
        openWithStorage();
        tapSquare();
        List<LatLng> shape = new ArrayList<>(maps.points);
        String area = text(R.id.textaream);
        // Saving with points opens a name dialog, and the file is written as field.csv in the
        // app's external files folder.
        click(R.id.linearsave);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittxtfilename)).setText("field");
        ShadowDialog.getLatestDialog().findViewById(R.id.filesavebtn).performClick();
        assertEquals("File Saved", ShadowToast.getTextOfLatestToast());
        File saved = new File(maps.getExternalFilesDir(null), "field.csv");
        StringBuilder rows = new StringBuilder();
        // Each point becomes a row of two double-quoted numbers, latitude then longitude, in
        // Double.toString form.
        for (LatLng point : shape) {
            rows.append('"').append(point.latitude).append("\",\"").append(point.longitude).append("\"\n");
        }
        assertEquals(rows.toString(), read(saved));

        click(R.id.linearclean);
        // Saving with no points shows the stored-files list instead of the name dialog, and
        // tapping the first row's name loads the shape back.
        click(R.id.linearsave);
        View row = tapRow(R.id.filename_recycler, 0);
        assertEquals("field.csv", ((TextView) row.findViewById(R.id.fnholdertxt)).getText().toString());
        row.findViewById(R.id.fnholdertxt).performClick();
        idle();
        // Loading restores the exact points, the area text and the marker titles.
        assertEquals(shape, maps.points);
        assertEquals(area, text(R.id.textaream));
        assertEquals("4", maps.lastMarker.getTitle());

        click(R.id.linearsave);
        tapRow(R.id.filename_recycler, 0).findViewById(R.id.fnholderdelete).performClick();
        idle();
        assertEquals("File Deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(saved.exists());
    }

    @Test
    public void withoutStoragePermissionSaveAndImportAskForIt() {
        open(Manifest.permission.ACCESS_FINE_LOCATION);
        // Both save and import ask for storage with request code 0 and show no dialog while it is
        // denied.
        for (int id : new int[]{R.id.linearsave, R.id.linearimport}) {
            click(id);
            ShadowActivity.PermissionsRequest request = shadowOf(maps).getLastRequestedPermission();
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
            assertEquals(0, request.requestCode);
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void importListsStoredFilesButTheSharedOneAndDrawsARow() throws IOException {
        openWithStorage();
        File folder = maps.getExternalFilesDir(null);
        // AreaMeasure.csv, the file that share writes, is left out of the list, so only plot.csv
        // shows.
        Files.write(new File(folder, "AreaMeasure.csv").toPath(), "1,1\n".getBytes());
        Files.write(new File(folder, "plot.csv").toPath(), "0,0\n0,0.001\n0.001,0.001\n".getBytes());
        click(R.id.linearimport);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.import_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        // Here the tapped row is itself a TextView holding the file name, unlike the rows of the
        // save list.
        assertEquals("plot.csv", ((TextView) tapRow(R.id.import_recycler, 0)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The three points form a right triangle with 0.001° legs, and the camera moves to the
        // last point.
        assertEquals(3, maps.points.size());
        assertEquals(new LatLng(0.001, 0.001), maps.points.get(2));
        assertEquals(new LatLng(0.001, 0.001), maps.googleMap.getCameraPosition().target);
        // Half of a square of 0.001 degrees, about 111.2 m a side.
        assertEquals(6182, Double.parseDouble(text(R.id.textaream)), 10);
    }

    /** Picks a file holding csv through the Import button's system picker. */
    void pick(String csv) {
        click(R.id.linearimport);
        ShadowDialog.getLatestDialog().findViewById(R.id.importbtn).performClick();
        // Import wraps its content request in a chooser. The inner intent is checked, and the
        // chooser is used to route the fake result back.
        Intent chooser = shadowOf(maps).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The hash only makes the fake URI differ between contents.
        Uri picked = Uri.parse("content://picker/" + csv.hashCode());
        shadowOf(maps.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(csv.getBytes()));
        // receiveResult hands the activity the result for that chooser request, as if a file had
        // been chosen.
        shadowOf(maps).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
    }

    @Test
    public void importDrawsAPickedCsvAndABadFileToasts() {
        openWithStorage();
        pick("0.5,0.5\n0.5,0.501\n");
        assertEquals(2, maps.points.size());
        assertEquals(new LatLng(0.5, 0.501), maps.points.get(1));
        // A header row that is not numbers gets the file rejected: a toast shows, and the points
        // are cleared rather than kept from the last pick.
        pick("latitude,longitude\n");
        assertTrue(ShadowToast.showedToast("Invalid File Type!\nPlease Select CSV File To Open."));
        assertEquals(0, maps.points.size());
    }

    @Test
    public void shareSendsTheShapeThroughTheFileProvider() throws IOException {
        openWithStorage();
        tapSquare();
        click(R.id.linearshare);
        Intent chooser = shadowOf(maps).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream's authority must match the app's file provider.
        assertEquals("com.falcon.landmeasure", uri.getAuthority());
        String sent = new String(maps.getContentResolver().openInputStream(uri).readAllBytes(), StandardCharsets.UTF_8);
        // The shared content equals the shared file in the app's files folder, with one row per
        // point.
        assertEquals(read(new File(maps.getExternalFilesDir(null), "AreaMeasure.csv")), sent);
        assertEquals(4, sent.split("\n").length);
        assertTrue(sent.startsWith("\"" + maps.points.get(0).latitude + "\","));
    }

    @Test
    public void storedFileRules() throws IOException {
        File folder = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // A folder that does not exist lists as empty rather than failing.
        assertTrue(LatLngFileUtils.listStoredFiles(new File(folder, "missing")).isEmpty());
        Files.write(new File(folder, "short.csv").toPath(), "1.5\n".getBytes());
        Files.write(new File(folder, "words.csv").toPath(), "north,east\n".getBytes());
        Files.write(new File(folder, "extra.csv").toPath(), "1.5,2.5,9\n".getBytes());
        // Columns after the second are ignored. With false the file is named inside the folder,
        // while the next call passes a null folder, a full path and true.
        assertEquals(new LatLng(1.5, 2.5), LatLngFileUtils.readLatLngFile(folder, "extra.csv", false).get(0));
        assertEquals(1, LatLngFileUtils.readLatLngFile(null, new File(folder, "extra.csv").getPath(), true).size());
        // A row with one column, or with words, makes the reader throw instead of returning.
        for (String bad : new String[]{"short.csv", "words.csv"}) {
            try {
                LatLngFileUtils.readLatLngFile(folder, bad, false);
                throw new AssertionError(bad + " was read");
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException expected) {
            }
        }
        // A file that does not exist gives an empty list and leaves the read flag false.
        LatLngFileUtils.readSucceeded = false;
        assertTrue(LatLngFileUtils.readLatLngFile(folder, "none.csv", false).isEmpty());
        assertFalse(LatLngFileUtils.readSucceeded);
    }
}

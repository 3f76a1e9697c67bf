/*
 * Lets the user build an ordered list of map points by tapping the map, loading a CSV file or
 * recording live GPS fixes, and shows the enclosed area, the path length and per-segment distances
 * in chosen units. The points list is the shared model: every change redraws through drawPolygon
 * or drawPoints and re-measures with SphericalUtil, formatDistance, updateDistanceDetails and
 * displayArea. Marker titles hold each point's 1-based index, which ties marker taps back to list
 * entries. onCreate starts loadCurrentLocation, whose last-location result wires the map fragment;
 * onMapReady then installs the tap handlers.
 */
package com.welvinex.areameasure;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.location.LocationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.falcon.gpslandareacalculator.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.maps.android.SphericalUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as both the map-ready callback and the marker click listener, so getMapAsync and
 * setOnMarkerClickListener are both handed this activity.
 */
public class MapsActivity extends FragmentActivity
        implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    LatLng newPoint;
    /**
     * Static, so the flag is shared by every instance of the activity in the process. It is true
     * while a marker shows the blue icon; map taps then deselect instead of adding a point, and
     * the remove button deletes that marker's point instead of the last one.
     */
    public static boolean markerSelected = false;
    private final LatLng sydney = new LatLng(-33.8523341, 151.2106085);
    /**
     * Stays null until the first getLastLocation success looks it up; that null is what lets the
     * first success wire the fragment even when no location is known.
     */
    MySupportMapFragment mapFragment;
    private AdView adView;
    /**
     * Toggled by the live button; the location callback ignores every result while it is false.
     */
    boolean liveTracking;
    FusedLocationProviderClient locationClient;
    /**
     * Set in loadCurrentLocation when fine or coarse location is granted; onMapReady and
     * startLiveUpdates turn on location features only when it is true.
     */
    private boolean locationPermissionGranted = false;
    private boolean locationEnabled = false;
    /**
     * Last known fix from getLastLocation; onMapReady centres the camera on it at zoom 14 when it
     * is non-null.
     */
    Location lastLocation;
    ImageView liveImage;
    private String logTag = "mapserror";
    LocationCallback locationCallback;
    public Polygon polygon = null;
    public Marker selectedMarker;
    public GoogleMap googleMap;
    /**
     * Both bitmaps are scaled to 95 by 95 pixels in onCreate; blueMarkerIcon marks the selected
     * marker and markerIcon every other marker.
     */
    Bitmap markerIcon, blueMarkerIcon;
    SharedPreferences prefs;
    LocationRequest locationRequest;
    String selectedFileName;
    boolean distanceUnitChosen;
    /**
     * One-element scratch array that Location.distanceBetween fills with metres, both in the
     * location callback and in updateDistanceDetails. formatDistance reads distanceResult[0] when
     * it builds segment text, so the array must be filled just before that call.
     */
    final float[] distanceResult = new float[1];
    /**
     * Ordered vertices of the shape. Entry i belongs to the marker titled i + 1; addPoint,
     * drawPoints and the live callback keep that rule, and the remove button and
     * updateSelectedPoint depend on it. File loads replace the list object, so nothing else keeps
     * a reference to it.
     */
    public List<LatLng> points;
    DistanceAdapter distanceAdapter;
    /**
     * Last computed area in square metres, with perimeter below in metres; the unit dialog's OK
     * button re-renders both in the new units without recomputing them.
     */
    private double area = 0;
    /**
     * Exactly one area unit flag is true at a time: onCreate starts with square metres, and
     * selectAreaUnit clears all ten before setting the one for its index. areaUnitChosen turns
     * true on the first pick in the unit dialog and is never reset.
     */
    boolean areaSqMeterSelected, areaSqLinkSelected, areaSqFootSelected,
            areaSqYardSelected, areaAcreSelected, areaSqDamSelected, areaHectareSelected, areaSqKmSelected,
            areaSqMileSelected, areaUnitChosen, areaSqDecimeterSelected;
    /**
     * Exactly one distance unit flag is true at a time, starting with metres in onCreate;
     * selectDistanceUnit clears all nine before setting one.
     */
    boolean distMileSelected, distYardSelected, distMeterSelected, distDamSelected, distHectometerSelected,
            distKmSelected, distLinkSelected, distDecimeterSelected, distFootSelected;
    /**
     * 0 means no pick yet. Area indexes 1 to 10 follow the dialog order with 5 as square metres;
     * distance indexes 1 to 9 do the same with 5 as metres. showUnitDialog reads them to restore
     * the highlight.
     */
    int areaUnitIndex = 0;
    int distanceUnitIndex = 0;
    /**
     * These option views are looked up again from each newly inflated unit dialog, so they always
     * refer to the latest dialog's views.
     */
    TextView distanceUnitText, distanceValueText, distLinkOption, distDecimeterOption, distFootOption, distYardOption
            , distMeterOption, distDamOption, distHectometerOption, distKmOption, distMileOption;
    TextView areaValueText, areaUnitText, areaSqLinkOption, areaSqDecimeterOption, areaSqFootOption,
            areaSqYardOption, areaSqMeterOption, areaAcreOption, areaSqDamOption, areaHectareOption, areaSqKmOption,
            areaSqMileOption;
    /**
     * markerTapCount is 0 after clearPoints or drawPoints and becomes 1 on the first marker tap;
     * onMarkerClick uses it to tell that first tap from later ones.
     */
    int markerTapCount, repeatTapCount;
    LatLng lastPoint;
    List<String> fileNames;
    /**
     * Screen position of the last tapped marker, stored in onMarkerClick; updateSelectedPoint
     * turns it back into a LatLng using the map's current projection.
     */
    Point touchPoint;
    TextItemAdapter filenameAdapter;
    List<StringPair> distanceItems;
    Uri shareFileUri;
    /**
     * Set true in onCreate; a map tap adds a point only while this is true and no marker is
     * selected.
     */
    boolean pointAddingEnabled;
    Marker lastMarker;

    double perimeter = 0;
    /**
     * currentLocation is the newest live fix and lastRecordedLocation the last fix that was
     * actually added as a point; the live button resets both so the next fix starts a new path.
     */
    LatLng currentLocation = null;
    LatLng lastRecordedLocation = null;

    // Opens a CSV file picked by the user and draws its points
    ActivityResultLauncher<Intent> openFileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The launcher is registered in a field initializer because
                    // registerForActivityResult has to run before the activity is started;
                    // showImportDialog launches it with a text file chooser.
                    Intent data = result.getData();
                    if (data != null) {
                        Uri fileUri = data.getData();
                        // points is emptied before the read, so if readLatLngFromUri throws,
                        // points stays as this empty list.
                        points.clear();
                        try {
                            // On success the list returned by LatLngFileUtils replaces points
                            // outright rather than being copied into it.
                            points = LatLngFileUtils.readLatLngFromUri(fileUri, MapsActivity.this);
                        } catch (Exception e) {
                            Log.d("e", e.toString());
                            Toast.makeText(getApplicationContext(), "Invalid File Type!\nPlease Select CSV File To Open.", Toast.LENGTH_SHORT).show();
                        }
                        lastArea = 0;
                    }
                    // Drawing is decided by the static LatLngFileUtils.readSucceeded flag, not by
                    // the size of the list; drawPoints clears the map and rebuilds markers titled
                    // 1 to n.
                    if (LatLngFileUtils.readSucceeded) {
                        drawPoints(points);
                    } else {
                        Toast.makeText(getApplicationContext(), "CSV File Not Found", Toast.LENGTH_SHORT).show();
                    }
                }
            });

    private double lastArea = 0.0;

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The screen position is stored before any branch, so a later map touch can move this
        // marker by re-projecting the same screen point.
        this.touchPoint = this.googleMap.getProjection().toScreenLocation(marker.getPosition());
        // This is a three-state tap cycle. The first marker tap after a reset selects that marker.
        // Tapping the selected marker again toggles it off and on through markerSelected. Tapping
        // a different marker moves the selection.
        if (this.markerTapCount == 0) {
            this.selectedMarker = marker;
            setMarkerIcon(marker, true);
            markerSelected = !markerSelected;
            this.markerTapCount++;
        } else if (selectedMarker.getTitle().equals(marker.getTitle())) {
            if (markerSelected) {
                setMarkerIcon(selectedMarker, false);
                markerSelected = false;
                this.repeatTapCount++;
                // Returning true consumes the click, so the map skips its default marker behaviour
                // of showing an info window and moving the camera.
                return true;
            }
            setMarkerIcon(selectedMarker, true);
            markerSelected = true;
            this.repeatTapCount = 0;
            return true;
        } else {
            setMarkerIcon(selectedMarker, false);
            selectedMarker = marker;
            setMarkerIcon(marker, true);
            markerSelected = true;
            this.repeatTapCount = 0;
            return true;
        }

        return true;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onMapReady(GoogleMap googleMap) {

        // The map is stored before the null check, so handlers that test googleMap != null can
        // tell whether the map is ready.
        this.googleMap = googleMap;
        if (googleMap != null) {

            googleMap.setOnMarkerClickListener(this);
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            // My-location is turned on here only if permission was confirmed before the map was
            // ready; startLiveUpdates turns it on again when live tracking starts.
            if (this.locationPermissionGranted) {
                googleMap.setMyLocationEnabled(true);
            }
            if (this.lastLocation != null) {
                LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                // The second move applies zoom 14 at the same target, so the camera ends centred
                // on the last known fix.
                this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f));
            }
            googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    try {
                        // A tap while a marker is selected only deselects it, so one more tap is
                        // needed to add a point. Any exception thrown here is caught and the tap
                        // has no effect.
                        if (markerSelected) {
                            markerSelected = false;
                            setMarkerIcon(selectedMarker, false);
                        } else if (pointAddingEnabled) {
                            addPoint(latLng);
                        }
                    } catch (Exception ex) {
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a non-null data intent reaches the request-code checks below, for
        // the file read and for the location-settings result alike.
        if (resultCode != RESULT_OK) {
            return;
        } else if (data == null) {
            return;
        } else if (requestCode == 876) {
            Uri fileUri = data.getData();
            points.clear();
            try {
                points = LatLngFileUtils.readLatLngFromUri(fileUri, MapsActivity.this);
            } catch (Exception e) {
                Log.d("e", e.toString());
                Toast.makeText(MapsActivity.this, "Invalid File Type!\nPlease Select CSV File To Open.", Toast.LENGTH_SHORT).show();
            }
            lastArea = 0;
            if (LatLngFileUtils.readSucceeded) {
                drawPoints(points);
            } else {
                Toast.makeText(MapsActivity.this, "Error Reading File", Toast.LENGTH_SHORT).show();
            }
        }

        // 762 is the code passed to startResolutionForResult in checkLocationSettings; reaching it
        // means the user turned location on, so the location load is retried after a short wait.
        if (requestCode == 762) {
            locationEnabled = true;
            showLoadingAndLocate();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cutomize_layout);
        // The model lists are created before any listener below can read them.
        points = new ArrayList<>();
        fileNames = new ArrayList<>();
        distanceItems = new ArrayList<>();
        distanceValueText = findViewById(R.id.textdistancem);
        LinearLayout linearLayoutClean = findViewById(R.id.linearclean);
        areaValueText = findViewById(R.id.textaream);
        LinearLayout linearLayoutMap = findViewById(R.id.linearmap);
        LinearLayout linearLayoutUnit = findViewById(R.id.showunit);
        LinearLayout linearLayoutSave = findViewById(R.id.linearsave);
        LinearLayout linearLayoutShare = findViewById(R.id.linearshare);
        LinearLayout linearLayoutImport = findViewById(R.id.linearimport);
        distanceUnitText = findViewById(R.id.textdistancemtype);
        areaUnitText = findViewById(R.id.textareamtype);
        LinearLayout linearLayoutMore = findViewById(R.id.linearmore);
        ListView listView = findViewById(R.id.listdistance);
        LinearLayout lineardistancelist = findViewById(R.id.lineardistancelist);
        LinearLayout linearLayoutLive = findViewById(R.id.linearlive);
        LinearLayout linearLayoutRemove = findViewById(R.id.linearremove);
        liveImage = findViewById(R.id.liveimg);
        TextView closelisttext = findViewById(R.id.closelisttxt);
        adView = findViewById(R.id.adView);
        // Square metres and metres are the starting units, which matches what the unit dialog
        // highlights while no unit has been chosen.
        areaSqMeterSelected = true;
        distMeterSelected = true;
        // Ads are initialized and a banner request is loaded on each create; the completion
        // callback does nothing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // loadCurrentLocation only fetches the last known location and never requests updates, so
        // it can run before locationCallback is built below.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        loadCurrentLocation();
        this.locationCallback = new LocationCallback() {

            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Results that reach the callback while live tracking is off are dropped without
                // touching points or the map.
                if (!liveTracking) {
                    return;
                }
                List<Location> locationList = locationResult.getLocations();
                if (locationList.size() > 0) {
                    //The last location in the list is the newest
                    Location location = locationList.get(locationList.size() - 1);
                    currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    // The first fix after starting becomes point 1 without any distance test,
                    // because there is no earlier point to measure from.
                    if (lastRecordedLocation == null) {
                        lastRecordedLocation = currentLocation;
                        points.add(lastRecordedLocation);
                        MarkerOptions newMarker = new MarkerOptions();
                        newMarker.position(currentLocation);
                        newMarker.title(String.valueOf(points.size()));
                        lastMarker = googleMap.addMarker(newMarker);
                        lastMarker.setIcon(BitmapDescriptorFactory.fromBitmap(markerIcon));
                        lastMarker.setDraggable(false);
                        googleMap.moveCamera(CameraUpdateFactory.newLatLng(currentLocation));
                        if (points == null)
                            return;
                        drawPolygon(points);
                        // With a single point computeLength and computeArea both give 0, so the
                        // readouts show a zero distance and an area of "0.00" for the new path.
                        perimeter = SphericalUtil.computeLength(points);
                        formatDistance(perimeter, false);
                        updateDistanceDetails(points);
                        area = SphericalUtil.computeArea(points);
                        displayArea(area);
                    } else {
                        Location.distanceBetween(lastRecordedLocation.latitude, lastRecordedLocation.longitude, currentLocation.latitude, currentLocation.longitude, distanceResult);
                        // A fix is added only when it lies more than 7 metres from the last
                        // recorded point, so small position changes add nothing. For example, a
                        // fix 5 m away is dropped and the anchor stays, while a fix 12 m away
                        // becomes the next point and the new anchor.
                        if (distanceResult[0] > 7) {
                            points.add(currentLocation);
                            MarkerOptions newMarker = new MarkerOptions();
                            newMarker.position(currentLocation);
                            newMarker.title(String.valueOf(points.size()));
                            lastMarker = googleMap.addMarker(newMarker);
                            lastMarker.setIcon(BitmapDescriptorFactory.fromBitmap(markerIcon));
                            lastMarker.setDraggable(false);
                            googleMap.moveCamera(CameraUpdateFactory.newLatLng(currentLocation));
                            drawPolygon(points);
                            perimeter = SphericalUtil.computeLength(points);
                            formatDistance(perimeter, false);
                            updateDistanceDetails(points);
                            area = SphericalUtil.computeArea(points);
                            displayArea(area);
                            // The anchor moves only when a point is added, so slow drift is
                            // measured against the last added point. For example, fixes 4 m apart
                            // in a line are dropped until one falls 8 m from the anchor, which is
                            // then added.
                            lastRecordedLocation = currentLocation;
                        }
                    }
                }
            }
        };
        // The drawables are cast to BitmapDrawable and scaled to 95 by 95 pixels without
        // filtering; every marker icon set later reuses these two bitmaps.
        Bitmap blueBitmap = ((BitmapDrawable) getResources().
                getDrawable(R.drawable.placeholderblue)).getBitmap();
        blueMarkerIcon = Bitmap.
                createScaledBitmap(blueBitmap, 95, 95, false);
        markerIcon = ((BitmapDrawable) getResources().
                getDrawable(R.drawable.placeholder)).getBitmap();
        markerIcon = Bitmap.
                createScaledBitmap(markerIcon, 95, 95, false);
        // The adapter holds the same distanceItems list that updateDistanceDetails rewrites, so
        // notifying it after each rewrite refreshes the rows.
        distanceAdapter = new DistanceAdapter(distanceItems, getApplicationContext());
        listView.setAdapter(distanceAdapter);
        closelisttext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineardistancelist.setVisibility(View.INVISIBLE);
            }
        });

        linearLayoutRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index;
                // With a selected marker, its title minus one is the list index; for example,
                // title "3" removes points[2]. Otherwise the last point is removed. drawPoints
                // then renumbers every marker from 1 so titles match indexes again.
                if ((points.size() > 0) && (selectedMarker != null) && (markerSelected)) {
                    index = Integer.parseInt(selectedMarker.getTitle()) - 1;
                    points.remove(index);
                    drawPoints(points);
                } else if (points.size() > 0) {
                    index = points.size() - 1;
                    points.remove(index);
                    drawPoints(points);
                }
            }
        });

        linearLayoutLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both live positions are cleared on every toggle, so restarting tracking begins a
                // fresh path with no distance test against an old anchor.
                currentLocation = null;
                lastRecordedLocation = null;
                lineardistancelist.setVisibility(View.INVISIBLE);
                liveTracking = !liveTracking;
                if (liveTracking) {
                    liveImage.setImageResource(R.drawable.liveicon);
                    // Starting live tracking discards the current shape; stopping only removes the
                    // updates and leaves the recorded points on the map.
                    points.clear();
                    clearPoints();
                    // Updates are requested only once the map exists, because the location
                    // callback adds markers to googleMap.
                    if (googleMap != null) {
                        startLiveUpdates();
                    }
                } else {
                    liveImage.setImageResource(R.drawable.live);
                    if (locationClient != null) {
                        locationClient.removeLocationUpdates(locationCallback);
                    }
                }
            }
        });

        linearLayoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A visible list is hidden whatever it holds; a hidden list is shown only when
                // there are segment rows to show.
                if (lineardistancelist.getVisibility() == View.VISIBLE) {
                    lineardistancelist.setVisibility(View.INVISIBLE);
                } else if (distanceItems.size() > 0) {
                    lineardistancelist.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(MapsActivity.this, "No Distance Details Avalible",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        linearLayoutImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineardistancelist.setVisibility(View.INVISIBLE);
                // The storage permission request uses code 0, which onRequestPermissionsResult
                // does not act on, so after granting the user taps Import again to open the
                // dialog.
                if (ContextCompat.checkSelfPermission(MapsActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MapsActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0
                    );
                } else {
                    markerSelected = false;
                    File directory = getExternalFilesDir(null);
                    if (!fileNames.isEmpty()) {
                        fileNames.clear();
                    }
                    // The stored file names are reloaded from the app's external files directory
                    // on each open, replacing the list that the dialog reads.
                    fileNames = LatLngFileUtils.listStoredFiles(directory);
                    showImportDialog();
                }
            }
        });

        linearLayoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineardistancelist.setVisibility(View.INVISIBLE);
                File directory = getExternalFilesDir(null);
                // The current points are written to AreaMeasure.csv in the app's external files
                // directory and shared from that file; every share uses this same name.
                LatLngFileUtils.writeLatLngFile(directory, points, "AreaMeasure.csv", false, MapsActivity.this);
                File shareFile = new File(getExternalFilesDir(null), "AreaMeasure.csv");
                // getUriForFile needs the authority of a FileProvider declared for this app; it
                // returns a content URI that the receiving app can open through the grant flags
                // below.
                shareFileUri = FileProvider.getUriForFile(MapsActivity.this, "com.falcon.landmeasure", shareFile);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
                sendIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, null));
            }
        });

        linearLayoutSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineardistancelist.setVisibility(View.INVISIBLE);
                // The same permission check as Import; a grant with code 0 is not acted on, so the
                // user taps Save again afterwards.
                if (ContextCompat.checkSelfPermission(MapsActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MapsActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0
                    );
                } else {
                    markerSelected = false;
                    File directory = getExternalFilesDir(null);
                    if (!fileNames.isEmpty()) {
                        fileNames.clear();
                    }
                    fileNames = LatLngFileUtils.listStoredFiles(directory);
                    showSaveDialog();
                }
            }
        });

        // Places is initialized with the map key string before the autocomplete fragment below is
        // used. A selected place is only shown as a toast; the camera does not move.
        Places.initialize(getApplicationContext(), getString(R.string.google_map_key));
        Places.createClient(this);
        prefs = getApplicationContext().getSharedPreferences("measure", Context.MODE_PRIVATE);
        // Initialize the AutocompleteSupportFragment.
        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);
        // Only the place ID and name are requested, and the selection handler reads just the name.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME));

        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(@NonNull Place place) {
                Toast.makeText(MapsActivity.this, place.getName(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(@NonNull Status status) {
                Log.i(logTag, "An error occurred: " + status);
            }
        });

        pointAddingEnabled = true;

        linearLayoutClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineardistancelist.setVisibility(View.INVISIBLE);
                // clearPoints resets the shape, the readouts and the segment rows together.
                clearPoints();
            }
        });

        linearLayoutMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineardistancelist.setVisibility(View.INVISIBLE);
                // The map-type dialog opens only once the map is ready.
                if (googleMap != null)
                    showMapTypeDialog();
            }
        });

        linearLayoutUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUnitDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing the updates here stops the location callback from receiving results after the
        // activity is gone.
        super.onDestroy();
        if (locationClient != null) {
            locationClient.removeLocationUpdates(this.locationCallback);
        }
    }

    /* callback for  permission result*/
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101 is the code used when loadCurrentLocation asks for fine location; a grant reruns it
        // so locationPermissionGranted is set and the map fragment gets wired.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadCurrentLocation();
            }
        }
    }

    /**
     * For example, 5000 square metres gives 0.500 ha or 53815.000 ft². Zero shows "0.00" and
     * leaves the previous unit label in place.
     */
    public void displayArea(double squareMeters) {
        // Exactly one unit flag is true, so exactly one block below writes the text. For example,
        // 10000 m² with acres selected gives 2.471 and "(acre)". String.format uses the default
        // locale, so the decimal separator can be a comma.
        if (squareMeters != 0.00) {
            if (areaSqLinkSelected) {
                areaValueText.setText(String.format("%.3f", squareMeters * 24.7105));
                areaUnitText.setText("(lk²)");
            }

            if (areaSqDecimeterSelected) {
                areaValueText.setText(String.format("%.3f", squareMeters * 100));
                areaUnitText.setText("(dm²)");
            }

            if (areaSqFootSelected) {
                areaValueText.setText(String.format("%.3f", squareMeters * 10.763));
                areaUnitText.setText("(ft²)");
            }

            if (areaSqYardSelected) {
                areaValueText.setText(String.format("%.3f", squareMeters * 1.19599));
                areaUnitText.setText("(yd²)");
            }

            if (areaSqMeterSelected) {
                areaValueText.setText(String.format("%.3f", squareMeters));
                areaUnitText.setText("(m²)");
            }

            if (areaAcreSelected) {
                areaValueText.setText(String.format("%.3f", squareMeters * 0.000247105));
                areaUnitText.setText("(acre)");
            }

            if (areaSqDamSelected) {
                areaValueText.setText(String.format("%.3f", squareMeters * 0.01));
                areaUnitText.setText("(dam²)");
            }

            if (areaHectareSelected) {
                areaValueText.setText(String.format("%.3f", squareMeters * 0.0001));
                areaUnitText.setText("(ha)");
            }

            if (areaSqKmSelected) {
                areaValueText.setText(String.format("%.3f", squareMeters * 0.000001));
                areaUnitText.setText("(km²)");
            }

            if (areaSqMileSelected) {
                areaValueText.setText(String.format("%.3f", squareMeters * 0.000000386102));
                areaUnitText.setText("(mile²)");
            }
        } else {
            areaValueText.setText("0.00");
        }
    }

    private void loadCurrentLocation() {
        // A client is fetched on each call. When location is off, checkLocationSettings only
        // starts an asynchronous check, so this call continues with locationEnabled as it was, and
        // the 762 result later calls back in through showLoadingAndLocate.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        if (!isLocationEnabled(this)) {
            checkLocationSettings();
        } else {
            locationEnabled = true;
        }
        // Either fine or coarse permission counts as granted. The request asks only for fine
        // location with code 101, and its answer arrives in onRequestPermissionsResult.
        if (locationEnabled) {

            try {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationPermissionGranted = true;
                } else {
                    // ASK for permission
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            101);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // getLastLocation may return null. The map fragment is then still wired the first time,
        // without a camera move, and lastLocation stays null.
        if (locationPermissionGranted) {
            locationClient.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onSuccess(Location location) {
                            if (location != null || mapFragment == null) {
                                lastLocation = location;
                                // The fragment lookup and getMapAsync happen inside this success
                                // callback, so onMapReady runs only after a last-location fetch
                                // has finished and lastLocation is already set.
                                mapFragment = (MySupportMapFragment)
                                        getSupportFragmentManager().findFragmentById(R.id.mapfragment);
                                if (mapFragment != null) {
                                    mapFragment.getMapAsync(MapsActivity.this);
                                    try {
                                        // Any touch on the map that the fragment reports moves the
                                        // selected marker to wherever its stored screen point now
                                        // falls, without animating the camera.
                                        mapFragment.setTouchListener(new MySupportMapFragment.MapTouchListener() {
                                            @Override
                                            public void onMapTouch() {
                                                updateSelectedPoint(false);
                                            }
                                        });
                                    } catch (Exception ex) {
                                        Toast.makeText(MapsActivity.this, "Error Loading",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                                // onFinish fires after 4000 ms and calls the interstitial helper;
                                // the 3000 ms tick interval only drives the empty onTick. A new
                                // timer starts each time this branch runs.
                                new CountDownTimer(4000, 3000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        User_front_activity.showInterstitialAd(MapsActivity.this);
                                    }
                                }.start();

                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Toast.makeText(MapsActivity.this, "Please Make Sure Your Location Services ",
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * LocationManagerCompat reports whether device location is switched on; it says nothing about
     * the app's permission.
     */
    private boolean isLocationEnabled(Context context) {
        return LocationManagerCompat.isLocationEnabled((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));

    }

    /**
     * All options are set to white and all flags to false first, so at most one unit is active
     * afterwards. Indexes 1 to 9 follow the dialog order: link, decimetre, foot, yard, metre,
     * decametre, hectometre, kilometre, mile. Only showUnitDialog calls this, after binding the
     * option views, and each call passes a value from 1 to 9.
     */
    private void selectDistanceUnit(int indx) {
        distLinkOption.setBackgroundColor(Color.WHITE);
        distDecimeterOption.setBackgroundColor(Color.WHITE);
        distFootOption.setBackgroundColor(Color.WHITE);
        distYardOption.setBackgroundColor(Color.WHITE);
        distMeterOption.setBackgroundColor(Color.WHITE);
        distDamOption.setBackgroundColor(Color.WHITE);
        distHectometerOption.setBackgroundColor(Color.WHITE);
        distKmOption.setBackgroundColor(Color.WHITE);
        distMileOption.setBackgroundColor(Color.WHITE);

        distLinkSelected = false;
        distDecimeterSelected = false;
        distFootSelected = false;
        distYardSelected = false;
        distMeterSelected = false;
        distDamSelected = false;
        distHectometerSelected = false;
        distKmSelected = false;
        distMileSelected = false;


        if (indx == 1) {
            distLinkSelected = true;
            distLinkOption.setBackgroundColor(Color.GRAY);
        }

        if (indx == 2) {
            distDecimeterSelected = true;
            distDecimeterOption.setBackgroundColor(Color.GRAY);
        }

        if (indx == 3) {
            distFootSelected = true;
            distFootOption.setBackgroundColor(Color.GRAY);
        }

        if (indx == 4) {
            distYardSelected = true;
            distYardOption.setBackgroundColor(Color.GRAY);
        }

        if (indx == 5) {
            distMeterSelected = true;
            distMeterOption.setBackgroundColor(Color.GRAY);
        }

        if (indx == 6) {
            distDamSelected = true;
            distDamOption.setBackgroundColor(Color.GRAY);
        }

        if (indx == 7) {
            distHectometerSelected = true;
            distHectometerOption.setBackgroundColor(Color.GRAY);
        }

        if (indx == 8) {
            distKmSelected = true;
            distKmOption.setBackgroundColor(Color.GRAY);
        }

        if (indx == 9) {
            distMileSelected = true;
            distMileOption.setBackgroundColor(Color.GRAY);
        }
    }

    /**
     * Live tracking asks for high-accuracy fixes about every 30 seconds and accepts them as often
     * as every 10 seconds.
     */
    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(10 * 1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @SuppressLint("MissingPermission")
    private void startLiveUpdates() {
        if (liveTracking) {
            createLocationRequest();
            if (locationPermissionGranted) {
                // This runs from a click handler on the main thread, so Looper.myLooper() is the
                // main looper and onLocationResult can update the map directly.
                this.locationClient.requestLocationUpdates(this.locationRequest, this.locationCallback, Looper.myLooper());
                this.googleMap.setMyLocationEnabled(true);
            }
        }
    }

    /**
     * Shows a progress dialog and retries loadCurrentLocation 4 seconds after location was
     * switched on; the dialog is dismissed once that call returns.
     */
    private void showLoadingAndLocate() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                MapsActivity.this.loadCurrentLocation();
                progressDialog.dismiss();
            }
        }.start();
    }

    /**
     * Same reset-then-set pattern as selectDistanceUnit over ten options, indexed 1 to 10: square
     * link, square decimetre, square foot, square yard, square metre, acre, square decametre,
     * hectare, square kilometre, square mile.
     */
    private void selectAreaUnit(int indx) {
        areaSqLinkOption.setBackgroundColor(Color.WHITE);
        areaSqDecimeterOption.setBackgroundColor(Color.WHITE);
        areaSqFootOption.setBackgroundColor(Color.WHITE);
        areaSqYardOption.setBackgroundColor(Color.WHITE);
        areaSqMeterOption.setBackgroundColor(Color.WHITE);
        areaAcreOption.setBackgroundColor(Color.WHITE);
        areaSqDamOption.setBackgroundColor(Color.WHITE);
        areaHectareOption.setBackgroundColor(Color.WHITE);
        areaSqKmOption.setBackgroundColor(Color.WHITE);
        areaSqMileOption.setBackgroundColor(Color.WHITE);

        areaSqLinkSelected = false;
        areaSqDecimeterSelected = false;
        areaSqFootSelected = false;
        areaSqYardSelected = false;
        areaSqMeterSelected = false;
        areaAcreSelected = false;
        areaSqDamSelected = false;
        areaHectareSelected = false;
        areaSqKmSelected = false;
        areaSqMileSelected = false;


        if (indx == 1) {
            areaSqLinkSelected = true;
            areaSqLinkOption.setBackgroundColor(Color.GRAY);
        }

        if (indx == 2) {
            areaSqDecimeterSelected = true;
            areaSqDecimeterOption.setBackgroundColor(Color.GRAY);
        }

        if (indx == 3) {
            areaSqFootSelected = true;
            areaSqFootOption.setBackgroundColor(Color.GRAY);
        }

        if (indx == 4) {
            areaSqYardSelected = true;
            areaSqYardOption.setBackgroundColor(Color.GRAY);
        }

        if (indx == 5) {
            areaSqMeterSelected = true;
            areaSqMeterOption.setBackgroundColor(Color.GRAY);
        }

        if (indx == 6) {
            areaAcreSelected = true;
            areaAcreOption.setBackgroundColor(Color.GRAY);
        }

        if (indx == 7) {
            areaSqDamSelected = true;
            areaSqDamOption.setBackgroundColor(Color.GRAY);
        }

        if (indx == 8) {
            areaHectareSelected = true;
            areaHectareOption.setBackgroundColor(Color.GRAY);
        }

        if (indx == 9) {
            areaSqKmSelected = true;
            areaSqKmOption.setBackgroundColor(Color.GRAY);
        }

        if (indx == 10) {
            areaSqMileSelected = true;
            areaSqMileOption.setBackgroundColor(Color.GRAY);
        }
    }

    /**
     * The first point gets only a marker, since there is no segment, area or polygon yet. Each
     * later point re-measures the whole list, adds a marker titled with the new list size and
     * redraws the polygon; for example, a third tap adds marker "3" and gives two segment rows.
     */
    private void addPoint(LatLng latLng) {
        if (points.size() == 0) {
            lastPoint = latLng;
            points.add(latLng);
            MarkerOptions newMarker = new MarkerOptions();
            newMarker.position(latLng);
            newMarker.draggable(false);
            newMarker.icon(BitmapDescriptorFactory.fromBitmap(markerIcon));
            newMarker.title(String.valueOf(points.size()));
            lastMarker = googleMap.addMarker(newMarker);
        } else {
            newPoint = latLng;
            points.add(latLng);
            // computeLength adds the segments in list order and leaves out the edge from the last
            // point back to the first, while computeArea treats the list as a closed polygon in
            // square metres.
            perimeter = SphericalUtil.computeLength(points);
            formatDistance(perimeter, false);
            updateDistanceDetails(points);
            area = SphericalUtil.computeArea(points);
            displayArea(area);
            MarkerOptions newMarker = new MarkerOptions();
            newMarker.position(latLng);
            newMarker.draggable(false);
            newMarker.icon(BitmapDescriptorFactory.fromBitmap(markerIcon));
            newMarker.title(String.valueOf(points.size()));
            lastMarker = googleMap.addMarker(newMarker);
            lastPoint = latLng;
            drawPolygon(points);
        }
    }

    /**
     * The blue icon marks the selected marker and the regular icon marks the others; either way
     * the marker is made non-draggable, as moves go through updateSelectedPoint.
     */
    private void setMarkerIcon(Marker marker, boolean selected) {
        if (selected && (marker != null)) {
            if (blueMarkerIcon != null)
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(blueMarkerIcon));
        } else if (!selected && (marker != null)) {
            if (markerIcon != null)
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(markerIcon));
        }
        marker.setDraggable(false);
    }

    /**
     * The tap state is reset along with the shape, so the next marker tap counts as a first tap.
     * googleMap.clear removes every marker and shape from the map.
     */
    private void clearPoints() {
        markerSelected = false;
        this.markerTapCount = 0;
        this.repeatTapCount = 0;
        points.clear();
        if (googleMap != null) {
            if (polygon != null) {
                polygon.remove();
            }
            googleMap.clear();
        }
        lastArea = 0;
        area = 0;
        perimeter = 0;
        distanceValueText.setText("0.0");
        areaValueText.setText("0.0");
        // The segment rows are emptied and the adapter notified, so an open distance list shows
        // nothing.
        distanceItems.clear();
        distanceAdapter.notifyDataSetChanged();
    }

    /**
     * Lists the names that the Import button loaded into fileNames just before; tapping a row
     * loads that stored file, and the button opens a system picker through openFileLauncher
     * instead.
     */
    private void showImportDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MapsActivity.this);
        LayoutInflater layoutInflater = getLayoutInflater();
        View dialogLayout = layoutInflater.inflate(R.layout.dialogbox_import,
                null);
        builder.setView(dialogLayout);
        final AlertDialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own shape form the visible
        // dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        Button importButton = dialogLayout.findViewById(R.id.importbtn);
        RecyclerView recyclerView = dialogLayout.findViewById(R.id.import_recycler);
        FileNameAdapter importAdapter = new FileNameAdapter(fileNames, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(importAdapter);

        importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("text/*");
                Intent chooser = Intent.createChooser(intent, "Open CSV");
                openFileLauncher.launch(chooser);
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(
                this.getBaseContext(),
                new RecyclerTouchListener.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The current shape is cleared before reading, so a failed read leaves the
                        // map empty and shows a message.
                        clearPoints();
                        dialog.dismiss();
                        String fileName = fileNames.get(position);
                        File directory = getExternalFilesDir(null);
                        // The name is taken from fileNames at the tapped position, so that list
                        // must not change while the dialog is open.
                        points = LatLngFileUtils.readLatLngFile(directory, fileName, false);
                        if (LatLngFileUtils.readSucceeded) {
                            drawPoints(points);
                        } else {
                            Toast.makeText(MapsActivity.this, "Error Reading File", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
        );
    }

    /**
     * Shows the stored names, saves the points under a typed name, and lets a row be loaded or
     * deleted; fileNames is filled by the Save button just before this runs.
     */
    private void showSaveDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(MapsActivity.this);
        LayoutInflater layoutInflater = getLayoutInflater();
        View dialogLayout = layoutInflater.inflate(R.layout.dialog_enter_filename,
                null);
        builder.setView(dialogLayout);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        final TextView fileNameField = dialogLayout.findViewById(R.id.edittxtfilename);
        TextView closeButton = dialogLayout.findViewById(R.id.dbu_close);
        TextView saveButton = dialogLayout.findViewById(R.id.filesavebtn);
        RecyclerView recyclerView = dialogLayout.findViewById(R.id.filename_recycler);
        filenameAdapter = new TextItemAdapter(fileNames, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(filenameAdapter);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ".csv" is appended to the typed text; for example, "field1" is written as
                // field1.csv in the app's external files directory.
                selectedFileName = fileNameField.getText().toString() + ".csv";
                File directory = getExternalFilesDir(null);
                LatLngFileUtils.writeLatLngFile(directory, points, selectedFileName, false,
                        MapsActivity.this);
                // The new name is added and the whole list is then cleared after the dialog
                // closes; the Save button reloads it from the directory on the next open.
                fileNames.add(selectedFileName);
                filenameAdapter.notifyDataSetChanged();
                dialog.dismiss();
                fileNames.clear();
                filenameAdapter.notifyDataSetChanged();
                // The message is chosen by LatLngFileUtils.writeSucceeded as read right after the
                // write call.
                Toast.makeText(MapsActivity.this,
                        LatLngFileUtils.writeSucceeded ? "File Saved" : "Erro Saving File",
                        Toast.LENGTH_SHORT).show();
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(
                this.getBaseContext(),
                new RecyclerTouchListener.ItemClickListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public void onItemClick(View view, int position) {
                        // Listeners for the row's name and delete button are attached when the row
                        // click is reported, so taps on those child views act after that; position
                        // is captured from this click.
                        TextView txt = view.findViewById(R.id.fnholdertxt);
                        Button dltbtn = view.findViewById(R.id.fnholderdelete);
                        txt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Loading clears the current shape first, then replaces points
                                // with the file's list before drawing it.
                                clearPoints();
                                dialog.dismiss();
                                String fileName = fileNames.get(position);
                                points.clear();
                                File directory = getExternalFilesDir(null);
                                points = LatLngFileUtils.readLatLngFile(directory, fileName, false);
                                if (LatLngFileUtils.readSucceeded) {
                                    drawPoints(points);
                                } else {
                                    Toast.makeText(MapsActivity.this, "Error Reading File", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        dltbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String fileName = fileNames.get(position);
                                File directory = getExternalFilesDir(null);
                                LatLngFileUtils.deleteFile(directory, fileName);
                                // A name leaves fileNames only when the delete succeeded, so the
                                // list keeps matching the files in the directory and later
                                // positions still map to real names.
                                if (LatLngFileUtils.deleteSucceeded) {
                                    fileNames.remove(position);
                                    filenameAdapter.notifyDataSetChanged();
                                }
                                Toast.makeText(MapsActivity.this,
                                        LatLngFileUtils.deleteSucceeded ? "File Deleted" :
                                                "Error Deleting File",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                })
        );
    }

    /**
     * Each of the four rows sets one map type on googleMap and then closes the dialog.
     */
    private void showMapTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MapsActivity.this);
        LayoutInflater layoutInflater = getLayoutInflater();
        View dialogLayout = layoutInflater.inflate(R.layout.dialogbox,
                null);
        builder.setView(dialogLayout);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        LinearLayout normalLinear = dialogLayout.findViewById(R.id.dbnormaltxt);
        LinearLayout hybridLinear = dialogLayout.findViewById(R.id.dbhybridtxt);
        LinearLayout satelliteLinear = dialogLayout.findViewById(R.id.dbsatellitetxt);
        LinearLayout terrainLinear = dialogLayout.findViewById(R.id.dbterraintxt);

        normalLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (googleMap != null) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
                dialog.dismiss();
            }
        });

        hybridLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (googleMap != null) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                }
                dialog.dismiss();
            }
        });

        satelliteLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (googleMap != null) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                }
                dialog.dismiss();
            }
        });

        terrainLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (googleMap != null) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Binds the option fields to this dialog's views, highlights the stored choices and wires each
     * option to change the unit flags at once. The readouts are redrawn in the new units only when
     * OK is pressed.
     */
    private void showUnitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MapsActivity.this);
        LayoutInflater layoutInflater = getLayoutInflater();
        View dialogLayout = layoutInflater.inflate(R.layout.dialogbox_unit,
                null);
        builder.setView(dialogLayout);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        //// Area Constants///
        areaSqLinkOption = dialogLayout.findViewById(R.id.areaik);
        areaSqDecimeterOption = dialogLayout.findViewById(R.id.areadm);
        areaSqFootOption = dialogLayout.findViewById(R.id.areaft);
        areaSqYardOption = dialogLayout.findViewById(R.id.areayd);
        areaSqMeterOption = dialogLayout.findViewById(R.id.aream);
        areaAcreOption = dialogLayout.findViewById(R.id.areaacre);
        areaSqDamOption = dialogLayout.findViewById(R.id.areadam);
        areaHectareOption = dialogLayout.findViewById(R.id.areaha);
        areaSqKmOption = dialogLayout.findViewById(R.id.areakm);
        areaSqMileOption = dialogLayout.findViewById(R.id.areamile);
        TextView okButton = dialogLayout.findViewById(R.id.dbuok);

        ///Distance Constants ///
        distLinkOption = dialogLayout.findViewById(R.id.dik);
        distDecimeterOption = dialogLayout.findViewById(R.id.ddm);
        distFootOption = dialogLayout.findViewById(R.id.dft);
        distYardOption = dialogLayout.findViewById(R.id.dyd);
        distMeterOption = dialogLayout.findViewById(R.id.dm);
        distDamOption = dialogLayout.findViewById(R.id.ddam);
        distHectometerOption = dialogLayout.findViewById(R.id.dhm);
        distKmOption = dialogLayout.findViewById(R.id.dkm);
        distMileOption = dialogLayout.findViewById(R.id.dmile);

//Set Colors
        if (areaUnitIndex == 1) {
            areaSqLinkOption.setBackgroundColor(Color.GRAY);
        }
        if (areaUnitIndex == 2) {
            areaSqDecimeterOption.setBackgroundColor(Color.GRAY);
        }

        if (areaUnitIndex == 3) {
            areaSqFootOption.setBackgroundColor(Color.GRAY);
        }

        if (areaUnitIndex == 4) {
            areaSqYardOption.setBackgroundColor(Color.GRAY);
        }

        if (areaUnitIndex == 5) {
            areaSqMeterOption.setBackgroundColor(Color.GRAY);
        }

        if (areaUnitIndex == 6) {
            areaAcreOption.setBackgroundColor(Color.GRAY);
        }

        if (areaUnitIndex == 7) {
            areaSqDamOption.setBackgroundColor(Color.GRAY);
        }

        if (areaUnitIndex == 8) {
            areaHectareOption.setBackgroundColor(Color.GRAY);
        }

        if (areaUnitIndex == 9) {
            areaSqKmOption.setBackgroundColor(Color.GRAY);
        }

        if (areaUnitIndex == 10) {
            areaSqMileOption.setBackgroundColor(Color.GRAY);
        }

        if (distanceUnitIndex == 1) {
            distLinkOption.setBackgroundColor(Color.GRAY);
        }
        if (distanceUnitIndex == 2) {
            distDecimeterOption.setBackgroundColor(Color.GRAY);
        }

        if (distanceUnitIndex == 3) {
            distFootOption.setBackgroundColor(Color.GRAY);
        }

        if (distanceUnitIndex == 4) {
            distYardOption.setBackgroundColor(Color.GRAY);
        }

        if (distanceUnitIndex == 5) {
            distMeterOption.setBackgroundColor(Color.GRAY);
        }

        if (distanceUnitIndex == 6) {
            distDamOption.setBackgroundColor(Color.GRAY);
        }

        if (distanceUnitIndex == 7) {
            distHectometerOption.setBackgroundColor(Color.GRAY);
        }

        if (distanceUnitIndex == 8) {
            distKmOption.setBackgroundColor(Color.GRAY);
        }

        if (distanceUnitIndex == 9) {
            distMileOption.setBackgroundColor(Color.GRAY);
        }

        // Before any pick, square metres and metres are highlighted, matching the flags set in
        // onCreate.
        if (!areaUnitChosen) {
            areaSqMeterOption.setBackgroundColor(Color.GRAY);
        }

        if (!distanceUnitChosen) {
            distMeterOption.setBackgroundColor(Color.GRAY);
        }

        // Each area option switches the flags through selectAreaUnit and records its index so the
        // next dialog can restore the highlight.
        areaSqLinkOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAreaUnit(1);
                areaUnitChosen = true;
                areaUnitIndex = 1;
            }
        });

        areaSqDecimeterOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAreaUnit(2);
                areaUnitIndex = 2;
                areaUnitChosen = true;
            }
        });

        areaSqFootOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAreaUnit(3);
                areaUnitIndex = 3;
                areaUnitChosen = true;
            }
        });

        areaSqYardOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAreaUnit(4);
                areaUnitIndex = 4;
                areaUnitChosen = true;
            }
        });

        areaSqMeterOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAreaUnit(5);
                areaUnitIndex = 5;
                areaUnitChosen = true;
            }
        });

        areaAcreOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAreaUnit(6);
                areaUnitIndex = 6;
                areaUnitChosen = true;
            }
        });

        areaSqDamOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAreaUnit(7);
                areaUnitIndex = 7;
                areaUnitChosen = true;
            }
        });

        areaHectareOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAreaUnit(8);
                areaUnitIndex = 8;
                areaUnitChosen = true;
            }
        });

        areaSqKmOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAreaUnit(9);
                areaUnitIndex = 9;
                areaUnitChosen = true;
            }
        });

        areaSqMileOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAreaUnit(10);
                areaUnitIndex = 10;
                areaUnitChosen = true;
            }
        });


        // Each distance option does the same through selectDistanceUnit and distanceUnitIndex.
        distLinkOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDistanceUnit(1);
                distanceUnitIndex = 1;
                distanceUnitChosen = true;
            }
        });

        distDecimeterOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDistanceUnit(2);
                distanceUnitIndex = 2;
                distanceUnitChosen = true;
            }
        });

        distFootOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDistanceUnit(3);
                distanceUnitIndex = 3;
                distanceUnitChosen = true;
            }
        });

        distYardOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDistanceUnit(4);
                distanceUnitIndex = 4;
                distanceUnitChosen = true;
            }
        });

        distMeterOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDistanceUnit(5);
                distanceUnitIndex = 5;
                distanceUnitChosen = true;
            }
        });

        distDamOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDistanceUnit(6);
                distanceUnitIndex = 6;
                distanceUnitChosen = true;
            }
        });

        distHectometerOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDistanceUnit(7);
                distanceUnitIndex = 7;
                distanceUnitChosen = true;
            }
        });

        distKmOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDistanceUnit(8);
                distanceUnitIndex = 8;
                distanceUnitChosen = true;
            }
        });

        distMileOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDistanceUnit(9);
                distanceUnitIndex = 9;
                distanceUnitChosen = true;
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero area or perimeter is skipped, so an empty shape keeps its current labels;
                // with fewer than two points the segment rows are left as they are.
                if (area != 0) {
                    displayArea(area);
                }
                if (perimeter != 0) {
                    formatDistance(perimeter, false);
                }
                if (points.size() > 1) {
                    updateDistanceDetails(points);
                }
                dialog.dismiss();
            }

        });
    }

    /**
     * selectedMarker and touchPoint come from an earlier onMarkerClick, and the marker's title is
     * its 1-based index. The stored screen point is re-projected with the current camera, so after
     * the map pans the marker lands under the same spot on screen. For example, title "4" replaces
     * points[3] in place, keeping the other vertices in order.
     */
    public void updateSelectedPoint(boolean isZoom) {
        LatLng updatedPosition = googleMap.getProjection().fromScreenLocation(this.touchPoint);
        selectedMarker.setPosition(updatedPosition);
        int index = Integer.parseInt(selectedMarker.getTitle()) - 1;
        // Removing and then inserting at the same index keeps the list length and order; only that
        // one vertex changes.
        points.remove(index);
        if (polygon != null) {
            polygon.remove();
        }
        points.add(index, selectedMarker.getPosition());
        area = SphericalUtil.computeArea(points);
        perimeter = SphericalUtil.computeLength(points);
        formatDistance(perimeter, false);
        updateDistanceDetails(points);
        displayArea(area);
        drawPolygon(points);
        // With isZoom true the camera animates to the new position over 300 ms; the map touch
        // listener passes false.
        if (isZoom) {
            CameraUpdate newLatLng
                    = CameraUpdateFactory.newLatLng(updatedPosition);
            googleMap.animateCamera(newLatLng, 300, null);
        }
    }

    /**
     * This keeps only one polygon: the previous shape is removed first. googleMap must be
     * non-null.
     */
    public void drawPolygon(List<LatLng> points) {
        if (polygon != null)
            polygon.remove();
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(points);
        polygon = googleMap.addPolygon(polygonOptions);

        // Both colours are #AARRGGBB strings, so each carries its own opacity byte ahead of the
        // colour.
        polygon.setStrokeColor(Color.parseColor("#DDE15C52"));
        polygon.setStrokeWidth(3.0f);
        polygon.setFillColor(Color.parseColor("#561559AE"));
    }

    /**
     * Rebuilds the whole display from the list: clears the map, resets tap state, moves the camera
     * to the last point, re-measures, and adds one marker per point titled i + 1. With an empty
     * list or no map only the clearing and reset run, and the area and distance readouts keep
     * their previous text.
     */
    private void drawPoints(List<LatLng> points) {
        if (googleMap != null)
            googleMap.clear();
        if (polygon != null)
            polygon.remove();
        markerTapCount = 0;
        markerSelected = false;
        repeatTapCount = 0;
        if ((!points.isEmpty()) && (googleMap != null)) {
            LatLng lastLatLng = points.get(points.size() - 1);
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(lastLatLng));
            drawPolygon(points);
            area = SphericalUtil.computeArea(points);
            perimeter = SphericalUtil.computeLength(points);
            formatDistance(perimeter, false);
            updateDistanceDetails(points);
            displayArea(area);
            for (int i = 0; i < points.size(); i++) {
                LatLng latLng = points.get(i);
                MarkerOptions newMarker = new MarkerOptions();
                newMarker.position(latLng);
                newMarker.title(String.valueOf(i + 1));
                lastMarker = googleMap.addMarker(newMarker);
                lastMarker.setIcon(BitmapDescriptorFactory.fromBitmap(markerIcon));
                lastMarker.setDraggable(false);
            }
        }
    }

    /**
     * Asks the settings client whether high-accuracy location can be used. Success needs no
     * action; a resolvable failure opens the system dialog with code 762, and its RESULT_OK answer
     * reaches onActivityResult, which retries the location load.
     */
    protected void checkLocationSettings() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(2000);
        locationRequest.setExpirationDuration(1 * 1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        SettingsClient client = LocationServices.getSettingsClient(this);
        client.checkLocationSettings(builder.build())
                .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        // All location settings are satisfied. The client can initialize location
                        // requests here.
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception ex) {
                        // Only a ResolvableApiException can be turned into the system dialog; any
                        // other failure ends here with no message.
                        if (ex instanceof ResolvableApiException) {
                            // Location settings are not satisfied, but this can be fixed
                            // by showing the user a dialog.
                            try {
                                // Show the dialog by calling startResolutionForResult(),
                                // and check the result in onActivityResult().
                                ResolvableApiException resolvable = (ResolvableApiException) ex;
                                resolvable.startResolutionForResult(MapsActivity.this,
                                        762);
                            } catch (IntentSender.SendIntentException sendEx) {
                                // Ignore the error.
                            }
                        }
                    }
                });
    }

    /**
     * Builds one row per consecutive pair, so n points give n - 1 rows and none for the closing
     * edge. For example, three points give "Point 1 to 2" and "Point 2 to 3".
     */
    public void updateDistanceDetails(List<LatLng> points) {
        // With fewer than two points the rows are cleared and none are added.
        if (!distanceItems.isEmpty()) {
            distanceItems.clear();
        }
        if (points.size() > 1) {
            String distString;
            String keyString;
            for (int i = 0; i < points.size() - 1; i++) {
                // distanceBetween writes the segment length in metres to distanceResult[0], which
                // the formatDistance call right after reads.
                Location.distanceBetween(points.get(i).latitude, points.get(i).longitude, points.get(i + 1).latitude, points.get(i + 1).longitude, distanceResult);
                keyString = "Point " + (i + 1) + " to " + (i + 2);
                distString = formatDistance(distanceResult[0], true);
                distanceItems.add(new StringPair(keyString, distString));
            }
        }
        distanceAdapter.notifyDataSetChanged();
    }

    /**
     * Has two modes. With forDisplay false it writes the distance argument, in metres, into the
     * main readout and returns null. With forDisplay true it leaves the readout alone and returns
     * text built from distanceResult[0], not from the argument. For example, 1500 m with
     * kilometres shows 1.500 and "(km)", and a 100 m segment in feet returns "328.000(ft)".
     */
    @SuppressLint("SetTextI18n")
    private String formatDistance(double distance, boolean forDisplay) {
        String text = null;

        if (distLinkSelected) {
            if (forDisplay)
                text = String.format("%.3f", distanceResult[0] * 4.97097) + "(IK)";
            else {
                distanceValueText.setText(String.format("%.3f", distance * 4.97097));
                distanceUnitText.setText("(lk)");
            }
        }
        if (distDecimeterSelected) {
            if (!forDisplay) {
                distanceValueText.setText(String.format("%.3f", distance * 10));
                distanceUnitText.setText("(dm)");
            } else text = String.format("%.3f", distanceResult[0] * 10) + "(dm)";
        }
        if (distFootSelected) {
            if (!forDisplay) {
                distanceValueText.setText(String.format("%.3f", distance * 3.28));
                distanceUnitText.setText("(ft)");
            } else text = String.format("%.3f", distanceResult[0] * 3.28) + "(ft)";
        }
        if (distYardSelected) {
            if (!forDisplay) {
                distanceValueText.setText(String.format("%.3f", distance * 1.09361));
                distanceUnitText.setText("(yd)");
            } else text = String.format("%.3f", distanceResult[0] * 1.09361) + "(yd)";
        }
        if (distMeterSelected) {
            if (!forDisplay) {
                distanceValueText.setText(String.format("%.3f", distance));
                distanceUnitText.setText("(m)");
            } else text = String.format("%.3f", distanceResult[0]) + "(m)";
        }

        if (distDamSelected) {
            if (!forDisplay) {
                distanceValueText.setText(String.format("%.3f", distance * 0.1));
                distanceUnitText.setText("(dam)");
            } else text = String.format("%.3f", distanceResult[0] * 0.1) + "(dam)";
        }
        if (distHectometerSelected) {
            if (!forDisplay) {
                distanceValueText.setText(String.format("%.3f", distance * 0.01));
                distanceUnitText.setText("(hm)");
            } else text = String.format("%.3f", distanceResult[0] * 0.01) + "(hm)";
        }
        if (distKmSelected) {
            if (!forDisplay) {
                distanceValueText.setText(String.format("%.3f", distance * 0.001));
                distanceUnitText.setText("(km)");
            } else text = String.format("%.3f", distanceResult[0] * 0.001) + "(km)";
        }
        if (distMileSelected) {
            if (!forDisplay) {
                distanceValueText.setText(String.format("%.3f", distance * 0.000621371));
                distanceUnitText.setText("(mile)");
            } else text = String.format("%.3f", distanceResult[0] * 0.000621371) + "(mile)";
        }
        // text stays null when forDisplay is false, so only the segment rows use the return value.
        return text;
    }

}

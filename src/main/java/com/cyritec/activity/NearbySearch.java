/*
 * Shows places near a location passed in the intent, one search per comma-separated keyword, as
 * both a list and map markers. onCreate reads the location and keyword text from the extras,
 * requests the map, shows a loading dialog and calls getListOfPlaces. That method sends one GET
 * per keyword through a single Volley queue. Each answer appends flattened place strings to
 * placeList and reports through the callback. When the response count reaches the last keyword,
 * onCreate removes duplicates and binds the list. Tapping a row parses coordinates back out of its
 * string and marks them on the map, which onMapReady must have delivered first.
 */
package com.cyritec.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cyritec.R;
import com.cyritec.adapter.PlaceListAdapter;
import com.cyritec.ads.Banner;
import com.cyritec.ads.FacebookAudience;
import com.cyritec.constant.Constants;
import com.cyritec.constant.URLs;
import com.cyritec.interfaces.NearbyCallback;
import com.cyritec.shared.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearbySearch extends AppCompatActivity implements OnMapReadyCallback {

    @BindView(R.id.list_item_of_search)
    ListView mListView;

    @BindView(R.id.banner_container)
    LinearLayout adContainer;

    private ProgressDialog progressBar;

    /**
     * Comma-separated keywords from the strResult_text extra, also used as the loading dialog's
     * title; it is split unguarded in onCreate, so the extra must be present.
     */
    private String strResultText;

    /**
     * Each entry is name$$address$$lat$$lng, as built in getListOfPlaces, and the get* helpers
     * split it back on $$. Requests for all keywords append to this one list.
     */
    private ArrayList<String> placeList = new ArrayList<>();

    private GoogleMap mMap;

    private Location mLocation;

    /**
     * Count of keyword responses handled so far, success or error. It is passed to the callback
     * before being incremented, so the first answer reports 0 and the last reports keywords.length
     * - 1. Volley delivers responses on the main thread, so the increments do not overlap.
     */
    private int iCounterResponse = 0;

    private PlaceListAdapter mPlaceListAdapter;

    private RequestQueue requestQueue;

    private int addCount = 0;

    private FacebookAudience mBannerAds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView so inflated views use it; the same stored
        // index also picks the toolbar drawable below.
        int theme = (int) SharedPreferencesHelper.get(this, "pref_current_theme", 0);
        setTheme(Constants.GET_STYLE(theme));

        setContentView(R.layout.activity_nearby_search);

        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(Constants.GET_TOOLBAR(theme)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        ButterKnife.bind(this);

        requestQueue = Volley.newRequestQueue(this);

        // A location and a keyword string are both expected here; later they are used without
        // checks by the split below, the request URLs and onMapReady.
        if (getIntent().getExtras() != null) {
            mLocation = getIntent().getExtras().getParcelable("location");
            strResultText = getIntent().getExtras().getString("strResult_text");
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fgmt_Google_Map_list);

        mapFragment.getMapAsync(this);

        progressBar = ProgressDialog.show(this, strResultText,
                getResources().getString(R.string.page_loading));
        progressBar.setCancelable(true);

        if (placeList.size() > 0) {
            placeList.clear();
        }

        // For example, "atm,bank" gives two keywords, so two requests are sent and the merge runs
        // on the callback that reports count 1.
        final String[] keywords = strResultText.split(",");

        mBannerAds = Banner.with(this).fbAudience("YOUR_NEARBY_BANNER_PLACEMENT_ID").listener();

        adContainer.addView(mBannerAds.getAdView());

        mBannerAds.load();

        addCount = (Integer) SharedPreferencesHelper.get(this, "add.nearbysearch", 1);

        getListOfPlaces(keywords, (list, counterResponse) -> {
            // Responses may arrive in any order, so the test keys on the count, not on which
            // keyword answered. With {atm, bank} the merge runs on the second answer, whichever
            // keyword it belongs to.
            if (counterResponse == keywords.length - 1) {

                /*
                 * A set keeps only unique items, so duplicate places are removed from the result list.
                 */
                Set<String> hashSet = new HashSet<>();
                // Duplicates are whole strings, so a place collapses only if name, address and
                // both coordinates match. After this, list order is the set's iteration order
                // rather than arrival order.
                hashSet.addAll(placeList);
                placeList.clear();
                placeList.addAll(hashSet);

                // The dialog is dismissed and the adapter built only when at least one place was
                // found.
                if (placeList.size() > 0) {
                    if (progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                    // The adapter receives mMap as it is at this moment, which is still null if
                    // onMapReady has not yet run.
                    mPlaceListAdapter = new PlaceListAdapter(this, placeList, mMap);
                    mListView.setAdapter(mPlaceListAdapter);
                }

            }
        });

        // The row position indexes placeList directly; this matches the adapter because the same
        // list object was passed to it.
        mListView.setOnItemClickListener((adapterView, view, postion, l) -> {
            Double longitude = getLongitude(placeList.get(postion));
            Double latitude = getLatitude(placeList.get(postion));
            MarkerOptions marker = new MarkerOptions();
            marker.position(new LatLng(latitude, longitude));
            marker.title(getPlaceName(placeList.get(postion)));
            marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
            mMap.addMarker(marker);
            mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
            // moveCamera centres at once, then the zoom to level 19 is animated.
            mMap.animateCamera(CameraUpdateFactory.zoomTo(19));
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar's up button through onBackPressed so it gets the same slide
        // animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Placed after super.onBackPressed so the override applies to the exit transition that
        // call starts.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Centres on the location from the intent, not on a live device fix, at zoom 16, and
        // titles a marker there.
        LatLng latLng = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());

        mMap.addMarker(new MarkerOptions().position(latLng).title("તમે અહિંયા છો"));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));

        // Either location permission enables the my-location layer; with neither, the map keeps
        // only the intent-location marker.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
            mMap.getUiSettings().setAllGesturesEnabled(true);
        }
    }

    /**
     * Fields are split on the literal $$, which is escaped because $ is a regex anchor. Index 0 is
     * name, 2 latitude and 3 longitude, matching the order built in getListOfPlaces.
     */
    private double getLongitude(String s) {
        String[] latLg = s.split("\\$\\$");
        return Double.parseDouble(latLg[3]);
    }

    private double getLatitude(String s) {
        String[] latLg = s.split("\\$\\$");
        return Double.parseDouble(latLg[2]);
    }

    private String getPlaceName(String s) {
        return s.split("\\$\\$")[0];
    }

    /**
     * All requests are queued at once without waiting. The callback runs once per keyword whether
     * the request succeeds or fails, which is what lets the count in onCreate reach its final
     * value.
     */
    private void getListOfPlaces(String[] keywordsOfPlaces, NearbyCallback callback) {
        for (final String keyword : keywordsOfPlaces) {
            String url = URLs.KEYWORD_PLACE_URL(keyword, mLocation.getLatitude(), mLocation.getLongitude());

            StringRequest strRequest = new StringRequest(Request.Method.GET, url, response -> {

                Double parseLat = Double.valueOf(0.0);
                Double parseLng = Double.valueOf(0.0);
                String name = "";
                String address = "";

                // Null name or vicinity becomes an empty string. Missing geometry makes
                // getJSONObject throw, which ends the loop for this response, but places already
                // added stay in the list.
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    JSONArray results = jsonObj.getJSONArray("results");
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject result = (JSONObject) results.get(i);
                        name = result.isNull("name") ? "" : result.getString("name");
                        address = result.isNull("vicinity") ? "" : result.getString("vicinity");
                        parseLat = result.getJSONObject("geometry").getJSONObject("location").getDouble("lat");
                        parseLng = result.getJSONObject("geometry").getJSONObject("location").getDouble("lng");
                        placeList.add(name + "$$" + address + "$$" + parseLat + "$$" + parseLng);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Also reached after a JSONException, so a malformed body still counts as an
                // answer.
                callback.onSuccess(placeList, iCounterResponse);
                iCounterResponse++;

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request counts as an answer without places, so the merge still runs.
                    Log.d("Error.Response", error.toString());
                    callback.onSuccess(placeList, iCounterResponse);
                    iCounterResponse++;
                }
            }) {
            };
            requestQueue.add(strRequest);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling every pending request keeps their listeners from running after the activity
        // is gone; stop then shuts down the queue's dispatchers.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
        mBannerAds.destroy();
        progressBar.dismiss();
        super.onDestroy();
    }
}

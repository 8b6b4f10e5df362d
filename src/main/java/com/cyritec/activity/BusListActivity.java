/*
 * Lists the boarding points for a bus route and offers shortcuts to eight ticket-booking
 * providers. onCreate reads source, destination and date from the launching intent, builds a URL
 * with URLs.GOIBIBO_URL and sends it through addStringRequest while a progress dialog is shown. It
 * then fills the list through a BusAdapter from the first onward entry's boarding-point list.
 * Every provider label shares mClick, which maps the clicked view's ID to an index into the
 * bus_ticket_package and bus_ticket_links array resources. Alongside this, a native banner ad
 * loads and is inflated into its container once nativeAdLayoutListener reports it ready.
 */
package com.cyritec.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.cyritec.R;
import com.cyritec.adapter.BusAdapter;
import com.cyritec.constant.Constants;
import com.cyritec.constant.URLs;
import com.cyritec.main.BaseActivity;
import com.cyritec.model.Model;
import com.cyritec.shared.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusListActivity extends BaseActivity {


    private static final String TAG = "BusListActivity";


    @BindView(R.id.listview)
    ListView listView;
    /**
     * Filled from the "bus.source", "bus.destination" and "bus.date" extras. They are null if the
     * caller omitted them, and they are passed unchanged to the URL builder.
     */
    String source, dest, date;
    TextView txtGoIBibo;
    TextView txtMMT;
    TextView txtGSRTC;
    TextView txtPaytm;
    TextView txtYatra;
    TextView txtClearTrip;
    TextView txtXPedia;
    TextView txtRedBus;
    /**
     * Kept as a field so onAdLoaded can check that a callback belongs to this ad.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;

    /**
     * Created during construction, before onCreate, so the listener already exists when the labels
     * are wired at the end of onCreate.
     */
    View.OnClickListener mClick = v -> {
        // Stays -1 for any view ID not in the chain below, and that skips all launching.
        int pos = -1;
        String powerdBy = "";


        // The index order here has to match the item order of both array resources. The last label
        // maps to 7, so each array needs at least eight items.
        if (v.getId() == R.id.txt_bus_ticket_paytm) {
            pos = 0;
        } else if (v.getId() == R.id.txt_bus_ticket_gsrtc) {
            pos = 1;
        } else if (v.getId() == R.id.txt_bus_ticket_makemytrip) {
            pos = 2;
        } else if (v.getId() == R.id.txt_bus_ticket_goibibo) {
            pos = 3;
        } else if (v.getId() == R.id.txt_bus_ticket_yatra) {
            pos = 4;
        } else if (v.getId() == R.id.txt_bus_ticket_cleartrip) {
            pos = 5;
        } else if (v.getId() == R.id.txt_bus_ticket_redbus) {
            pos = 6;
        } else if (v.getId() == R.id.txt_bus_ticket_xpedia) {
            pos = 7;
        }


        // Caption text sent to WebViewActivity as the "powerdBy" extra. It is left empty only when
        // pos is -1, and in that case nothing is launched.
        if (v.getId() == R.id.txt_bus_ticket_paytm) {
            powerdBy = "સ્રોત:paytm.com";
        } else if (v.getId() == R.id.txt_bus_ticket_gsrtc) {
            powerdBy = "સ્રોત:gsrtc.in";
        } else if (v.getId() == R.id.txt_bus_ticket_makemytrip) {
            powerdBy = "સ્રોત:makemytrip.com";
        } else if (v.getId() == R.id.txt_bus_ticket_goibibo) {
            powerdBy = "સ્રોત:goibibo.com";
        } else if (v.getId() == R.id.txt_bus_ticket_yatra) {
            powerdBy = "સ્રોત:yatra.com";
        } else if (v.getId() == R.id.txt_bus_ticket_cleartrip) {
            powerdBy = "સ્રોત:cleartrip.com";
        } else if (v.getId() == R.id.txt_bus_ticket_redbus) {
            powerdBy = "સ્રોત:redbus.in";
        } else if (v.getId() == R.id.txt_bus_ticket_xpedia) {
            powerdBy = "સ્રોત:expedia.co.in";
        }


        if (pos > -1) {


            // Every TypedArray obtained here is recycled on each branch before the listener
            // returns.
            TypedArray packages = getResources().obtainTypedArray(R.array.bus_ticket_package);


            // Prefer the installed app, otherwise open the booking site in a web view
            if (!TextUtils.isEmpty(packages.getString(pos))) {
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity. That case falls through to the web link.
                Intent appLaunch = getPackageManager().getLaunchIntentForPackage(packages.getString(pos));
                if (appLaunch != null) {
                    startActivity(appLaunch);
                } else {
                    // Fallback when the provider's app is absent. An empty link entry means the
                    // click does nothing.
                    TypedArray links = getResources().obtainTypedArray(R.array.bus_ticket_links);
                    if (!TextUtils.isEmpty(links.getString(pos))) {
                        Intent i = new Intent(BusListActivity.this, WebViewActivity.class);
                        i.putExtra("title", "બસ ટિકિટ");
                        i.putExtra("powerdBy", powerdBy);
                        i.putExtra("link", links.getString(pos));
                        startActivity(i);
                    }
                    links.recycle();
                }
            } else {
                // An empty package entry marks a provider with no app to try, so the web link is
                // used directly.
                TypedArray links = getResources().obtainTypedArray(R.array.bus_ticket_links);
                if (!TextUtils.isEmpty(links.getString(pos))) {
                    Intent i = new Intent(BusListActivity.this, WebViewActivity.class);
                    i.putExtra("title", "બસ ટિકિટ");
                    i.putExtra("link", links.getString(pos));
                    i.putExtra("powerdBy", powerdBy);
                    startActivity(i);
                }
                links.recycle();
            }
            packages.recycle();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView, so the layout inflates with the chosen
        // style.
        setTheme(Constants.GET_STYLE((Integer) SharedPreferencesHelper.get(this, "pref_current_theme", 0)));
        setContentView(R.layout.activity_bus_list);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        ButterKnife.bind(this);


        setTitle("બસ ટિકિટ");

        // The eight provider labels are looked up by hand rather than bound, and each one gets
        // mClick at the end of onCreate.
        txtPaytm = findViewById(R.id.txt_bus_ticket_paytm);
        txtGSRTC = findViewById(R.id.txt_bus_ticket_gsrtc);
        txtMMT = findViewById(R.id.txt_bus_ticket_makemytrip);
        txtGoIBibo = findViewById(R.id.txt_bus_ticket_goibibo);
        txtYatra = findViewById(R.id.txt_bus_ticket_yatra);
        txtClearTrip = findViewById(R.id.txt_bus_ticket_cleartrip);
        txtRedBus = findViewById(R.id.txt_bus_ticket_redbus);
        txtXPedia = findViewById(R.id.txt_bus_ticket_xpedia);

        source = getIntent().getStringExtra("bus.source");
        dest = getIntent().getStringExtra("bus.destination");
        date = getIntent().getStringExtra("bus.date");


        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID");
        // The listener is attached before loadAd, so the loaded callback cannot be missed.
        nativeBannerAd.setAdListener(nativeAdLayoutListener);

        // Load the ad.
        nativeBannerAd.loadAd();


        // The response callback captures this list and fills it, then hands it to the adapter in a
        // single step.
        ArrayList<Model> lst = new ArrayList<>();

        ProgressDialog progressBar = ProgressDialog.show(BusListActivity.this, "", getResources().getString(R.string.page_loading));
        progressBar.show();
        Log.d(TAG, "GOIBIBO_URL\t" + URLs.GOIBIBO_URL(source, dest, date));
        // Both the success and error callbacks dismiss the dialog, so it never outlives the
        // request.
        addStringRequest(new StringRequest(URLs.GOIBIBO_URL(source, dest, date),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "goibibo\t" + response);
                        // The dialog is closed before parsing, so a malformed response still
                        // clears it.
                        progressBar.dismiss();
                        try {


                            // Expected shape: data.onwardflights[0].BPPrims.list. A missing level
                            // throws a JSONException, which is caught below, and the list then
                            // gets no adapter.
                            JSONArray onwardFlights = new JSONObject(response).getJSONObject("data")
                                    .getJSONArray("onwardflights");
                            // An empty onwardflights array leaves the screen with an empty list
                            // and no adapter.
                            if (onwardFlights.length() > 0) {
                                JSONArray jsonArray = onwardFlights.getJSONObject(0).getJSONObject("BPPrims")
                                        .getJSONArray("list");
                                // Every boarding point must carry BPLandmark, BPName,
                                // BPContactNumber and BPTime. If any key is missing, getString
                                // throws, the loop stops and setAdapter is skipped, so earlier
                                // items are not shown either.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject boardingPoint = jsonArray.getJSONObject(i);
                                    Model model = new Model();
                                    // Each field is stored with its display label already
                                    // prepended, so BusAdapter can show the strings as-is.
                                    model.setLandmark("LandMark : " + boardingPoint.getString("BPLandmark"));
                                    model.setName("Name : " + boardingPoint.getString("BPName"));
                                    model.setNumber("Contect Number : " + boardingPoint.getString("BPContactNumber"));
                                    model.setTime("Time : " + boardingPoint.getString("BPTime"));
                                    lst.add(model);
                                }

                                // The adapter is set once, after all items are collected.
                                listView.setAdapter(new BusAdapter(BusListActivity.this, lst));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override

            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the dialog simply closes. The list stays empty and no message
                // is shown.
                progressBar.dismiss();

            }
        }));
        // All eight labels share one listener, which tells them apart by view ID.
        txtPaytm.setOnClickListener(mClick);
        txtGSRTC.setOnClickListener(mClick);
        txtMMT.setOnClickListener(mClick);
        txtGoIBibo.setOnClickListener(mClick);
        txtYatra.setOnClickListener(mClick);
        txtClearTrip.setOnClickListener(mClick);
        txtRedBus.setOnClickListener(mClick);
        txtXPedia.setOnClickListener(mClick);


    }


    @Override
    protected void onStart() {
        super.onStart();
        int theme = (Integer) SharedPreferencesHelper.get(this, "pref_current_theme", 0);
        // Reapplied on each start so the toolbar follows the current theme after returning from
        // another screen.
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(Constants.GET_TOOLBAR(theme)));

    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed finishes the activity. The super call only provides the return value.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }


    /**
     * Initialised as a field, so it is non-null by the time onCreate registers it on the ad.
     */
    private NativeAdListener nativeAdLayoutListener = new NativeAdListener() {


        @Override
        public void onMediaDownloaded(Ad ad) {
            // Native ad finished downloading all assets
            Log.e(TAG, "Native ad finished downloading all assets.");
        }

        @Override
        public void onError(Ad ad, AdError error) {
            // Native ad failed to load
            Log.e(TAG, "Native ad failed to load: " + error.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Native ad is loaded and ready to be displayed
            Log.d(TAG, "Native ad is loaded and ready to be displayed!");
            // Ignores callbacks for any ad object other than the one this screen created.
            if (nativeBannerAd == null || nativeBannerAd != ad) {
                return;
            }
            // Inflate Native Banner Ad into Container
            inflateAd(nativeBannerAd);
        }

        @Override
        public void onAdClicked(Ad ad) {
            //  Native ad clicked
            Log.d(TAG, "Native ad clicked!");
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Native ad impression
            Log.d(TAG, "Native ad impression logged!");
        }
    };

    /**
     * Builds the native banner's UI from the ad's metadata and registers it for clicks. Each call
     * inflates a fresh layout_native_ads view and appends it to native_banner_ad_container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.layout_native_ads, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing first leaves exactly one AdOptionsView, at index 0, even if the container
        // already held one.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable. The icon view is passed
        // separately to registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }
}

/*
 * Fetches a news list, then translates all titles from "en" to "gu" in one request and shows the
 * list once the translated titles are attached. onCreate queues newsRequest through the base
 * activity's addStringRequest. Its listener parses the items with Gson and calls translate. The
 * translation listener sets each item's translated title and binds the adapter. The loading dialog
 * shown in onCreate is dismissed on either request's error, or after the list is bound.
 */
package com.cyritec.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyritec.R;
import com.cyritec.adapter.NewsAdapter;
import com.cyritec.constant.Constants;
import com.cyritec.constant.URLs;
import com.cyritec.main.BaseActivity;
import com.cyritec.model.News;
import com.cyritec.shared.SharedPreferencesHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends BaseActivity {

    private static final String TAG = "NewsActivity";

    @BindView(R.id.list_news)
    ListView lvNews;

    private ProgressDialog progressBar;

    ArrayList<News> newsArrayList = new ArrayList<>();


    /**
     * Built in a field initializer, so URLs.NEWS() is evaluated when the activity object is
     * constructed. With no method given, StringRequest sends a GET.
     */
    StringRequest newsRequest = new StringRequest(URLs.NEWS(), new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {

            try {
                JSONObject jsonObject = new JSONObject(response);

                // Only a positive success value leads on to translation; otherwise nothing further
                // is queued.
                if (jsonObject.getInt("success") > 0) {

                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<News>>() {
                    }.getType();

                    // Replaces the list wholesale. The news array is re-serialised to a string so
                    // Gson can map each object onto News.
                    newsArrayList = gson.fromJson(jsonObject.getJSONArray("news").toString(), listType);
                    translate();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            progressBar.dismiss();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int theme = (int) SharedPreferencesHelper.get(this, "pref_current_theme", 0);
        setTheme(Constants.GET_STYLE(theme));
        setContentView(R.layout.activity_news);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        ButterKnife.bind(this);

        // The dialog must exist before the request is queued, because both error listeners dismiss
        // it.
        progressBar = ProgressDialog.show(this, "", getResources().getString(R.string.page_loading));
        addStringRequest(newsRequest);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-read on every start, so a theme changed on another screen recolours the toolbar when
        // the user returns here.
        int theme = (int) SharedPreferencesHelper.get(this, "pref_current_theme", 0);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(Constants.GET_TOOLBAR(theme)));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void translate() {

        // Every title is followed by a "[]" separator so one request translates them all; titles A
        // and B give "A[]B[]".
        String textToTranslate = "";

        for (News news : newsArrayList) {
            textToTranslate += news.getTitle() + "[]";
        }

        StringRequest translateStringRequest = new StringRequest(URLs.TRANSLATE("en", "gu", textToTranslate), response -> {
            try {
                JSONArray jsonArray = new JSONArray(response);
                // Reads the first element as a list of segments and takes each segment's first
                // string, joining them to rebuild the whole translated text.
                JSONArray segments = jsonArray.getJSONArray(0);

                String translated = "";
                for (int i = 0; i < segments.length(); i++) {
                    translated += segments.getJSONArray(i).getString(0);
                }

                String[] titles = translated.split("[\\[]]");
                // Splitting on the inserted separator gives one title per news item in order, as
                // long as the translation keeps the separators; title j is written to item j.
                for (int j = 0; j < titles.length; j++) {
                    newsArrayList.get(j).setGuTitle(titles[j]);
                }

                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }


                // The adapter is bound only here, so the list stays empty until the translation
                // request answers.
                lvNews.setAdapter(new NewsAdapter(this, newsArrayList));


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            progressBar.dismiss();
        }) {
            // No body parameters are sent; the headers give a browser User-agent, charset and
            // language preferences, and a form content type.
            @Override
            protected Map<String, String> getParams() {
                return new HashMap<>();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("User-agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.11 (KHTML, like Gecko) Chrome/23.0.1271.64 Safari/537.11");
                params.put("Accept-Charset", "ISO-8859-1,utf-8;");
                params.put("Accept-Language", "en-US,en;");
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        addStringRequest(translateStringRequest);
    }
}

/*
 * Shows a splash layout that fades in and slides up, then opens VaatActivity when the "logged_in"
 * preference is true and LoginActivity otherwise, finishing itself. The animation is built inside
 * a Runnable posted with runOnUiThread, and the routing happens in the fade-in listener's end
 * callback. A Volley request is also declared, whose response handler reads a JSON boolean
 * "response" into isLatest and picks the home screen, the store page or the login screen from it.
 */
package com.cyritec.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.cyritec.R;
import com.cyritec.main.BaseActivity;
import com.cyritec.shared.SharedPreferencesHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends BaseActivity {

    private Thread splash;
    private LinearLayout SplashScreen_layout;

    /**
     * Written only by the request's response handler and read straight after, in the same call.
     */
    private boolean isLatest = false;
    private String TAG = SplashScreen.class.getSimpleName();

    /**
     * If "response" is true and the user is logged in, VaatActivity opens; if it is false, the
     * store page opens; otherwise LoginActivity opens. Only the first and last branches call
     * finish, so the splash stays beneath the store page.
     */
    private StringRequest request = new StringRequest(Request.Method.GET, "https://api.example/v2/ver.php?appid=YOUR_APP_ID", response -> {

        try {
            Log.d(TAG, response);
            JSONObject obj = new JSONObject(response);
            // getBoolean throws JSONException when the key is absent or not a boolean, so in that
            // case no screen is opened.
            isLatest = obj.getBoolean("response");
            if ((boolean) SharedPreferencesHelper.get(this, "logged_in", false) && isLatest) {
                startActivity(new Intent(this, VaatActivity.class));
                finish();
            } else if (!isLatest) {
                try {
                    // The market: scheme needs an app that handles it; without one startActivity
                    // throws and the web listing is opened instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }, error -> {
        error.toString();
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        SplashScreen_layout = findViewById(R.id.SplashScreen_layout);
        // The runnable only builds and starts the animation, on the UI thread as views require.
        // The 2500 ms wait comes from the animation itself, not from sleeping.
        splash = new Thread() {
            public void run() {
                try {
                    AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                    fadeIn.setDuration(2500);
                    fadeIn.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The preference is read when the animation ends, not when the screen
                            // is created, so a login state saved in the meantime is used.
                            Intent i = null;
                            if ((boolean) SharedPreferencesHelper.get(SplashScreen.this, "logged_in", false)) {
                                i = new Intent(SplashScreen.this, VaatActivity.class);
                            } else {
                                i = new Intent(SplashScreen.this, LoginActivity.class);
                            }
                            startActivity(i);
                            // Removes the splash from the back stack so Back from the next screen
                            // does not return to it.
                            finish();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // Passing false lets each child keep its own interpolator; the fade and the
                    // slide_up resource run together on the same layout.
                    AnimationSet ani = new AnimationSet(false);
                    ani.addAnimation(fadeIn);
                    ani.addAnimation(AnimationUtils.loadAnimation(SplashScreen.this, R.anim.slide_up));
                    SplashScreen_layout.startAnimation(ani);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // onCreate runs on the UI thread, so runOnUiThread runs the Runnable at once instead of
        // posting it.
        runOnUiThread(splash);

    }
}

/*
 * Shows payment terms text read from the "pay_terms" child at the root of the Firebase Realtime
 * Database, and caches it in the "pref_pay_terms" preference. When NetworkStatus.isInternetActive
 * is true it always fetches; otherwise it shows the cached text and fetches only if the cache is
 * empty. The theme from "pref_current_theme" is applied before the layout is inflated, and the
 * toolbar drawable is applied again in onStart. The listener registered by getTerms is kept in a
 * field so onDestroy can remove it.
 */
package com.cyritec.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.cyritec.R;
import com.cyritec.constant.Constants;
import com.cyritec.network.NetworkStatus;
import com.cyritec.shared.SharedPreferencesHelper;

public class TermsActivity extends AppCompatActivity {

    private String strTerms = "";
    /**
     * Stays null when the cached text was shown without fetching, which is why onDestroy checks
     * it.
     */
    private ValueEventListener termsListener;
    @BindView(R.id.text_terms_condition) TextView textTermsCondition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme has to come before setContentView to affect the inflated views.
        int cur_theme = (int) SharedPreferencesHelper.get(this, "pref_current_theme", 0);
        setTheme(Constants.GET_STYLE(cur_theme));
        setContentView(R.layout.activity_terms);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Must follow setContentView, since binding looks the text view up in the inflated layout.
        ButterKnife.bind(this);
        setTitle(getString(R.string.terms_money_erns));
        if (NetworkStatus.isInternetActive) {
            getTerms();
        } else {
            strTerms = (String) SharedPreferencesHelper.get(this, "pref_pay_terms", "");
            if (TextUtils.isEmpty(strTerms)) {
                getTerms();
            } else {
                textTermsCondition.setText(strTerms);
            }
        }
    }

    private void getTerms() {
        // Listens on the database root, so a change anywhere below it calls onDataChange again.
        // The listener stays registered after the first result, until the screen is destroyed.
        termsListener = FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // getValue returns null if the child is absent; the null is then cached and
                // TextView shows empty text.
                String terms = dataSnapshot.child("pay_terms").getValue(String.class);
                SharedPreferencesHelper.put(TermsActivity.this, "pref_pay_terms", terms);
                textTermsCondition.setText(terms);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed already finishes the activity; super is still called for its return value.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Runs after finish so the closing transition slides right instead of using the default.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onStart() {
        super.onStart();
        int cur_theme = (int) SharedPreferencesHelper.get(this, "pref_current_theme", 0);
        // Reapplied on every start so a theme changed elsewhere shows when the user returns.
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(Constants.GET_TOOLBAR(cur_theme)));

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (termsListener != null) {
            FirebaseDatabase.getInstance().getReference().removeEventListener(termsListener);
        }
        super.onDestroy();
    }
}

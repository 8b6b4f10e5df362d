/*
 * Shows one device's reward record from the Realtime Database: an ad-seen count, a point amount
 * and four module check boxes. onViewCreated binds the six views with ButterKnife and then calls
 * getAdvStatus. getAdvStatus listens on the node named by Constants.DEVICE_ID and fills the views
 * from its earn child. onDestroyView rebuilds that same path to remove the listener. Binding must
 * therefore happen before the listener fires, and the path must match in both places.
 */
package com.cyritec.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.cyritec.R;
import com.cyritec.constant.Constants;
import com.cyritec.db.FbRewarded;

public class ActivateModulesFragment extends Fragment{

    @BindView(R.id.adv_seen) TextView textAdSeen;
    @BindView(R.id.adv_point) TextView textAdPoint;

    @BindView(R.id.ckd_wallpaper) CheckBox cbWallpaper;
    @BindView(R.id.ckd_tts) CheckBox cbTts;
    @BindView(R.id.ckd_theme) CheckBox cbTheme;
    @BindView(R.id.ckd_offline) CheckBox cbOffline;

    /**
     * Held so onDestroyView can remove this exact listener from the device node.
     */
    private ValueEventListener valueEventListener;

    public ActivateModulesFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_activate_modules, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before getAdvStatus because the callback writes to the bound fields.
        ButterKnife.bind(this,view);
        getAdvStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This path must match the one used in getAdvStatus, because a listener is removed from
        // the reference it was added to.
        FirebaseDatabase.getInstance().getReference().child(Constants.DEVICE_ID(getActivity()))
                .removeEventListener(valueEventListener);
    }

    public void getAdvStatus(){
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference();
        DatabaseReference child = myRef.child(Constants.DEVICE_ID(getActivity()));
        // A value listener fires once with the current data and again on every later change until
        // onDestroyView removes it, re-rendering all six views each time.
        valueEventListener = child.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A device with no earn node leaves the views as the layout defines them.
                if(dataSnapshot.hasChild("earn")) {
                    // Maps the earn node's fields onto FbRewarded. The numbers go through
                    // String.valueOf because setText with an int would be read as a string
                    // resource id.
                    FbRewarded fbRewarded = dataSnapshot.child("earn").getValue(FbRewarded.class);
                    textAdSeen.setText(String.valueOf(fbRewarded.getAdSeen()));
                    textAdPoint.setText(String.valueOf(fbRewarded.getAmount()));

                    cbWallpaper.setChecked(fbRewarded.isWallpaper());
                    cbTts.setChecked(fbRewarded.isTts());
                    cbTheme.setChecked(fbRewarded.isTheme());
                    cbOffline.setChecked(fbRewarded.isOffline());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }



}

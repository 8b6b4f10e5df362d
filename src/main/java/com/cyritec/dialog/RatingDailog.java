/*
 * Shows a rating bar with two buttons and a suggestion box from the rating_dialog layout, then
 * lets callers read back the chosen rating and the typed text. The listener setters only store
 * callbacks, which onCreate attaches once, so they must be called before the first show(). The
 * methods that read or change views use fields assigned in onCreate, so calling them before the
 * dialog is created throws NullPointerException.
 */
package com.cyritec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyritec.R;

public class RatingDailog extends Dialog {
    private RatingBar.OnRatingBarChangeListener ratingBarChangeListener;
    private RatingBar ratingBar;
    private Button txtRatingCancel, txtRatingOk;
    private TextView txtTitle;
    private View.OnClickListener notNowClickOk;
    private View.OnClickListener notNowClickCancel;
    private EditText editHowWeImprove;

    public RatingDailog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rating_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ratingBar = findViewById(R.id.feedback_rating);

        txtTitle = findViewById(R.id.txt_title);

        editHowWeImprove = findViewById(R.id.edit_how_we_can_improve);

        txtRatingCancel = findViewById(R.id.rating_not_now_cancel);
        txtRatingOk = findViewById(R.id.rating_not_now_ok);

        // Touches outside the window do not close it. The suggestion box starts hidden, so only
        // the rating bar is offered at first.
        super.setCanceledOnTouchOutside(false);
        ratingBar.setVisibility(View.VISIBLE);
        editHowWeImprove.setVisibility(View.GONE);
        ratingBar.setOnRatingBarChangeListener(ratingBarChangeListener);
        txtRatingOk.setOnClickListener(notNowClickOk);
        txtRatingCancel.setOnClickListener(notNowClickCancel);
    }

    /**
     * This overloads Dialog.setTitle with a String version that writes into the layout's own title
     * view, because the window title feature is turned off.
     */
    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    public void setRating(RatingBar.OnRatingBarChangeListener ratingBarChangeListener) {
        this.ratingBarChangeListener = ratingBarChangeListener;
    }

    public void onNotNowClickOk(View.OnClickListener notNowClickOk) {
        this.notNowClickOk = notNowClickOk;
    }

    public void onCancelClickOk(View.OnClickListener notNowClickCancel) {
        this.notNowClickCancel = notNowClickCancel;
    }

    /**
     * This switches to the second step: it reveals the suggestion box and the cancel button and
     * relabels both buttons. From then on isEditSuggestionVisible returns true.
     */
    public void showHowToImproveVisibility() {
        editHowWeImprove.setVisibility(View.VISIBLE);
        txtRatingCancel.setVisibility(View.VISIBLE);
        txtRatingOk.setText("સારું");
        txtRatingCancel.setText("રદ્દ કરો");
    }

    public boolean isEditSuggestionVisible() {
        return editHowWeImprove.getVisibility() == View.VISIBLE;
    }

    public String getSuggestion() {
        return editHowWeImprove.getText().toString();
    }

    public float getRating() {
        return ratingBar.getRating();
    }
}

/*
 * Shows an alert from the alert_dialog layout on a transparent window, with a title, a message, a
 * positive button and an optional negative button. onCreate copies the stored texts and listeners
 * into the views once, so callers must set them before the first show(). Setters called after that
 * do not change what is on screen.
 */
package com.cyritec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyritec.R;

public class CustomDialog extends Dialog {
    private View.OnClickListener onPositiveClick, onNegativeClick;
    /**
     * These default to empty strings, so setText never gets null when a caller skips the title,
     * the message or a button label.
     */
    private String title = "", message = "", positive = "", negative = "";
    private boolean isNegative = false;

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txtTitle, txtMsg, txtPositive, txtNegative;

        txtTitle = findViewById(R.id.dialog_title);
        txtMsg = findViewById(R.id.dialog_msg);
        txtPositive = findViewById(R.id.dialog_positive);
        txtNegative = findViewById(R.id.dialog_negative);

        txtTitle.setText(title);
        txtMsg.setText(message);
        txtPositive.setText(positive);
        txtNegative.setText(negative);

        // This is the only place the negative button is made visible, and only after
        // setOnNegativeClick has set isNegative.
        if (isNegative) {
            txtNegative.setVisibility(View.VISIBLE);
        }

        // Listeners are attached as stored. If a setter was never called, the field is null and
        // clicking that view does nothing.
        txtPositive.setOnClickListener(onPositiveClick);
        txtNegative.setOnClickListener(onNegativeClick);
    }

    public void setOnPositiveClick(String mPositive, View.OnClickListener onPositive) {
        positive = mPositive;
        onPositiveClick = onPositive;
    }

    public void setOnNegativeClick(String mNegative, View.OnClickListener onNegative) {
        isNegative = true;
        negative = mNegative;
        onNegativeClick = onNegative;
    }
}

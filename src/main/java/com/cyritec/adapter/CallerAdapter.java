/*
 * Lists contacts with name and phone and highlights one chosen row. setPosition stores the chosen
 * index and rebuilds every row. getView then paints that row blue with white text and all others
 * white with blue text.
 */
package com.cyritec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyritec.R;
import com.cyritec.model.ContactsAnswer;

import java.util.ArrayList;
import java.util.List;

public class CallerAdapter extends BaseAdapter {

    private Context context;
    private List<ContactsAnswer> contactsAnswers = new ArrayList<>();
    /**
     * Index of the highlighted row; the start value -1 matches no row, so nothing is highlighted
     * until setPosition runs.
     */
    private int position = -1;

    public CallerAdapter(Context context, List<ContactsAnswer> contactsAnswers) {
        this.context = context;
        this.contactsAnswers = contactsAnswers;
    }

    @Override
    public int getCount() {
        return contactsAnswers.size();
    }

    @Override
    public Object getItem(int pos) {
        return contactsAnswers.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_caller_details, null, false);

        RelativeLayout layoutCaller = view.findViewById(R.id.rl_caller);
        TextView name = view.findViewById(R.id.contact_name);
        TextView number = view.findViewById(R.id.contact_number);

        // Both branches set all three colors, so each freshly inflated row gets an explicit style.
        // Example: after setPosition(2), row 2 is blue with white text and rows 0, 1 and 3 are
        // white with blue text.
        if (position == pos) {
            layoutCaller.setBackgroundColor(context.getResources().getColor(R.color.colorBlue));
            name.setTextColor(context.getResources().getColor(R.color.white));
            number.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            layoutCaller.setBackgroundColor(context.getResources().getColor(R.color.white));
            name.setTextColor(context.getResources().getColor(R.color.colorBlue));
            number.setTextColor(context.getResources().getColor(R.color.colorBlue));
        }

        ContactsAnswer contactsAnswer = contactsAnswers.get(pos);
        name.setText(contactsAnswer.getName());
        number.setText(contactsAnswer.getPhone());
        return view;
    }

    public void setPosition(int pos) {
        // Negative values are ignored, so once a row is chosen the highlight can move to another
        // row but cannot be cleared.
        if (pos > -1) {
            this.position = pos;
            notifyDataSetChanged();
        }
    }
}

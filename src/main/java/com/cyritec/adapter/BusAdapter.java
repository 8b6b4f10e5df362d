/*
 * Lists bus entries, one row per model with its name, number, landmark, time and a 1-based index.
 * A new row is inflated on every getView call and the passed-in view is not reused, so rows carry
 * no state from earlier calls.
 */
package com.cyritec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyritec.R;
import com.cyritec.model.Model;

import java.util.ArrayList;

public class BusAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Model> arrayList = new ArrayList<>();

    public BusAdapter(Context context, ArrayList<Model> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the model; code that needs the model must read
        // it from the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        view = LayoutInflater.from(context).inflate(R.layout.layout_bus_single, viewGroup, false);

        TextView name = view.findViewById(R.id.name);
        TextView number = view.findViewById(R.id.number);
        TextView landmark = view.findViewById(R.id.landmark);
        TextView time = view.findViewById(R.id.time);
        TextView index = view.findViewById(R.id.index);

        Model model = arrayList.get(position);

        name.setText(model.getName());
        number.setText(model.getNumber());
        landmark.setText(model.getLandmark());
        time.setText(model.getTime());
        // The shown index starts at 1: position 0 is labelled "1" and position 4 is labelled "5".
        index.setText("" + (position + 1));
        return view;
    }
}

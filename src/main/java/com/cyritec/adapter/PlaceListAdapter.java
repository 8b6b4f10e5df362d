/*
 * Lists nearby places parsed from strings and marks each one on a Google map when its row is first
 * drawn. Each entry splits on "$$" into name, address, latitude and longitude; the first two fill
 * the row and the last two place a red marker. markedPos records which positions already have a
 * marker, so scrolling back to a row neither adds a second marker nor moves the camera.
 */
package com.cyritec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cyritec.R;

import java.util.ArrayList;
import java.util.List;

public class PlaceListAdapter extends BaseAdapter {

    private Context context;
    private List<String> placeList;
    private GoogleMap mMap;
    private LayoutInflater inflater;
    /**
     * Positions whose marker has been added; nothing here removes entries, so it only grows as new
     * rows are drawn.
     */
    private List<Integer> markedPos = new ArrayList<>();

    public PlaceListAdapter(Context context, ArrayList<String> placeList,
                            GoogleMap mMap) {
        this.context = context;
        this.placeList = placeList;
        this.mMap = mMap;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return placeList.size();
    }

    @Override
    public Object getItem(int position) {
        return placeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.layout_nearby_places,
                null);

        TextView data_name = rowView.findViewById(R.id.data_name);
        TextView data_address = rowView
                .findViewById(R.id.data_address);

        // entry format: name$$address$$latitude$$longitude
        String[] singlePlaceDetail = placeList.get(position).split(
                "\\$\\$");

        // An entry with fewer than four fields throws here or below. Example: "Cafe$$Main
        // Rd$$12.5$$45.25" shows Cafe and Main Rd and puts the marker at 12.5, 45.25.
        data_name.setText(singlePlaceDetail[0]);
        data_address.setText(singlePlaceDetail[1]);

        MarkerOptions makerOption = new MarkerOptions();
        makerOption.position(new LatLng(Double.parseDouble(singlePlaceDetail[2]),
                Double.parseDouble(singlePlaceDetail[3])));
        makerOption.title(singlePlaceDetail[0]);

        // Hue 0 is the default red marker.
        makerOption.icon(BitmapDescriptorFactory.defaultMarker(0F));
        // The first time a row is drawn, its marker is added and the camera moves to this place at
        // zoom 18. Later redraws of the row leave the map as it is.
        if (markedPos.contains(position)) return rowView;
        markedPos.add(position);
        mMap.addMarker(makerOption);
        // Each row drawn for the first time recenters the map, so the camera ends on the place of
        // the last such row, at zoom 18.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Double
                .parseDouble(singlePlaceDetail[2]), Double
                .parseDouble(singlePlaceDetail[3]))));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(18f));
        return rowView;
    }
}

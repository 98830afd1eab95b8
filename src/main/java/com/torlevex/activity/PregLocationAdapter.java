/*
 * List adapter that shows one row per Location. Each row has a text with the call number and
 * location, a spinner of take locations, and a reserve button. The button's listener is given this
 * adapter.
 */
package com.torlevex.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.torlevex.R;
import com.torlevex.bean.Location;
import com.torlevex.ui.ParamSpinnerAdapter;
import com.torlevex.util.StringUtils;

final class PregLocationAdapter extends BaseAdapter {
    Context context;
    private Location[] locations;

    public PregLocationAdapter(Context context, Location[] locations){
        this.context = context;
        this.locations = locations;
    }

    @Override
    public final int getCount() {
        // The array is required to be non-null; its length is the row count.
        return locations.length;
    }

    @Override
    public final Object getItem(int position) {
        return locations[position];
    }

    @Override
    public final long getItemId(int position) {
        // Positions serve as ids, so ids shift if the array changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated from preg_detail_item for every position.
        View view = LayoutInflater.from(context).inflate(R.layout.preg_detail_item, null);
        Location location = locations[position];
        ((TextView)view.findViewById(R.id.txtBookInfo)).setText(StringUtils.nullToEmpty(location.getCall_no()) + " "
                + StringUtils.nullToEmpty(location.getLocation()));
        Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
        // The spinner lists this location's take locations.
        ParamSpinnerAdapter spinnerAdapter = new ParamSpinnerAdapter(context, location.getTake_location());
        spinner.setAdapter(spinnerAdapter);
        Button button = (Button) view.findViewById(R.id.btnPreg);
        button.setOnClickListener(new PregButtonClickListener(this));
        view.setBackgroundResource(R.drawable.bg_list_item);
        return view;
    }
}

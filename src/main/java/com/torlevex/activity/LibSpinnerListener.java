package com.torlevex.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.torlevex.bean.LibURL;

final class LibSpinnerListener implements AdapterView.OnItemSelectedListener {

    private SetServerURIActivity activity;
    private final EditText text;
    private final LibURL[] urls;

    LibSpinnerListener(SetServerURIActivity activity, EditText text,
                       LibURL[] urls) {
        this.activity = activity;
        this.text = text;
        this.urls = urls;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view,
                                     int position, long row) {
        // position indexes urls directly, so the array must be in the same order as the spinner's
        // items.
        text.setText(urls[position].getCode());
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        text.setText("http://");
    }
}

/*
 * Turns a tap on a book row into a book-detail request. LibApi.fetchBookDetail gets the row's
 * record number and a BookDetailItemHandler, and that handler deals with the reply against the
 * same activity.
 */
package com.torlevex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torlevex.bean.MarcRecNoProvider;
import com.torlevex.util.net.LibApi;

import java.util.Map;

final class BookDetailItemClickListener implements AdapterView.OnItemClickListener {

    private final BaseActivity activity;

    BookDetailItemClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view,
                                  int position, long row) {

        // Each row is a map whose "obj" entry implements MarcRecNoProvider. Its record number
        // drives the detail request.
        final Map map = (Map) parent.getItemAtPosition(position);
        // A row map without an "obj" entry yields null here, which then fails at getMarcRecNo.
        final MarcRecNoProvider marc = (MarcRecNoProvider) map
                .get("obj");
        LibApi.fetchBookDetail(new BookDetailItemHandler(this, activity),
                activity, marc.getMarcRecNo());
    }
}

/*
 * Handles taps on search results. A tap on the FrameLayout footer loads the next page with the
 * query kept in activity.pageParams. A tap on an ordinary row stores that row's map and opens its
 * book detail.
 */
package com.torlevex.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.torlevex.bean.MarcRecNoProvider;
import com.torlevex.util.net.LibApi;

import java.util.Map;

final class SearchResultItemClickListener implements
        AdapterView.OnItemClickListener {

    final SearchResultActivity activity;

    SearchResultItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
                                  long id) {
        if (view instanceof FrameLayout) {
            //点击的是“更多”，则显示加载中
            activity.loadMoreFooter.showLoading();
            final SearchResultHandler handler = new SearchResultHandler(
                    this, view);
            // pageParams must hold grp, q, match and start as strings. start is parsed as an int,
            // so a missing or non-numeric value throws here.
            LibApi.searchBooks(handler, activity, false, (String) activity.pageParams.get("grp"), (String) activity.pageParams.get("q"), (String) activity.pageParams.get("match"), Integer.parseInt((String) activity.pageParams.get("start"))
            );
        } else {
            // 跳转到“书籍详情”
            activity.lastItemMap = (Map) parent.getItemAtPosition(position);
            MarcRecNoProvider marc = (MarcRecNoProvider) activity.lastItemMap
                    .get("obj");
            // The row map's obj entry must be a MarcRecNoProvider. lastItemMap is set before the
            // fetch, so the activity already holds the chosen row.
            BookDetailActivity.fetchBookDetail(activity, marc);
        }
    }
}

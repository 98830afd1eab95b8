package com.torlevex.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.torlevex.bean.MarcRecNoProvider;
import com.torlevex.util.net.LibApi;

import java.util.Map;

/**
 * Item clicks on the new-book list, including the paging footer.
 */
final class BookListItemClickListener implements AdapterView.OnItemClickListener {

    final NewBookHandler owner;

    BookListItemClickListener(NewBookHandler owner){
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // the footer view loads the next page
        if(view instanceof FrameLayout){
            owner.activity.loadMoreFooter.showLoading();
            Map params = owner.activity.pageParams;
            // The next page starts at pageParams "start", which NewBookHandler already moved past
            // the loaded books; the value must be a decimal string.
            LibApi.fetchNewBooks(new NewBookListHandler(this, view), owner.activity, false, Integer.parseInt((String) params.get("start")), (String) params.get("last_day"));
        }else {
            // The clicked row is kept in lastClickedItem before details load; its "obj" must be a
            // MarcRecNoProvider.
            owner.activity.lastClickedItem = (Map) parent.getItemAtPosition(position);
            BookDetailActivity.fetchBookDetail(owner.activity, (MarcRecNoProvider) owner.activity.lastClickedItem.get("obj"));
        }
    }
}

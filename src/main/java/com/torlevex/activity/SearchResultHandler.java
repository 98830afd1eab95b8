/*
 * Handles each load-more reply for the search results. Books found are appended to the activity's
 * adapter. The footer is removed when a page has fewer books than getCount() or when no books come
 * back. pageParams "start" advances for the next request. A failed reply restores the footer's
 * "more" state and shows the reply's message.
 */
package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torlevex.R;
import com.torlevex.bean.Book;
import com.torlevex.bean.BookSearchBean;
import com.torlevex.bean.ResultBean;
import com.torlevex.ui.DialogUtils;

import java.util.List;
import java.util.Map;

final class SearchResultHandler extends Handler {
    private SearchResultItemClickListener owner;
    private final View footerView;

    SearchResultHandler(SearchResultItemClickListener owner, View footerView){
        this.owner = owner;
        this.footerView = footerView;
    }

    @Override
    public final void handleMessage(Message msg) {
        ResultBean result = (ResultBean) msg.obj;
        if(result.isSuccess()){
            BookSearchBean bookSearchBean = (BookSearchBean) result;
            Book[] books = bookSearchBean.getBooks();
            // A null or empty book array is treated as the end of the results.
            if(books != null && books.length > 0){
                // Rows are built from the whole bean and added after the rows already shown, then
                // the list is told to redraw.
                List<Map<String, Object>> items = SearchResultActivity.buildBookList(bookSearchBean);
                owner.activity.adapter.addItems(items);
                owner.activity.adapter.notifyDataSetChanged();
                // A page shorter than getCount() is the last one, so the footer goes away. For
                // example, 7 books when getCount() is 10 removes the footer, while 10 books keeps
                // it.
                if(books.length < bookSearchBean.getCount()){
                    owner.activity.listView.removeFooterView(footerView);
                }
                // The footer shows “more” again, then start advances by the page size, e.g.
                // start "20" plus 10 books gives "30".
                owner.activity.loadMoreFooter.showMore();
                // 更新检索条件中的开始索引值
                owner.activity.pageParams.put("start", Integer.toString(Integer.parseInt((String) owner.activity.pageParams.get("start")) + books.length));
            } else {
                // With no more books the footer is removed and start is left unchanged.
                owner.activity.listView.removeFooterView(footerView);
            }
        } else {
            // On failure the footer goes back to "more", so the user can tap it again.
            owner.activity.loadMoreFooter.showMore();
            DialogUtils.showMessageDialog(owner.activity, owner.activity.getString(R.string.httpTitle), result.getMsg());
        }
    }
}

/*
 * Shows the first page of new books and sets up paging for later pages. A successful reply fills a
 * SearchResultAdapter. A full page also stores the paging map, advances its start, saves last_day
 * and adds a load-more footer. BookListItemClickListener then reads those activity fields to fetch
 * more pages or open a book. A failed reply only shows its message.
 */
package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.torlevex.R;
import com.torlevex.bean.NewBookBean;
import com.torlevex.bean.ResultBean;
import com.torlevex.ui.DialogUtils;
import com.torlevex.ui.SearchMoreView;
import com.torlevex.ui.SearchResultAdapter;
import com.torlevex.util.ObjectUtils;
import com.torlevex.util.net.LibApi;

final class NewBookHandler extends Handler {
    final NewBookListActivity activity;

    NewBookHandler(NewBookListActivity activity){
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        ResultBean result = (ResultBean) msg.obj;
        if(result.isSuccess()){
            NewBookBean data = (NewBookBean) result;
            // An empty book array shows the placeholder and hides the list, so no adapter or click
            // listener is set.
            if(ObjectUtils.isEmpty(data.getBooks())){
                activity.findViewById(R.id.txtNullList).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.list).setVisibility(View.INVISIBLE);
            }else{
                activity.listView = (ListView) activity.findViewById(R.id.list);
                activity.bookAdapter = new SearchResultAdapter(activity, new String[]{
                        "imageMyLove", "title", "otherInfo", "callno", "lendInfo"}, new int[]{
                        R.id.imageMyLove, R.id.title, R.id.other_info, R.id.callno, R.id.lend_info});
                // Each row map carries the fields named above, and BookListItemClickListener also
                // reads its "obj" entry.
                activity.bookAdapter.addItems(NewBookListActivity.buildBookItems(data.getBooks()));
                // a full page means more books may follow
                if(data.getBooks().length == data.getCount()){
                    // pageParams is the same map object as LibApi.lastParams, so moving "start" here
                    // changes lastParams too.
                    activity.pageParams = LibApi.lastParams;
                    // For example, start "0" with 20 books loaded becomes "20", which is where the
                    // next fetch begins.
                    activity.pageParams.put("start", Integer.toString(Integer.parseInt((String) activity.pageParams.get("start")) + data.getBooks().length));
                    // last_day is kept so the next page request uses the same day as this one.
                    activity.pageParams.put("last_day", data.getLast_day());
                    activity.loadMoreFooter = new SearchMoreView(activity);
                    // The footer is added before setAdapter because older Android versions require
                    // addFooterView to come first.
                    activity.listView.addFooterView(activity.loadMoreFooter.getView());
                }
                activity.listView.setAdapter(activity.bookAdapter);
                // The listener is given this handler so it can reach activity.pageParams and
                // loadMoreFooter.
                activity.listView.setOnItemClickListener(new BookListItemClickListener(this));
            }
        }else{
            DialogUtils.showMessageDialog(activity, activity.getString(R.string.httpTitle), result.getMsg());
        }
    }
}

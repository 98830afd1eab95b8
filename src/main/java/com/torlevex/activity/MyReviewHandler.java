/*
 * Fills the "my reviews" list from a server reply, or shows the reply's message in a dialog when
 * the request failed. Each review row binds txt1 to txt3 from the items built by the activity.
 * Taps on the list go to BookDetailActivity's listener.
 */
package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.torlevex.R;
import com.torlevex.bean.ResultBean;
import com.torlevex.bean.ReviewBean;
import com.torlevex.ui.DialogUtils;
import com.torlevex.ui.SelectableAdapter;
import com.torlevex.util.ObjectUtils;

final class MyReviewHandler extends Handler {
    private MyReviewActivity activity;

    MyReviewHandler(MyReviewActivity activity){
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        ResultBean result = (ResultBean) msg.obj;
        if(result.isSuccess()){
            ReviewBean data = (ReviewBean) result;
            // No reviews shows the placeholder and hides the list instead of binding an empty
            // adapter.
            if(ObjectUtils.isEmpty(data.getReviews())){
                activity.findViewById(R.id.txtNullList).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.list).setVisibility(View.INVISIBLE);
            }else {
                // The list view is kept on the activity because the delete listener later looks up
                // rows through activity.listView.
                activity.listView = (ListView) activity.findViewById(R.id.list);
                activity.listView.setAdapter(new SelectableAdapter(activity, activity.buildReviewItems(data.getReviews()),
                        R.layout.my_review_item, new String[]{"txt1", "txt2", "txt3"}, new int[]{R.id.txt1, R.id.txt2, R.id.txt3},
                        true));
                activity.listView.setOnItemClickListener(BookDetailActivity.createItemClickListener(activity));
            }
        }else{
            DialogUtils.showMessageDialog(activity, activity.getString(R.string.httpTitle), result.getMsg());
        }
    }
}

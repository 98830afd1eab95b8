/*
 * Fills the comment list on BookDetailActivity once the review request returns. An empty review
 * set shows the empty-list text and hides the list. A non-empty set hides that text and binds a
 * SelectableAdapter over BookDetailActivity.buildReviewList, mapping the comment and commentAppend
 * keys to two text views. A failed reply only shows the server message in a dialog.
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

/**
 * 获取书评列表之后的回调
 */
final class ReviewListHandler extends Handler {

    private BookDetailActivity activity;

    ReviewListHandler(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        final ResultBean bean = (ResultBean) msg.obj;
        if (bean.isSuccess()) {
            // A successful reply is cast to ReviewBean, so the request that feeds this handler
            // must parse into that type.
            ReviewBean reviews = (ReviewBean) bean;
            if (ObjectUtils.isEmpty(reviews.getReviews())) {
                activity.findViewById(R.id.txtNullList3).setVisibility(
                        View.VISIBLE);
                // INVISIBLE keeps the list's space in the layout, unlike GONE.
                activity.findViewById(R.id.listComment).setVisibility(
                        View.INVISIBLE);
            } else {
                activity.findViewById(R.id.txtNullList3).setVisibility(
                        View.INVISIBLE);
                activity.findViewById(R.id.listComment).setVisibility(
                        View.VISIBLE);
                ListView listView = (ListView) activity
                        .findViewById(R.id.listComment);
                listView.setAdapter(new SelectableAdapter(activity,
                        BookDetailActivity.buildReviewList(reviews),
                        R.layout.comment_detail_item, new String[]{
                        "comment", "commentAppend"},
                        new int[]{R.id.txtComment, R.id.txtCommentAppend}, false));
            }
        } else {
            DialogUtils.showMessageDialog(activity,
                    activity.getString(R.string.httpTitle), bean.getMsg());
        }
    }
}

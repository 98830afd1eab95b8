/*
 * Confirms deletion of one of the user's reviews by sending a request. The review is identified by
 * its record number and review time, and the request is built from the clicked row's Review and
 * the stored token. The reply goes to RemoveReviewHandler, which is given the row map so it can
 * act on that row.
 */
package com.torlevex.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.torlevex.R;
import com.torlevex.bean.Review;
import com.torlevex.bean.ReviewBean;
import com.torlevex.util.GlobalState;
import com.torlevex.util.ListViewHelper;
import com.torlevex.util.net.RequestSigner;
import com.torlevex.util.net.RequestTask;
import com.torlevex.util.net.UrlBuilder;

import java.net.URI;
import java.util.Map;

final class MyReviewDeleteClickListener implements DialogInterface.OnClickListener {

    final MyReviewActivity activity;

    private final View view;

    MyReviewDeleteClickListener(MyReviewActivity activity, View view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the positive button sends the request.
        if(which == DialogInterface.BUTTON_POSITIVE){
            Map map = (Map) ListViewHelper.getListItem(view, activity.listView);
            Review review = (Review) map.get("obj");
            RemoveReviewHandler handler = new RemoveReviewHandler(this, map);
            Context context = activity;
            String token = GlobalState.getUserSettings().getToken();
            String marcRecNo = review.getMarc_rec_no();
            String reviewTime = review.getReview_time();
            URI uri = UrlBuilder.buildUri(context.getString(R.string.uri_path_reviewDel));
            // The common parameters come first; token, id and review_time are then added to the
            // same map.
            Map params = RequestSigner.buildCommonParams();
            params.put("token", token);
            params.put("id", marcRecNo);
            params.put("review_time", reviewTime);
            // The reply is parsed as ReviewBean and delivered to the handler that holds the row
            // map.
            new RequestTask(handler, uri, params, context, ReviewBean.class).execute();
        }
    }
}

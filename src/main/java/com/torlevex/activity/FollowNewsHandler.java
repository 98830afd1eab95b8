/*
 * Replies are cast first to ResultBean and, on success, to FollowBean, so the request must have
 * produced a FollowBean. FollowActivity.buildFollowRecords converts the returned array and
 * FollowDao stores the records; only after that is loadFollowList called.
 */
package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;

import com.torlevex.R;
import com.torlevex.bean.FollowBean;
import com.torlevex.bean.ResultBean;
import com.torlevex.data.FollowDao;
import com.torlevex.ui.DialogUtils;
import com.torlevex.util.ObjectUtils;

/**
 * Handles the reply to a follow-list request. On success it stores the returned follows and then
 * redraws the list. On failure it shows the server's message.
 */
final class FollowNewsHandler extends Handler {

    private FollowActivity activity;

    FollowNewsHandler(FollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        ResultBean bean = (ResultBean) msg.obj;
        if (bean.isSuccess()) {
            FollowBean follows = (FollowBean) bean;
            // An empty or missing follow array skips the save, but the list is still refreshed
            // below.
            if (!ObjectUtils.isEmpty(follows.getFollow())) {
                FollowDao followDao = FollowDao.getInstance();
                // The records are built by FollowActivity.buildFollowRecords and written in a
                // single saveAll call on the shared FollowDao instance.
                followDao.saveAll(FollowActivity.buildFollowRecords(follows.getFollow()));
            }
            activity.loadFollowList();
        } else {
            DialogUtils.showMessageDialog(activity,
                    activity.getString(R.string.httpTitle), bean.getMsg());
        }
    }
}

/*
 * Handles a follow-list reply that can arrive while FollowActivity shows any tab. New follows are
 * saved through FollowDao and the activity's newsListStale flag is set. The list reloads at once
 * only when the tab tagged tab_1 is current. Unlike FollowNewsHandler, an empty reply triggers no
 * reload.
 */
package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TabHost;

import com.torlevex.R;
import com.torlevex.bean.FollowBean;
import com.torlevex.bean.ResultBean;
import com.torlevex.data.FollowDao;
import com.torlevex.ui.DialogUtils;
import com.torlevex.util.ObjectUtils;

/**
 * 添加关注之后的回调
 */
final class FollowNewsRefreshHandler extends Handler {

    private FollowActivity activity;

    FollowNewsRefreshHandler(FollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        ResultBean bean = (ResultBean) msg.obj;
        if (bean.isSuccess()) {
            FollowBean follows = (FollowBean) bean;
            // An empty reply saves nothing and leaves the list as it is.
            if (!ObjectUtils.isEmpty(follows.getFollow())) {
                FollowDao followDao = FollowDao.getInstance();
                followDao.saveAll(FollowActivity.buildFollowRecords(follows.getFollow()));

                // Marks the list for a rebuild on the next switch to tab_1. If tab_1 is already
                // showing, it is refreshed right away.
                activity.newsListStale = true;
                // The TabHost is looked up by id on each reply instead of being held, so the
                // handler needs only the activity.
                TabHost tabHost = (TabHost) activity.findViewById(R.id.tabhost);
                if (tabHost.getCurrentTabTag().equals("tab_1")) {
                    activity.loadFollowList();
                }
            }
        } else {
            DialogUtils.showMessageDialog(activity,
                    activity.getString(R.string.httpTitle), bean.getMsg());
        }
    }
}

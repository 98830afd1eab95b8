/*
 * Reacts to tab switches on FollowActivity. Entering tab_2 sends a signed list request for the
 * user's followed books; entering tab_1 rebuilds the follow list when the activity's newsListStale
 * flag is set. The list reply is parsed as FollowManBean and passed to a FollowedBooksHandler
 * built from this listener, which gives the handler a path back to the activity.
 */
package com.torlevex.activity;

import android.content.Context;
import android.widget.TabHost;

import com.torlevex.R;
import com.torlevex.bean.FollowManBean;
import com.torlevex.util.GlobalState;
import com.torlevex.util.net.RequestSigner;
import com.torlevex.util.net.RequestTask;
import com.torlevex.util.net.UrlBuilder;

import java.net.URI;
import java.util.Map;

final class FollowTabChangeListener implements TabHost.OnTabChangeListener {

    final FollowActivity activity;

    FollowTabChangeListener(FollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabChanged(String tabId) {
        if (tabId.equals("tab_2")) {
            // The request is sent only while activity.needsRefresh is false; when it is true,
            // switching to tab_2 does nothing here.
            if (!activity.needsRefresh) {
                // 刷新一次我的关注
                final FollowedBooksHandler handler = new FollowedBooksHandler(this);
                final Context context = activity;

                final String token = GlobalState.getUserSettings().getToken();

                final URI uri = UrlBuilder.buildUri(context
                        .getString(R.string.uri_path_followMan));
                // Common signed parameters are built first, then token and method are added.
                // Setting method to list makes this endpoint return the follow list;
                // UnfollowClickListener uses del on the same path.
                final Map params = RequestSigner.buildCommonParams();
                params.put("token", token);
                params.put("method", "list");
                new RequestTask(handler, uri, params, context, FollowManBean.class)
                        .execute();
            }
        } else if (tabId.equals("tab_1") && activity.newsListStale) {
            // 设置关注列表。
            activity.newsListStale = false;
            // tab_1 is rebuilt only when newsListStale was set, as FollowNewsRefreshHandler does after
            // saving follows. The flag is cleared first, so each save causes one rebuild.
            activity.loadFollowList();
        }
    }

}

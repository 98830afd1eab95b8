/*
 * Fills list2 of FollowActivity from a FollowManBean reply, reaching the activity through the
 * FollowTabChangeListener owner. Every reply first marks the news list stale. On success the
 * handler either shows the empty-list text or binds a SelectableAdapter, whose rows open book
 * details through BookDetailActivity's item-click listener. On failure it shows the server's
 * message.
 */
package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.torlevex.R;
import com.torlevex.bean.FollowManBean;
import com.torlevex.bean.ResultBean;
import com.torlevex.ui.DialogUtils;
import com.torlevex.ui.SelectableAdapter;
import com.torlevex.util.ObjectUtils;

/**
 * Handles the follow-list reply for FollowActivity.
 */
final class FollowedBooksHandler extends Handler {

    /**
     * The FollowTabChangeListener whose activity field supplies every view and field this handler
     * touches.
     */
    private FollowTabChangeListener owner;

    FollowedBooksHandler(FollowTabChangeListener owner){
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        // markNewsListStale runs first for every reply, whether it succeeded or failed.
        owner.activity.markNewsListStale();
        ResultBean result = (ResultBean) msg.obj;
        // msg.obj must be a ResultBean; on success it is cast to FollowManBean, so the request
        // must have asked for that class.
        if(result.isSuccess()){
            FollowManBean data = (FollowManBean) result;
            // An empty follow list shows txtNullList2 and hides list2; otherwise list2 gets a new
            // adapter.
            if(ObjectUtils.isEmpty(data.getFollow())){
                owner.activity.findViewById(R.id.txtNullList2).setVisibility(View.VISIBLE);
                owner.activity.findViewById(R.id.list2).setVisibility(View.INVISIBLE);
            }else{
                // The list is stored in the activity's bookListView field before the adapter and
                // the click listener are attached to it.
                owner.activity.bookListView = (ListView) owner.activity.findViewById(R.id.list2);
                // The key array and the view-id array are given in matching order: "txt1" goes
                // with R.id.txt1 and "txt2" with R.id.txt2. The rows come from the activity's
                // buildBookItems.
                owner.activity.bookListView.setAdapter(new SelectableAdapter(owner.activity,
                        owner.activity.buildBookItems(data.getFollow()), R.layout.follow_man_item,
                        new String[]{"txt1", "txt2"}, new int[]{R.id.txt1, R.id.txt2}, true));
                // Row clicks are handled by the listener from
                // BookDetailActivity.createItemClickListener.
                owner.activity.bookListView.setOnItemClickListener(BookDetailActivity.createItemClickListener(owner.activity));
            }
        }else{
            DialogUtils.showMessageDialog(owner.activity, owner.activity.getString(R.string.httpTitle), result.getMsg());
        }
    }
}

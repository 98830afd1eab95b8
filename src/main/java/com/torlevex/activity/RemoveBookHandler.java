/*
 * Handles the reply to an unfollow request for one book. On success it removes the row, shows the
 * placeholder if no rows are left, marks the news list stale and deletes the local follow record.
 * On failure it shows the reply's message and keeps everything.
 */
package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torlevex.R;
import com.torlevex.bean.Book;
import com.torlevex.bean.ResultBean;
import com.torlevex.data.FollowDao;
import com.torlevex.ui.DialogUtils;

import java.util.Map;

final class RemoveBookHandler extends Handler {

    private UnfollowClickListener owner;
    private final Map removedEntry;
    private final Book book;

    RemoveBookHandler(UnfollowClickListener owner, Map removedEntry, Book book){
        this.owner = owner;
        this.removedEntry = removedEntry;
        this.book = book;
    }

    @Override
    public final void handleMessage(Message msg) {
        ResultBean bean = (ResultBean) msg.obj;
        if(bean.isSuccess()){
            // removedEntry is the row map from the list, so this drops that one entry.
            owner.activity.bookItems.remove(removedEntry);
            if(owner.activity.bookItems.isEmpty()){
                owner.activity.findViewById(R.id.txtNullList2).setVisibility(View.VISIBLE);
                owner.activity.findViewById(R.id.list2).setVisibility(View.INVISIBLE);
            }else {
                owner.activity.bookListView.invalidateViews();
            }
            // The flag tells the activity that its news list no longer matches the followed books.
            owner.activity.newsListStale = true;
            // The local record is deleted only after the server has confirmed the unfollow.
            FollowDao.getInstance().deleteByMarcRecNo(book.getMarcRecNo());
        }else{
            DialogUtils.showMessageDialog(owner.activity, owner.activity.getString(R.string.httpTitle), bean.getMsg());
        }
    }
}

/*
 * Receives the book-detail reply requested by BookDetailItemClickListener. It either passes the
 * detail to BookDetailActivity through BaseActivity's static result slot or shows the server's
 * message.
 */
package com.torlevex.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torlevex.R;
import com.torlevex.bean.BookDetailBean;
import com.torlevex.bean.ResultBean;
import com.torlevex.ui.DialogUtils;

final class BookDetailItemHandler extends Handler {
    private BookDetailItemClickListener owner;
    private final BaseActivity activity;

    BookDetailItemHandler(BookDetailItemClickListener owner, BaseActivity activity){
        this.owner = owner;
        this.activity = activity;
    }

    /**
     * The detail is stored through BaseActivity.setResultBean before BookDetailActivity starts, so
     * it is in place when the new screen opens.
     */
    @Override
    public final void handleMessage(Message msg) {
        // msg.obj must be a ResultBean; any other type throws ClassCastException.
        ResultBean result = (ResultBean) msg.obj;
        if(result.isSuccess()){
            // The cast assumes the request produced a BookDetailBean. Any other ResultBean
            // subclass throws ClassCastException here, before the new activity starts.
            BaseActivity.setResultBean((BookDetailBean) result);
            activity.startActivity(new Intent(activity, BookDetailActivity.class));
        }else{
            // On failure the server message is shown and the current screen stays.
            DialogUtils.showMessageDialog(activity, activity.getString(R.string.httpTitle), result.getMsg());
        }
    }
}

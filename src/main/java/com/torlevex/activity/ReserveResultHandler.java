/*
 * Shows the result of a reservation request in a message dialog on BookDetailActivity: a fixed
 * success text when the reply succeeded, otherwise the server's own message.
 */
package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;

import com.torlevex.R;
import com.torlevex.bean.ResultBean;
import com.torlevex.ui.DialogUtils;

/**
 * 预约提交之后的回调
 */
final class ReserveResultHandler extends Handler {
    private BookDetailActivity activity;

    ReserveResultHandler(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // msg.obj must hold a ResultBean; any other object fails this cast.
        final ResultBean bean = (ResultBean) msg.obj;
        if (bean.isSuccess()) {
            DialogUtils.showMessageDialog(activity, activity.getString(R.string.httpTitle), "预约成功");
        } else {
            DialogUtils.showMessageDialog(activity,
                    activity.getString(R.string.httpTitle), bean.getMsg());
        }
    }
}

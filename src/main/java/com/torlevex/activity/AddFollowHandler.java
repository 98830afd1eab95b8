/*
 * Reports the outcome of an add-follow request for BookDetailActivity in a message dialog titled
 * with the httpTitle string.
 */
package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;

import com.torlevex.R;
import com.torlevex.bean.ResultBean;
import com.torlevex.ui.DialogUtils;

/**
 * 图书关注.
 * 
 */
final class AddFollowHandler extends Handler {
	private BookDetailActivity activity;

	AddFollowHandler(BookDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * msg.obj must be a ResultBean. Success shows fixed text; failure shows the server's message.
	 */
	@Override
	public final void handleMessage(Message msg) {
		// An obj of another type throws ClassCastException here. A null obj passes the cast and
		// then throws NullPointerException at isSuccess.
		ResultBean resultBean = (ResultBean) msg.obj;
		if (resultBean.isSuccess()) {
			DialogUtils.showMessageDialog(activity, activity.getString(R.string.httpTitle), "添加关注成功！");
		} else {
			DialogUtils.showMessageDialog(activity, activity.getString(R.string.httpTitle), resultBean.getMsg());
		}
	}
}

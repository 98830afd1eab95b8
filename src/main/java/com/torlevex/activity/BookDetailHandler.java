/*
 * Turns the result of a book-detail request, delivered as a Message, into either the detail screen
 * or an error dialog. On success the result goes into static state through
 * BaseActivity.setResultBean before BookDetailActivity is started. On failure the result's message
 * is shown under the httpTitle string.
 */
package com.torlevex.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torlevex.R;
import com.torlevex.bean.BookDetailBean;
import com.torlevex.bean.ResultBean;
import com.torlevex.ui.DialogUtils;

final class BookDetailHandler
	extends Handler
{
	BookDetailHandler(BaseActivity activity)
	{
		this.activity = activity;
	}

	private final BaseActivity activity;

	@Override
	public final void handleMessage(Message msg)
	{
		ResultBean resultBean = (ResultBean)msg.obj;
		if (resultBean.isSuccess()) {
			BaseActivity.setResultBean((BookDetailBean)resultBean);
			this.activity.startActivity(new Intent(this.activity, BookDetailActivity.class));
		}
		else
		{
			DialogUtils.showMessageDialog(this.activity, this.activity.getString(R.string.httpTitle), resultBean.getMsg());
		}
	}
}

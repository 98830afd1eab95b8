/*
 * Handles a search result. A failure shows its message, and an empty book list shows the
 * empty-result text and stays on this screen. Otherwise the result and LibApi.lastParams go to
 * SearchActivity's static setters before SearchResultActivity starts.
 */
package com.torlevex.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torlevex.R;
import com.torlevex.bean.BookSearchBean;
import com.torlevex.bean.ResultBean;
import com.torlevex.ui.DialogUtils;
import com.torlevex.util.ObjectUtils;
import com.torlevex.util.net.LibApi;

final class SearchResultCallback extends Handler
{
	SearchResultCallback(SearchActivity activity)
	{
		this.activity = activity;
	}

	private SearchActivity activity;

	@Override
	public final void handleMessage(Message msg)
	{
		ResultBean resultBean = (ResultBean)msg.obj;
		if (resultBean.isSuccess()) {
			if (ObjectUtils.isEmpty(((BookSearchBean)resultBean).getBooks())) {
				DialogUtils.showMessageDialog(this.activity, this.activity.getString(R.string.httpSearchTitle), this.activity.getString(R.string.httpEmptyList));
			}
			else {
				SearchActivity.setResultBean(resultBean);
				SearchActivity.setParamMap(LibApi.lastParams);

				this.activity.startActivity(new Intent(this.activity, SearchResultActivity.class));
			}
		}
		else
			DialogUtils.showMessageDialog(this.activity, this.activity.getString(R.string.httpTitle), resultBean.getMsg());
	}
}

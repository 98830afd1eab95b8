/*
 * Handles one page of the new-book list. On success it appends the books to the activity's adapter
 * and advances the paging parameters for the next request, and it decides whether the footer
 * stays. On failure it calls showMore on the footer and shows the error. The activity is reached
 * through owner.owner.
 */
package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torlevex.R;
import com.torlevex.bean.Book;
import com.torlevex.bean.NewBookBean;
import com.torlevex.bean.ResultBean;
import com.torlevex.ui.DialogUtils;

final class NewBookListHandler
	extends Handler
{
	NewBookListHandler(BookListItemClickListener owner, View footerView)
	{
		this.owner = owner;
		this.footerView = footerView;
	}

	private BookListItemClickListener owner;
	private final View footerView;

	@Override
	public final void handleMessage(Message msg)
	{
		ResultBean resultBean = (ResultBean)msg.obj;
		if (resultBean.isSuccess()) {
			NewBookBean bean = (NewBookBean)resultBean;
			Book[] books = bean.getBooks();
			// A missing or empty page removes the footer below and leaves the paging parameters
			// unchanged.
			if ((books != null) && (books.length > 0)) {
				this.owner.owner.activity.bookAdapter.addItems(NewBookListActivity.buildBookItems(bean.getBooks()));
				this.owner.owner.activity.bookAdapter.notifyDataSetChanged();
				// A page shorter than the count in the bean also removes the footer; for example,
				// 7 books against a count of 10.
				if (books.length < bean.getCount()) {
					this.owner.owner.activity.listView.removeFooterView(this.footerView);
				}
				this.owner.owner.activity.loadMoreFooter.showMore();
				// Advance the paging offset for the next request
				int n = Integer.parseInt((String)this.owner.owner.activity.pageParams.get("start"));
				// The offset is kept as a string in pageParams; for example "20" plus 10 books
				// becomes "30".
				n += books.length;
				this.owner.owner.activity.pageParams.put("start", Integer.toString(n));
				this.owner.owner.activity.pageParams.put("last_day", bean.getLast_day());
			}
			else
			{
				this.owner.owner.activity.listView.removeFooterView(this.footerView);
			}
		}
		else {
			this.owner.owner.activity.loadMoreFooter.showMore();
			DialogUtils.showMessageDialog(this.owner.owner.activity, this.owner.owner.activity.getString(R.string.httpTitle), resultBean.getMsg());
		}
	}
}
